/*
 * Binds the live episode item: a ScaleConstraintLayout root holding a live icon, an SVGAImageView
 * named playState and a title. bind looks up the three children in the order live, play_state,
 * title, and builds the binding only if each one is found. The inflate overloads give it a
 * detached, freshly inflated root.
 */
package com.brilerex.android.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilerex.android.tv.R;
import com.brilerex.android.tv.widget.ScaleConstraintLayout;
import com.opensource.svgaplayer.SVGAImageView;

public final class LayoutLiveEpisodeItemBinding implements ViewBinding {
  @NonNull
  private final ScaleConstraintLayout rootView;

  @NonNull
  public final ImageView live;

  @NonNull
  public final SVGAImageView playState;

  @NonNull
  public final TextView title;

  private LayoutLiveEpisodeItemBinding(@NonNull ScaleConstraintLayout rootView,
      @NonNull ImageView live, @NonNull SVGAImageView playState, @NonNull TextView title) {
    this.rootView = rootView;
    this.live = live;
    this.playState = playState;
    this.title = title;
  }

  @Override
  @NonNull
  public ScaleConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLiveEpisodeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLiveEpisodeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_live_episode_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLiveEpisodeItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The first missing view in the order live, play_state, title decides the error; for
      // example, a layout lacking only title passes two lookups and then fails with id set to
      // title.
      id = R.id.live;
      ImageView live = ViewBindings.findChildViewById(rootView, id);
      if (live == null) {
        break missingId;
      }

      id = R.id.play_state;
      // findChildViewById is generic, so its result is assigned to SVGAImageView without a written
      // cast; a view of another type under this id fails here with ClassCastException.
      SVGAImageView playState = ViewBindings.findChildViewById(rootView, id);
      if (playState == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The fields are final, so a binding always refers to the views found when it was bound.
      return new LayoutLiveEpisodeItemBinding((ScaleConstraintLayout) rootView, live, playState,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
