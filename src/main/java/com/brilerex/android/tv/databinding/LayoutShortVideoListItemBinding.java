/*
 * Holds typed references to the views of layout_short_video_list_item. Its root is a
 * ScaleConstraintLayout, exposed both through getRoot() and as shortVideoListItemLeft. inflate
 * creates the view tree detached from the parent, adds it only when asked, and then calls bind.
 * bind checks the four required children in a fixed order and throws a NullPointerException naming
 * the first one missing. Lookups happen only in bind; after that the fields are final references
 * reused without searching the tree again.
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
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShortVideoListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives the item root rather than the parent. If
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.layout_short_video_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShortVideoListItemBinding bind(@NonNull View rootView) {
    // The id of the first missing child is kept for the error message.
    int id;
    // The labeled block lets each failed lookup record its id and jump to the single throw after
    // the block, so reaching the return means every child was found. For example, if
    // short_duration is absent, id becomes R.id.short_duration, the short_image and short_name
    // lookups are skipped, and the message names short_duration.
    missingId: {
      SVGAImageView playState = ViewBindings.findChildViewById(rootView, R.id.play_state);
      if (playState == null) {
        id = R.id.play_state;
        break missingId;
      }

      TextView shortDuration = ViewBindings.findChildViewById(rootView, R.id.short_duration);
      if (shortDuration == null) {
        id = R.id.short_duration;
        break missingId;
      }

      ImageView shortImage = ViewBindings.findChildViewById(rootView, R.id.short_image);
      if (shortImage == null) {
        id = R.id.short_image;
        break missingId;
      }

      TextView shortName = ViewBindings.findChildViewById(rootView, R.id.short_name);
      if (shortName == null) {
        id = R.id.short_name;
        break missingId;
      }

      // The root is cast rather than looked up. A root of another type therefore fails with
      // ClassCastException instead of the missing-view message.
      ScaleConstraintLayout shortVideoListItemLeft = (ScaleConstraintLayout) rootView;

      return new LayoutShortVideoListItemBinding((ScaleConstraintLayout) rootView, playState,
          shortDuration, shortImage, shortName, shortVideoListItemLeft);
    }
    // getResourceName gives the full package:type/name of the id, and throws
    // Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
