/*
 * Abstract data-binding base for the advert info layout, holding seven views as final fields
 * filled once by the constructor. Its factories route through ViewDataBinding, which picks the
 * binding class by layout id and casts the result to this type. Overloads without a component
 * argument use DataBindingUtil's default component, so callers can ignore binding components.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import tv.ifvod.classic.R;

public abstract class LayoutAdvertInfoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView adTag;

  @NonNull
  public final TextView buyVipButtonTip;

  @NonNull
  public final TextView buyVipTip;

  @NonNull
  public final TextView detailButtonTip;

  @NonNull
  public final TextView fullCountDown;

  @NonNull
  public final View line;

  @NonNull
  public final ConstraintLayout topTipContainer;

  /**
   * _localFieldCount goes to ViewDataBinding as the number of observed fields the subclass tracks;
   * the view arguments follow the layout's view order.
   */
  protected LayoutAdvertInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView adTag, TextView buyVipButtonTip, TextView buyVipTip, TextView detailButtonTip,
      TextView fullCountDown, View line, ConstraintLayout topTipContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adTag = adTag;
    this.buyVipButtonTip = buyVipButtonTip;
    this.buyVipTip = buyVipTip;
    this.detailButtonTip = detailButtonTip;
    this.fullCountDown = fullCountDown;
    this.line = line;
    this.topTipContainer = topTipContainer;
  }

  @NonNull
  public static LayoutAdvertInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutAdvertInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutAdvertInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot passes straight through; true with a null root cannot attach anything.
    return ViewDataBinding.<LayoutAdvertInfoBinding>inflateInternal(inflater, R.layout.layout_advert_info, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LayoutAdvertInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and false, the returned root view has no parent and gets no layout params
    // from one.
    return ViewDataBinding.<LayoutAdvertInfoBinding>inflateInternal(inflater, R.layout.layout_advert_info, null, false, component);
  }

  public static LayoutAdvertInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutAdvertInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding class, so the cast holds only when the view was inflated
    // from layout_advert_info.
    return (LayoutAdvertInfoBinding)bind(component, view, R.layout.layout_advert_info);
  }
}
