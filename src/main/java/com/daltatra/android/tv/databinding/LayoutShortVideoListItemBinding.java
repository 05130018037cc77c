/*
 * Binds a short-video list item whose root is a ScaleConstraintLayout. inflate builds the view
 * tree without attaching it and then calls bind, which looks up four child views by id. If any
 * lookup fails, bind throws instead of returning a partial binding. The root is stored twice, as
 * rootView and as shortVideoListItemLeft, which hold the same object.
 */
package com.daltatra.android.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.opensource.svgaplayer.SVGAImageView;
import com.daltatra.android.tv.widget.ScaleConstraintLayout;

import tv.ifvod.classic.R;

public final class LayoutShortVideoListItemBinding implements ViewBinding {

  @NonNull
  private final ScaleConstraintLayout rootView;

  @NonNull
  public final SVGAImageView playState;

  @NonNull
  public final TextView shortDuration;

  @NonNull
  public final ImageView shortImage;

  @NonNull
  public final TextView shortName;

  /**
   * The same object as rootView; bind casts the root and assigns it to both fields.
   */
  @NonNull
  public final ScaleConstraintLayout shortVideoListItemLeft;

  private LayoutShortVideoListItemBinding(@NonNull ScaleConstraintLayout rootView,
      @NonNull SVGAImageView playState, @NonNull TextView shortDuration,
      @NonNull ImageView shortImage, @NonNull TextView shortName,
      @NonNull ScaleConstraintLayout shortVideoListItemLeft) {
    this.rootView = rootView;
    this.playState = playState;
    this.shortDuration = shortDuration;
    this.shortImage = shortImage;
    this.shortName = shortName;
    this.shortVideoListItemLeft = shortVideoListItemLeft;
  }

  @Override
  @NonNull
  public ScaleConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShortVideoListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach step.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShortVideoListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here leaves attachment to the check below. With attachToParent true, parent
    // must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.layout_short_video_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so a missing id still throws even when the view is already
    // in the parent.
    return bind(root);
  }

  @NonNull
  public static LayoutShortVideoListItemBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id set.
    int id;
    missingId: {
      id = R.id.play_state;
      // Lookups run in a fixed order, so the id named in the exception is the first one missing in
      // that order, e.g. short_duration when play_state exists but short_duration does not.
      SVGAImageView playState = ViewBindings.findChildViewById(rootView, id);
      if (playState == null) {
        break missingId;
      }

      id = R.id.short_duration;
      TextView shortDuration = ViewBindings.findChildViewById(rootView, id);
      if (shortDuration == null) {
        break missingId;
      }

      id = R.id.short_image;
      ImageView shortImage = ViewBindings.findChildViewById(rootView, id);
      if (shortImage == null) {
        break missingId;
      }

      id = R.id.short_name;
      TextView shortName = ViewBindings.findChildViewById(rootView, id);
      if (shortName == null) {
        break missingId;
      }

      // A root that is not a ScaleConstraintLayout causes a ClassCastException here, after all
      // four lookups have succeeded.
      ScaleConstraintLayout shortVideoListItemLeft = (ScaleConstraintLayout) rootView;

      return new LayoutShortVideoListItemBinding((ScaleConstraintLayout) rootView, playState,
          shortDuration, shortImage, shortName, shortVideoListItemLeft);
    }
    // The name comes from the resources, so the message shows the id's resource name rather than
    // its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
