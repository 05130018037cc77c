/*
 * Holds typed references to the views of layout_short_video_list_play_item: two text views, a
 * PlayerContainer, a preview ImageView, and the ScaleConstraintLayout root. The root is exposed
 * both through getRoot() and as playItemRoot. inflate builds the tree unattached, adds it to the
 * parent only on request, and hands it to bind. bind looks up the four required children in order
 * and throws a NullPointerException naming the first missing id, so an incomplete layout fails
 * before any field is used.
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
import com.brilerex.android.tv.video.player.PlayerContainer;
import com.brilerex.android.tv.widget.ScaleConstraintLayout;

public final class LayoutShortVideoListPlayItemBinding implements ViewBinding {
  @NonNull
  private final ScaleConstraintLayout rootView;

  @NonNull
  public final TextView itemFull;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final ScaleConstraintLayout playItemRoot;

  @NonNull
  public final PlayerContainer playerContainer;

  @NonNull
  public final ImageView previewImage;

  private LayoutShortVideoListPlayItemBinding(@NonNull ScaleConstraintLayout rootView,
      @NonNull TextView itemFull, @NonNull TextView itemName,
      @NonNull ScaleConstraintLayout playItemRoot, @NonNull PlayerContainer playerContainer,
      @NonNull ImageView previewImage) {
    this.rootView = rootView;
    this.itemFull = itemFull;
    this.itemName = itemName;
    this.playItemRoot = playItemRoot;
    this.playerContainer = playerContainer;
    this.previewImage = previewImage;
  }

  @Override
  @NonNull
  public ScaleConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShortVideoListPlayItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShortVideoListPlayItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflated item root, not the parent, is passed to bind. A
    // null parent with attachToParent true makes addView fail.
    View root = inflater.inflate(R.layout.layout_short_video_list_play_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShortVideoListPlayItemBinding bind(@NonNull View rootView) {
    // The id of the first missing child is kept for the error message.
    int id;
    // Each failed lookup stores its id and breaks out to the shared throw. For example, if
    // player_container is missing but item_full and item_name exist, the root cast has already
    // run, preview_image is never searched for, and the message names player_container.
    missingId: {
      TextView itemFull = ViewBindings.findChildViewById(rootView, R.id.item_full);
      if (itemFull == null) {
        id = R.id.item_full;
        break missingId;
      }

      TextView itemName = ViewBindings.findChildViewById(rootView, R.id.item_name);
      if (itemName == null) {
        id = R.id.item_name;
        break missingId;
      }

      // The root is cast between the lookups. If the root is not a ScaleConstraintLayout but both
      // text views exist, a ClassCastException comes before the player_container and preview_image
      // checks.
      ScaleConstraintLayout playItemRoot = (ScaleConstraintLayout) rootView;

      PlayerContainer playerContainer = ViewBindings.findChildViewById(rootView, R.id.player_container);
      if (playerContainer == null) {
        id = R.id.player_container;
        break missingId;
      }

      ImageView previewImage = ViewBindings.findChildViewById(rootView, R.id.preview_image);
      if (previewImage == null) {
        id = R.id.preview_image;
        break missingId;
      }

      return new LayoutShortVideoListPlayItemBinding((ScaleConstraintLayout) rootView, itemFull,
          itemName, playItemRoot, playerContainer, previewImage);
    }
    // The resource name in package:type/name form identifies which required view the layout
    // lacked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
