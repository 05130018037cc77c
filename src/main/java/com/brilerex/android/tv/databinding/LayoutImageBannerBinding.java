/*
 * Binds the image banner item: a ScaleConstraintLayout root with an image, a label container, a
 * play icon, a score and a title. inflate builds the tree detached, optionally adds it to the
 * parent, and hands it to bind. bind resolves the five children in a fixed order and stops at the
 * first one missing.
 */
package com.brilerex.android.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilerex.android.tv.R;
import com.brilerex.android.tv.widget.ScaleConstraintLayout;

public final class LayoutImageBannerBinding implements ViewBinding {
  @NonNull
  private final ScaleConstraintLayout rootView;

  @NonNull
  public final ImageView itemImage;

  @NonNull
  public final LinearLayout itemLabel;

  @NonNull
  public final ImageView itemPlay;

  @NonNull
  public final TextView itemScore;

  @NonNull
  public final TextView itemTitle;

  private LayoutImageBannerBinding(@NonNull ScaleConstraintLayout rootView,
      @NonNull ImageView itemImage, @NonNull LinearLayout itemLabel, @NonNull ImageView itemPlay,
      @NonNull TextView itemScore, @NonNull TextView itemTitle) {
    this.rootView = rootView;
    this.itemImage = itemImage;
    this.itemLabel = itemLabel;
    this.itemPlay = itemPlay;
    this.itemScore = itemScore;
    this.itemTitle = itemTitle;
  }

  @Override
  @NonNull
  public ScaleConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutImageBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutImageBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while attachToRoot is false lets the inflater use the parent's layout
    // params for the root without adding it yet.
    View root = inflater.inflate(R.layout.layout_image_banner, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent has to be non-null for this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutImageBannerBinding bind(@NonNull View rootView) {
    // id always carries the last id tried, which the code after the labelled block turns into the
    // error text.
    int id;
    missingId: {
      id = R.id.item_image;
      ImageView itemImage = ViewBindings.findChildViewById(rootView, id);
      if (itemImage == null) {
        break missingId;
      }

      id = R.id.item_label;
      LinearLayout itemLabel = ViewBindings.findChildViewById(rootView, id);
      if (itemLabel == null) {
        break missingId;
      }

      // If item_play and item_score are both absent, the break happens here with id set to
      // item_play, so the message names item_play and item_score is never looked up.
      id = R.id.item_play;
      ImageView itemPlay = ViewBindings.findChildViewById(rootView, id);
      if (itemPlay == null) {
        break missingId;
      }

      id = R.id.item_score;
      TextView itemScore = ViewBindings.findChildViewById(rootView, id);
      if (itemScore == null) {
        break missingId;
      }

      id = R.id.item_title;
      TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      // This line is reached only after all five lookups have returned a view.
      return new LayoutImageBannerBinding((ScaleConstraintLayout) rootView, itemImage, itemLabel,
          itemPlay, itemScore, itemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
