/*
 * Exposes the seven views of the VIP tip layout (a title image, the enable tip and list, the
 * disable title container, tip and list, and an open button of type ScaleConstraintLayout) as
 * public final fields. Static factories either inflate layout_vip_tip or bind a view already
 * inflated from it. The overloads without a component forward DataBindingUtil's default component
 * to the deprecated overloads, which call ViewDataBinding with the layout resource id. A subclass
 * finds the views and passes them to the protected constructor in alphabetical field order.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.daltatra.android.tv.widget.ScaleConstraintLayout;

import tv.ifvod.classic.R;

public abstract class LayoutVipTipBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView disableList;

  @NonNull
  public final TextView disableTip;

  @NonNull
  public final LinearLayout disableTitleContainer;

  @NonNull
  public final RecyclerView enableList;

  @NonNull
  public final TextView enableTip;

  @NonNull
  public final ScaleConstraintLayout openVipButton;

  @NonNull
  public final ImageView tipTitle;

  /**
   * Stores views found by a subclass; the order of the parameters must match the order in which
   * the subclass passes its slots.
   */
  protected LayoutVipTipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView disableList, TextView disableTip, LinearLayout disableTitleContainer,
      RecyclerView enableList, TextView enableTip, ScaleConstraintLayout openVipButton,
      ImageView tipTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.disableList = disableList;
    this.disableTip = disableTip;
    this.disableTitleContainer = disableTitleContainer;
    this.enableList = enableList;
    this.enableTip = enableTip;
    this.openVipButton = openVipButton;
    this.tipTitle = tipTitle;
  }

  @NonNull
  public static LayoutVipTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument inflate with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutVipTipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutVipTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Adds the inflated layout to root when attachToRoot is true; the binding returned is still
    // typed for layout_vip_tip.
    return ViewDataBinding.<LayoutVipTipBinding>inflateInternal(inflater, R.layout.layout_vip_tip, root, attachToRoot, component);
  }

  @Deprecated
  public static LayoutVipTipBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding through the base class by layout id; the cast expects a view inflated
    // from layout_vip_tip.
    return (LayoutVipTipBinding)bind(component, view, R.layout.layout_vip_tip);
  }

  @NonNull
  public static LayoutVipTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutVipTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false leave the layout detached, so the caller attaches binding.getRoot()
    // where needed.
    return ViewDataBinding.<LayoutVipTipBinding>inflateInternal(inflater, R.layout.layout_vip_tip, null, false, component);
  }
}
