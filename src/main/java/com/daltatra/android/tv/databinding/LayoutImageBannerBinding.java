/*
 * Binds layout_image_banner, whose root is a ScaleConstraintLayout, to eight typed child views: an
 * image, a title, a score, an update text, two tag images and two LinearLayout containers. inflate
 * creates the tree under an optional parent and always passes it to bind. bind searches the root
 * for each child id in a fixed order and throws a NullPointerException naming the first one not
 * found. A binding is therefore returned only when all eight views exist.
 */
package com.daltatra.android.tv.databinding;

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

import com.daltatra.android.tv.widget.ScaleConstraintLayout;

import tv.ifvod.classic.R;

public final class LayoutImageBannerBinding implements ViewBinding {
  /**
   * Typed as ScaleConstraintLayout so that getRoot gives callers that subtype without a cast.
   */
  @NonNull
  private final ScaleConstraintLayout rootView;

  @NonNull
  public final ImageView adTag;

  @NonNull
  public final LinearLayout bottomInfo;

  @NonNull
  public final ImageView itemImage;

  @NonNull
  public final LinearLayout itemLabel;

  @NonNull
  public final TextView itemScore;

  @NonNull
  public final TextView itemTitle;

  @NonNull
  public final ImageView liveTag;

  @NonNull
  public final TextView updateDes;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private LayoutImageBannerBinding(@NonNull ScaleConstraintLayout rootView,
      @NonNull ImageView adTag, @NonNull LinearLayout bottomInfo, @NonNull ImageView itemImage,
      @NonNull LinearLayout itemLabel, @NonNull TextView itemScore, @NonNull TextView itemTitle,
      @NonNull ImageView liveTag, @NonNull TextView updateDes) {
    this.rootView = rootView;
    this.adTag = adTag;
    this.bottomInfo = bottomInfo;
    this.itemImage = itemImage;
    this.itemLabel = itemLabel;
    this.itemScore = itemScore;
    this.itemTitle = itemTitle;
    this.liveTag = liveTag;
    this.updateDes = updateDes;
  }

  @Override
  @NonNull
  public ScaleConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutImageBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutImageBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach true would return the parent. Attach stays false so the banner root
    // goes to bind, while the parent still supplies layout params.
    View root = inflater.inflate(R.layout.layout_image_banner, parent, false);
    if (attachToParent) {
      // parent is dereferenced here, so attachToParent true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutImageBannerBinding bind(@NonNull View rootView) {
    // Holds the id being searched; after a break it names the missing view.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first miss. If both item_image and live_tag are
      // absent, item_image is reported because it is searched first.
      id = R.id.ad_tag;
      ImageView adTag = ViewBindings.findChildViewById(rootView, id);
      if (adTag == null) {
        break missingId;
      }

      id = R.id.bottom_info;
      LinearLayout bottomInfo = ViewBindings.findChildViewById(rootView, id);
      if (bottomInfo == null) {
        break missingId;
      }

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

      id = R.id.live_tag;
      ImageView liveTag = ViewBindings.findChildViewById(rootView, id);
      if (liveTag == null) {
        break missingId;
      }

      id = R.id.update_des;
      TextView updateDes = ViewBindings.findChildViewById(rootView, id);
      if (updateDes == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; the cast requires the root to be a
      // ScaleConstraintLayout.
      return new LayoutImageBannerBinding((ScaleConstraintLayout) rootView, adTag, bottomInfo,
          itemImage, itemLabel, itemScore, itemTitle, liveTag, updateDes);
    }
    // The message uses the id's resource name; an id unknown to the resources would make
    // getResourceName throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
