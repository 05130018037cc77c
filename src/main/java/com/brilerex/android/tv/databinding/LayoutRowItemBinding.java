/*
 * Binds the layout_row_item layout, a ScaleConstraintLayout row cell with thirteen required
 * children. These are seven TextViews for title, descriptions, counts, score, sharpness and update
 * number, three ImageViews, a FrameLayout, a ConstraintLayout and an SVGAImageView. bind looks the
 * children up one by one and returns the holder only when all are present; the first absent id
 * ends the search and is named in the error. The root is stored both as rootView and as
 * rowItemContainer.
 */
package com.brilerex.android.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilerex.android.tv.R;
import com.brilerex.android.tv.widget.ScaleConstraintLayout;
import com.opensource.svgaplayer.SVGAImageView;

public final class LayoutRowItemBinding implements ViewBinding {
  @NonNull
  private final ScaleConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout conShowClarity;

  @NonNull
  public final TextView itemDes;

  @NonNull
  public final ImageView itemImage;

  @NonNull
  public final ImageView itemPlay;

  @NonNull
  public final TextView itemTitle;

  @NonNull
  public final TextView otherDes;

  @NonNull
  public final TextView playCount;

  @NonNull
  public final TextView playScore;

  @NonNull
  public final SVGAImageView playStateFocus;

  @NonNull
  public final FrameLayout playingFocus;

  @NonNull
  public final ImageView recommendImage;

  /**
   * Same object as rootView; it is set by casting the root, not by an id lookup.
   */
  @NonNull
  public final ScaleConstraintLayout rowItemContainer;

  @NonNull
  public final TextView tvSharpness;

  @NonNull
  public final TextView updateNumber;

  /**
   * Only stores references, in the order bind collected them; every argument has already been
   * checked for null.
   */
  private LayoutRowItemBinding(@NonNull ScaleConstraintLayout rootView,
      @NonNull ConstraintLayout conShowClarity, @NonNull TextView itemDes,
      @NonNull ImageView itemImage, @NonNull ImageView itemPlay, @NonNull TextView itemTitle,
      @NonNull TextView otherDes, @NonNull TextView playCount, @NonNull TextView playScore,
      @NonNull SVGAImageView playStateFocus, @NonNull FrameLayout playingFocus,
      @NonNull ImageView recommendImage, @NonNull ScaleConstraintLayout rowItemContainer,
      @NonNull TextView tvSharpness, @NonNull TextView updateNumber) {
    this.rootView = rootView;
    this.conShowClarity = conShowClarity;
    this.itemDes = itemDes;
    this.itemImage = itemImage;
    this.itemPlay = itemPlay;
    this.itemTitle = itemTitle;
    this.otherDes = otherDes;
    this.playCount = playCount;
    this.playScore = playScore;
    this.playStateFocus = playStateFocus;
    this.playingFocus = playingFocus;
    this.recommendImage = recommendImage;
    this.rowItemContainer = rowItemContainer;
    this.tvSharpness = tvSharpness;
    this.updateNumber = updateNumber;
  }

  @Override
  @NonNull
  public ScaleConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRowItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is not attached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by the explicit addView below, so it must only be true with a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_row_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRowItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a miss leaves its id in "id" for the error.
    int id;
    missingId: {
      // Lookups follow the order of the constructor's parameters. When several children are
      // absent, the one looked up first is the one named.
      id = R.id.con_Show_Clarity;
      // findChildViewById returns its result as the requested type through an unchecked cast. A
      // view of a different class under this id fails with ClassCastException at this assignment,
      // not with the missing-id message.
      ConstraintLayout conShowClarity = ViewBindings.findChildViewById(rootView, id);
      if (conShowClarity == null) {
        break missingId;
      }

      id = R.id.item_des;
      TextView itemDes = ViewBindings.findChildViewById(rootView, id);
      if (itemDes == null) {
        break missingId;
      }

      id = R.id.item_image;
      ImageView itemImage = ViewBindings.findChildViewById(rootView, id);
      if (itemImage == null) {
        break missingId;
      }

      id = R.id.item_play;
      ImageView itemPlay = ViewBindings.findChildViewById(rootView, id);
      if (itemPlay == null) {
        break missingId;
      }

      id = R.id.item_title;
      TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      id = R.id.other_des;
      TextView otherDes = ViewBindings.findChildViewById(rootView, id);
      if (otherDes == null) {
        break missingId;
      }

      id = R.id.play_count;
      TextView playCount = ViewBindings.findChildViewById(rootView, id);
      if (playCount == null) {
        break missingId;
      }

      id = R.id.play_score;
      TextView playScore = ViewBindings.findChildViewById(rootView, id);
      if (playScore == null) {
        break missingId;
      }

      id = R.id.play_state_focus;
      // The SVGA view is found by id like the plain views and carries the same type rule: the view
      // under play_state_focus must be an SVGAImageView.
      SVGAImageView playStateFocus = ViewBindings.findChildViewById(rootView, id);
      if (playStateFocus == null) {
        break missingId;
      }

      id = R.id.playing_focus;
      FrameLayout playingFocus = ViewBindings.findChildViewById(rootView, id);
      if (playingFocus == null) {
        break missingId;
      }

      id = R.id.recommend_image;
      ImageView recommendImage = ViewBindings.findChildViewById(rootView, id);
      if (recommendImage == null) {
        break missingId;
      }

      // This cast sits between lookups, so a root of the wrong type is only caught after the first
      // eleven children have been found.
      ScaleConstraintLayout rowItemContainer = (ScaleConstraintLayout) rootView;

      id = R.id.tv_sharpness;
      TextView tvSharpness = ViewBindings.findChildViewById(rootView, id);
      if (tvSharpness == null) {
        break missingId;
      }

      id = R.id.update_number;
      TextView updateNumber = ViewBindings.findChildViewById(rootView, id);
      if (updateNumber == null) {
        break missingId;
      }

      // rootView and rowItemContainer are passed the same view.
      return new LayoutRowItemBinding((ScaleConstraintLayout) rootView, conShowClarity, itemDes,
          itemImage, itemPlay, itemTitle, otherDes, playCount, playScore, playStateFocus,
          playingFocus, recommendImage, rowItemContainer, tvSharpness, updateNumber);
    }
    // For example, if every child is present except update_number, all twelve earlier lookups
    // succeed and the message ends in id/update_number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
