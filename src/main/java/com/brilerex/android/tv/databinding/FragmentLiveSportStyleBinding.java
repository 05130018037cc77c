/*
 * Gives the live sport fragment typed handles to its views: two PlayerContainer instances, a
 * horizontal episode grid, and the image, text and layout views around them. Static factories are
 * tied to R.layout.fragment_live_sport_style. The subclass passes the found views to the protected
 * constructor, which stores each one in a final field. Callers either inflate a fresh tree,
 * optionally attaching it to a parent, or bind a view already inflated from that layout.
 */
package com.brilerex.android.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brilerex.android.tv.R;
import com.brilerex.android.tv.video.player.PlayerContainer;
import com.brilerex.android.tv.widget.BaseHorizontalGridView;

public abstract class FragmentLiveSportStyleBinding extends ViewDataBinding {
  /**
   * One of two PlayerContainer fields; it and videoPlayer are separate views, told apart only by
   * field.
   */
  @NonNull
  public final PlayerContainer advertContainer;

  @NonNull
  public final TextView advertFocus;

  @NonNull
  public final ImageView advertImage;

  @NonNull
  public final ConstraintLayout advertLayout;

  @NonNull
  public final BaseHorizontalGridView episodeGrid;

  @NonNull
  public final ImageView imageLive;

  @NonNull
  public final ConstraintLayout playerLayout;

  @NonNull
  public final PlayerContainer videoPlayer;

  /**
   * Parameters follow the alphabetical order of the field names rather than their order in the
   * layout, so the subclass must cast each slot to match this list.
   */
  protected FragmentLiveSportStyleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, PlayerContainer advertContainer, TextView advertFocus,
      ImageView advertImage, ConstraintLayout advertLayout,
      BaseHorizontalGridView episodeGrid, ImageView imageLive, ConstraintLayout playerLayout,
      PlayerContainer videoPlayer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.advertContainer = advertContainer;
    this.advertFocus = advertFocus;
    this.advertImage = advertImage;
    this.advertLayout = advertLayout;
    this.episodeGrid = episodeGrid;
    this.imageLive = imageLive;
    this.playerLayout = playerLayout;
    this.videoPlayer = videoPlayer;
  }

  @NonNull
  public static FragmentLiveSportStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplying the default component makes the deprecated overload the single path into
    // inflateInternal.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentLiveSportStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout id and returns the binding attached to its root, so the
    // cast only holds when the id matches this class.
    return inflateInternal(inflater, R.layout.fragment_live_sport_style, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLiveSportStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentLiveSportStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the tree stays detached and its root's layout attributes are not resolved
    // against any container.
    return inflateInternal(inflater, R.layout.fragment_live_sport_style, null, false, component);
  }

  public static FragmentLiveSportStyleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLiveSportStyleBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from fragment_live_sport_style for the cast to this type to succeed.
    return (FragmentLiveSportStyleBinding)bind(component, view, R.layout.fragment_live_sport_style);
  }
}
