/*
 * Holds typed references to the views of the layout_play_vip_hover layout: a ConstraintLayout
 * root, two ImageViews and four TextViews. Callers either inflate the layout with one of the two
 * inflate methods, both of which end in bind, or pass an already inflated root straight to bind.
 * bind finds every child by id before it builds the object, so a binding exists only when all six
 * children were found. The root also serves as hoverContainer.
 */
package com.brilerex.android.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilerex.android.tv.R;

public final class LayoutPlayVipHoverBinding implements ViewBinding {
  /**
   * This is the same object as hoverContainer; it stays private and is reached through getRoot, as
   * ViewBinding requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout hoverContainer;

  @NonNull
  public final ImageView more;

  @NonNull
  public final ImageView shadow;

  @NonNull
  public final TextView vipAd;

  @NonNull
  public final TextView vipHd;

  @NonNull
  public final TextView vipSpeed;

  @NonNull
  public final TextView vipTip;

  /**
   * Only stores the references; bind has already checked each child for null before calling this.
   */
  private LayoutPlayVipHoverBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout hoverContainer, @NonNull ImageView more, @NonNull ImageView shadow,
      @NonNull TextView vipAd, @NonNull TextView vipHd, @NonNull TextView vipSpeed,
      @NonNull TextView vipTip) {
    this.rootView = rootView;
    this.hoverContainer = hoverContainer;
    this.more = more;
    this.shadow = shadow;
    this.vipAd = vipAd;
    this.vipHd = vipHd;
    this.vipSpeed = vipSpeed;
    this.vipTip = vipTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPlayVipHoverBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPlayVipHoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to build layout params, and attaching is left to the next step.
    // When attachToParent is true the parent must be non-null, because addView on a null parent
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_play_vip_hover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPlayVipHoverBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a miss leaves its id in "id" for the error.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException rather than the missing-id message.
      ConstraintLayout hoverContainer = (ConstraintLayout) rootView;

      // Lookups run in this order and stop at the first miss. If both more and shadow are absent,
      // the error names only more.
      id = R.id.more;
      ImageView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.shadow;
      ImageView shadow = ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }

      id = R.id.vip_ad;
      TextView vipAd = ViewBindings.findChildViewById(rootView, id);
      if (vipAd == null) {
        break missingId;
      }

      id = R.id.vip_hd;
      TextView vipHd = ViewBindings.findChildViewById(rootView, id);
      if (vipHd == null) {
        break missingId;
      }

      id = R.id.vip_speed;
      TextView vipSpeed = ViewBindings.findChildViewById(rootView, id);
      if (vipSpeed == null) {
        break missingId;
      }

      id = R.id.vip_tip;
      TextView vipTip = ViewBindings.findChildViewById(rootView, id);
      if (vipTip == null) {
        break missingId;
      }

      return new LayoutPlayVipHoverBinding((ConstraintLayout) rootView, hoverContainer, more,
          shadow, vipAd, vipHd, vipSpeed, vipTip);
    }
    // Reached only through a break. It turns the failed id into its resource name, so a missing
    // vip_tip gives a message ending in id/vip_tip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
