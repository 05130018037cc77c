/*
 * Binds layout_info_cover, a ConstraintLayout root with thirteen required children: ten text
 * views, a plain line view, an image and a nested ConstraintLayout container. inflate creates the
 * tree and always hands it to bind. bind checks each child id in a fixed order and throws on the
 * first one missing, so any binding it returns has all thirteen fields set. The class holds only
 * view references, with no state or listeners of its own.
 */
package com.daltatra.android.tv.databinding;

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

import tv.ifvod.classic.R;

public final class LayoutInfoCoverBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bottomTip;

  @NonNull
  public final TextView centerButtonTip;

  @NonNull
  public final TextView centerTip;

  @NonNull
  public final TextView changeCenterTip;

  /**
   * A ConstraintLayout inside the root. findChildViewById searches the root's children and their
   * subtrees, so the container need not be a direct child.
   */
  @NonNull
  public final ConstraintLayout changeTipContainer;

  @NonNull
  public final TextView changeTips;

  @NonNull
  public final TextView changeTitle;

  @NonNull
  public final TextView focusTip;

  /**
   * Typed as a plain View, so any view class that carries this id is accepted.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView menuTip;

  @NonNull
  public final TextView topTip;

  @NonNull
  public final TextView upDownTip;

  @NonNull
  public final ImageView vipClarityTip;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private LayoutInfoCoverBinding(@NonNull ConstraintLayout rootView, @NonNull TextView bottomTip,
      @NonNull TextView centerButtonTip, @NonNull TextView centerTip,
      @NonNull TextView changeCenterTip, @NonNull ConstraintLayout changeTipContainer,
      @NonNull TextView changeTips, @NonNull TextView changeTitle, @NonNull TextView focusTip,
      @NonNull View line, @NonNull TextView menuTip, @NonNull TextView topTip,
      @NonNull TextView upDownTip, @NonNull ImageView vipClarityTip) {
    this.rootView = rootView;
    this.bottomTip = bottomTip;
    this.centerButtonTip = centerButtonTip;
    this.centerTip = centerTip;
    this.changeCenterTip = changeCenterTip;
    this.changeTipContainer = changeTipContainer;
    this.changeTips = changeTips;
    this.changeTitle = changeTitle;
    this.focusTip = focusTip;
    this.line = line;
    this.menuTip = menuTip;
    this.topTip = topTip;
    this.upDownTip = upDownTip;
    this.vipClarityTip = vipClarityTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutInfoCoverBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutInfoCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false because inflate with attach true returns the parent. That way bind gets
    // the cover root, and addView below does the attaching.
    View root = inflater.inflate(R.layout.layout_info_cover, parent, false);
    if (attachToParent) {
      // parent is dereferenced, so attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutInfoCoverBinding bind(@NonNull View rootView) {
    // id is set before each lookup so that, after a break, it holds the id that failed.
    int id;
    missingId: {
      // The lookup order decides which view is reported: a layout missing both bottom_tip and
      // top_tip reports bottom_tip, because it is searched first.
      id = R.id.bottom_tip;
      TextView bottomTip = ViewBindings.findChildViewById(rootView, id);
      if (bottomTip == null) {
        break missingId;
      }

      id = R.id.center_button_tip;
      TextView centerButtonTip = ViewBindings.findChildViewById(rootView, id);
      if (centerButtonTip == null) {
        break missingId;
      }

      id = R.id.center_tip;
      TextView centerTip = ViewBindings.findChildViewById(rootView, id);
      if (centerTip == null) {
        break missingId;
      }

      id = R.id.change_center_tip;
      TextView changeCenterTip = ViewBindings.findChildViewById(rootView, id);
      if (changeCenterTip == null) {
        break missingId;
      }

      // The declared type forces a cast, so a view of another type with this id throws
      // ClassCastException here rather than the missing-view error.
      id = R.id.change_tip_container;
      ConstraintLayout changeTipContainer = ViewBindings.findChildViewById(rootView, id);
      if (changeTipContainer == null) {
        break missingId;
      }

      id = R.id.change_tips;
      TextView changeTips = ViewBindings.findChildViewById(rootView, id);
      if (changeTips == null) {
        break missingId;
      }

      id = R.id.change_title;
      TextView changeTitle = ViewBindings.findChildViewById(rootView, id);
      if (changeTitle == null) {
        break missingId;
      }

      id = R.id.focus_tip;
      TextView focusTip = ViewBindings.findChildViewById(rootView, id);
      if (focusTip == null) {
        break missingId;
      }

      // The only plain View lookup, so its class is never checked.
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.menu_tip;
      TextView menuTip = ViewBindings.findChildViewById(rootView, id);
      if (menuTip == null) {
        break missingId;
      }

      id = R.id.top_tip;
      TextView topTip = ViewBindings.findChildViewById(rootView, id);
      if (topTip == null) {
        break missingId;
      }

      id = R.id.up_down_tip;
      TextView upDownTip = ViewBindings.findChildViewById(rootView, id);
      if (upDownTip == null) {
        break missingId;
      }

      // The last check; a miss here means the twelve earlier views were all found.
      id = R.id.vip_clarity_tip;
      ImageView vipClarityTip = ViewBindings.findChildViewById(rootView, id);
      if (vipClarityTip == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout; a different root type fails with ClassCastException
      // even when every child was found.
      return new LayoutInfoCoverBinding((ConstraintLayout) rootView, bottomTip, centerButtonTip,
          centerTip, changeCenterTip, changeTipContainer, changeTips, changeTitle, focusTip, line,
          menuTip, topTip, upDownTip, vipClarityTip);
    }
    // Converts the failed id to its resource name, so a missing menu_tip is reported by name
    // rather than as a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
