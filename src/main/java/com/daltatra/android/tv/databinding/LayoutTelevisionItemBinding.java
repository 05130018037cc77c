/*
 * Binds a television list item whose root is a ScaleConstraintLayout, holding five child views: a
 * state image, a description and a name text, a play-state container and an SVGA playing
 * animation. inflate creates the view unattached, attaches it only when asked, and passes it to
 * bind. bind looks up the five ids in a fixed order and stops at the first one missing. It throws
 * a NullPointerException naming that id, so a returned binding never holds a null child.
 */
package com.daltatra.android.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.opensource.svgaplayer.SVGAImageView;
import com.daltatra.android.tv.widget.ScaleConstraintLayout;

import tv.ifvod.classic.R;

public final class LayoutTelevisionItemBinding implements ViewBinding {

  @NonNull
  private final ScaleConstraintLayout rootView;

  @NonNull
  public final ImageView imageState;

  @NonNull
  public final TextView itemDes;

  @NonNull
  public final TextView itemName;

  /**
   * A separate FrameLayout looked up by its own id; playingImage is found by searching from the
   * root, not from inside this container.
   */
  @NonNull
  public final FrameLayout playStateContainer;

  @NonNull
  public final SVGAImageView playingImage;

  private LayoutTelevisionItemBinding(@NonNull ScaleConstraintLayout rootView,
      @NonNull ImageView imageState, @NonNull TextView itemDes, @NonNull TextView itemName,
      @NonNull FrameLayout playStateContainer, @NonNull SVGAImageView playingImage) {
    this.rootView = rootView;
    this.imageState = imageState;
    this.itemDes = itemDes;
    this.itemName = itemName;
    this.playStateContainer = playStateContainer;
    this.playingImage = playingImage;
  }

  @Override
  @NonNull
  public ScaleConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTelevisionItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTelevisionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.layout_television_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTelevisionItemBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id set.
    int id;
    missingId: {
      id = R.id.image_state;
      // The lookup order sets which id is reported, e.g. item_des when image_state exists but
      // item_des does not.
      ImageView imageState = ViewBindings.findChildViewById(rootView, id);
      if (imageState == null) {
        break missingId;
      }

      id = R.id.item_des;
      TextView itemDes = ViewBindings.findChildViewById(rootView, id);
      if (itemDes == null) {
        break missingId;
      }

      id = R.id.item_name;
      TextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.play_state_container;
      FrameLayout playStateContainer = ViewBindings.findChildViewById(rootView, id);
      if (playStateContainer == null) {
        break missingId;
      }

      id = R.id.playing_image;
      SVGAImageView playingImage = ViewBindings.findChildViewById(rootView, id);
      if (playingImage == null) {
        break missingId;
      }

      // The root cast happens last, so a missing child is reported before a wrong root type, which
      // would throw a ClassCastException.
      return new LayoutTelevisionItemBinding((ScaleConstraintLayout) rootView, imageState, itemDes,
          itemName, playStateContainer, playingImage);
    }
    // The exception message uses the resource name of the failed id, not its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
