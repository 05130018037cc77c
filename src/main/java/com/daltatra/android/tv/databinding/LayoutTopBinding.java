/*
 * Declares the typed handle for the top header layout. It exposes 13 views, including the history,
 * mine, search and VIP entries with their ScaleConstraintLayout wrappers, a logo, a divider and an
 * SVGA image. It also holds a bindable HeaderViewModel. The concrete subclass, obtained through
 * the static factories, implements setViewModel and evaluates the layout's expressions. The
 * factories without a component argument fill in DataBindingUtil's default component, and the
 * deprecated overloads pass a given component on to inflateInternal or ViewDataBinding.bind for
 * the top layout.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.opensource.svgaplayer.SVGAImageView;
import com.daltatra.android.tv.base.viewmodel.HeaderViewModel;
import com.daltatra.android.tv.widget.ScaleConstraintLayout;

import tv.ifvod.classic.R;

public abstract class LayoutTopBinding extends ViewDataBinding {
  @NonNull
  public final TextView history;

  /**
   * Typed as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView mine;

  @NonNull
  public final SVGAImageView saleOffImage;

  @NonNull
  public final TextView search;

  @NonNull
  public final ScaleConstraintLayout selectArea;

  @NonNull
  public final ConstraintLayout topContainer;

  @NonNull
  public final ScaleConstraintLayout topHistory;

  @NonNull
  public final ImageView topLogo;

  @NonNull
  public final ScaleConstraintLayout topMine;

  @NonNull
  public final ScaleConstraintLayout topSearch;

  @NonNull
  public final ScaleConstraintLayout topVip;

  @NonNull
  public final TextView vip;

  @Bindable
  protected HeaderViewModel mViewModel;

  /**
   * Views are assigned in parameter order after the superclass is set up; the view model is not
   * set here and stays null until setViewModel runs.
   */
  protected LayoutTopBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView history, View line, TextView mine, SVGAImageView saleOffImage, TextView search,
      ScaleConstraintLayout selectArea, ConstraintLayout topContainer,
      ScaleConstraintLayout topHistory, ImageView topLogo, ScaleConstraintLayout topMine,
      ScaleConstraintLayout topSearch, ScaleConstraintLayout topVip, TextView vip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.history = history;
    this.line = line;
    this.mine = mine;
    this.saleOffImage = saleOffImage;
    this.search = search;
    this.selectArea = selectArea;
    this.topContainer = topContainer;
    this.topHistory = topHistory;
    this.topLogo = topLogo;
    this.topMine = topMine;
    this.topSearch = topSearch;
    this.topVip = topVip;
    this.vip = vip;
  }

  /**
   * Implemented by the concrete binding, which stores the model in mViewModel; null is allowed.
   */
  public abstract void setViewModel(@Nullable HeaderViewModel viewModel);

  @Nullable
  public HeaderViewModel getViewModel() {
    // Returns null until setViewModel has been called with a model.
    return mViewModel;
  }

  @NonNull
  public static LayoutTopBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the deprecated overload, which inflates with no parent and does not attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup viewGroup, boolean attachToParent) {
    return inflate(inflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutTopBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated view is left detached.
    return ViewDataBinding.<LayoutTopBinding>inflateInternal(inflater, R.layout.layout_top, null, false, component);
  }

  @Deprecated
  @NonNull
  public static LayoutTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<LayoutTopBinding>inflateInternal(inflater, R.layout.layout_top, viewGroup, attachToParent, component);
  }

  @Deprecated
  public static LayoutTopBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the runtime returning the binding registered for the top layout id.
    return (LayoutTopBinding)bind(component, view, R.layout.layout_top);
  }
}
