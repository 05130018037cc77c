/*
 * Holds typed references to the views of layout_television_item: a name TextView and an
 * SVGAImageView under a ScaleConstraintLayout root. inflate builds the tree unattached, optionally
 * adds it to the parent, and passes the root to bind. bind checks both children in order and
 * throws a NullPointerException naming the first missing id.
 */
package com.brilerex.android.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilerex.android.tv.R;
import com.brilerex.android.tv.widget.ScaleConstraintLayout;
import com.opensource.svgaplayer.SVGAImageView;

public final class LayoutTelevisionItemBinding implements ViewBinding {
  @NonNull
  private final ScaleConstraintLayout rootView;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final SVGAImageView playingImage;

  private LayoutTelevisionItemBinding(@NonNull ScaleConstraintLayout rootView,
      @NonNull TextView itemName, @NonNull SVGAImageView playingImage) {
    this.rootView = rootView;
    this.itemName = itemName;
    this.playingImage = playingImage;
  }

  @Override
  @NonNull
  public ScaleConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTelevisionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTelevisionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so that bind gets the item root. A null parent with
    // attachToParent true fails in addView.
    View root = inflater.inflate(R.layout.layout_television_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTelevisionItemBinding bind(@NonNull View rootView) {
    // The id of the first missing child is kept for the error message.
    int id;
    // For example, if item_name is missing, id becomes R.id.item_name, playing_image is not looked
    // up, and the message names item_name.
    missingId: {
      TextView itemName = ViewBindings.findChildViewById(rootView, R.id.item_name);
      if (itemName == null) {
        id = R.id.item_name;
        break missingId;
      }

      SVGAImageView playingImage = ViewBindings.findChildViewById(rootView, R.id.playing_image);
      if (playingImage == null) {
        id = R.id.playing_image;
        break missingId;
      }

      // The root is cast only after both children are found, so a root of the wrong type fails
      // with ClassCastException, not the missing-view message.
      return new LayoutTelevisionItemBinding((ScaleConstraintLayout) rootView, itemName,
          playingImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
