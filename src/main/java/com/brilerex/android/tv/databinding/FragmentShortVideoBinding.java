/*
 * Holds typed references to the five views of the fragment_short_video layout and offers static
 * factories that either inflate that layout or attach to a view that was already inflated from it.
 * The overloads without a component pass DataBindingUtil's default component to the overloads that
 * take one. Those call ViewDataBinding.inflateInternal or ViewDataBinding.bind with the layout id.
 * FragmentShortVideoBindingImpl fills the final view fields once through the protected
 * constructor, and nothing reassigns them afterwards.
 */
package com.brilerex.android.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brilerex.android.tv.video.player.PlayerContainer;
import com.brilerex.android.tv.widget.BaseVerticalGridView;

import com.brilerex.android.tv.R;

public abstract class FragmentShortVideoBinding extends ViewDataBinding {
  @NonNull
  public final BaseVerticalGridView filterGrid;

  @NonNull
  public final Guideline guidLine;

  @NonNull
  public final BaseVerticalGridView leftGrid;

  @NonNull
  public final ImageView shortCover;

  @NonNull
  public final PlayerContainer shortPlayerContainer;

  /**
   * Stores each view argument as given and forwards _localFieldCount to ViewDataBinding unchanged,
   * so a subclass must pass the views in exactly this parameter order.
   */
  protected FragmentShortVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BaseVerticalGridView filterGrid,
      Guideline guidLine,
      BaseVerticalGridView leftGrid,
      ImageView shortCover,
      PlayerContainer shortPlayerContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.filterGrid = filterGrid;
    this.guidLine = guidLine;
    this.leftGrid = leftGrid;
    this.shortCover = shortCover;
    this.shortPlayerContainer = shortPlayerContainer;
  }

  @NonNull
  public static FragmentShortVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentShortVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Ends up in the two-argument overload, which inflates with a null parent and attachToRoot
    // false, so the caller must add the returned root to a container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentShortVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id tells inflateInternal which binding class to build for the inflated root.
    return ViewDataBinding.<FragmentShortVideoBinding>inflateInternal(inflater, R.layout.fragment_short_video, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentShortVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentShortVideoBinding>inflateInternal(inflater, R.layout.fragment_short_video, null, false, component);
  }

  public static FragmentShortVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentShortVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view comes from fragment_short_video; the layout id lets
    // ViewDataBinding.bind pick the matching binding class.
    return (FragmentShortVideoBinding)bind(component, view, R.layout.fragment_short_video);
  }
}
