/*
 * Binds one VIP set-meal list item to its views: inflate turns the layout resource into a view
 * tree, bind looks up each required child by id, and the private constructor stores them as final
 * fields. Callers either inflate a new item or pass an already inflated root to bind. The item's
 * root is a ConstraintLayout that is returned by getRoot and also exposed as itemLayout. Any
 * required child view that cannot be found stops binding with an exception naming its resource id.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilerex.android.tv.R;

public final class LayoutVipSetMealItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guidLine;

  @NonNull
  public final TextView innerTag;

  @NonNull
  public final ConstraintLayout itemContainer;

  /**
   * Not looked up by id; bind sets it to the root view itself.
   */
  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView rmbPrice;

  @NonNull
  public final TextView vipAdd;

  @NonNull
  public final TextView vipDay;

  @NonNull
  public final ImageView vipEnter;

  @NonNull
  public final TextView vipGiveDay;

  @NonNull
  public final View vipLine;

  @NonNull
  public final TextView vipName;

  @NonNull
  public final ImageView vipNumTag;

  @NonNull
  public final TextView vipPrice;

  @NonNull
  public final TextView vipTag;

  private LayoutVipSetMealItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guidLine, @NonNull TextView innerTag,
      @NonNull ConstraintLayout itemContainer, @NonNull ConstraintLayout itemLayout,
      @NonNull TextView price, @NonNull TextView rmbPrice, @NonNull TextView vipAdd,
      @NonNull TextView vipDay, @NonNull ImageView vipEnter, @NonNull TextView vipGiveDay,
      @NonNull View vipLine, @NonNull TextView vipName, @NonNull ImageView vipNumTag,
      @NonNull TextView vipPrice, @NonNull TextView vipTag) {
    this.rootView = rootView;
    this.guidLine = guidLine;
    this.innerTag = innerTag;
    this.itemContainer = itemContainer;
    this.itemLayout = itemLayout;
    this.price = price;
    this.rmbPrice = rmbPrice;
    this.vipAdd = vipAdd;
    this.vipDay = vipDay;
    this.vipEnter = vipEnter;
    this.vipGiveDay = vipGiveDay;
    this.vipLine = vipLine;
    this.vipName = vipName;
    this.vipNumTag = vipNumTag;
    this.vipPrice = vipPrice;
    this.vipTag = vipTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVipSetMealItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVipSetMealItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. The attach
    // flag is always false here, because inflating with attach set to true returns the parent
    // instead of the item root.
    View root = inflater.inflate(R.layout.layout_vip_set_meal_item, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVipSetMealItemBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    // Each step sets id before its lookup, so a break leaves id holding the view that was not
    // found. For example, if inner_tag is absent, the block exits with id equal to R.id.inner_tag,
    // and guid_line has already been found.
    missingId: {
      id = R.id.guid_line;
      // The lookup searches the children of rootView, so a view with this id on the root itself
      // would not match.
      Guideline guidLine = ViewBindings.findChildViewById(rootView, id);
      if (guidLine == null) {
        break missingId;
      }

      id = R.id.inner_tag;
      TextView innerTag = ViewBindings.findChildViewById(rootView, id);
      if (innerTag == null) {
        break missingId;
      }

      id = R.id.item_container;
      ConstraintLayout itemContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemContainer == null) {
        break missingId;
      }

      // Casting the root fails with ClassCastException, not the exception below, if the layout's
      // root is not a ConstraintLayout.
      ConstraintLayout itemLayout = (ConstraintLayout) rootView;

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.rmb_price;
      TextView rmbPrice = ViewBindings.findChildViewById(rootView, id);
      if (rmbPrice == null) {
        break missingId;
      }

      id = R.id.vip_add;
      TextView vipAdd = ViewBindings.findChildViewById(rootView, id);
      if (vipAdd == null) {
        break missingId;
      }

      id = R.id.vip_day;
      TextView vipDay = ViewBindings.findChildViewById(rootView, id);
      if (vipDay == null) {
        break missingId;
      }

      id = R.id.vip_enter;
      ImageView vipEnter = ViewBindings.findChildViewById(rootView, id);
      if (vipEnter == null) {
        break missingId;
      }

      id = R.id.vip_give_day;
      TextView vipGiveDay = ViewBindings.findChildViewById(rootView, id);
      if (vipGiveDay == null) {
        break missingId;
      }

      id = R.id.vip_line;
      View vipLine = ViewBindings.findChildViewById(rootView, id);
      if (vipLine == null) {
        break missingId;
      }

      id = R.id.vip_name;
      TextView vipName = ViewBindings.findChildViewById(rootView, id);
      if (vipName == null) {
        break missingId;
      }

      id = R.id.vip_num_tag;
      ImageView vipNumTag = ViewBindings.findChildViewById(rootView, id);
      if (vipNumTag == null) {
        break missingId;
      }

      id = R.id.vip_price;
      TextView vipPrice = ViewBindings.findChildViewById(rootView, id);
      if (vipPrice == null) {
        break missingId;
      }

      id = R.id.vip_tag;
      TextView vipTag = ViewBindings.findChildViewById(rootView, id);
      if (vipTag == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order. Several of them share a type,
      // so a swap would still compile but bind the wrong view.
      return new LayoutVipSetMealItemBinding((ConstraintLayout) rootView, guidLine, innerTag,
          itemContainer, itemLayout, price, rmbPrice, vipAdd, vipDay, vipEnter, vipGiveDay, vipLine,
          vipName, vipNumTag, vipPrice, vipTag);
    }
    // Reached only through a break. It turns the numeric id into its resource name so the error
    // message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
