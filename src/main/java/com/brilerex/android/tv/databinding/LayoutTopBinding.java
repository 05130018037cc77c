/*
 * Declares typed fields for the twelve views of the layout_top data-binding layout and a bindable
 * HeaderViewModel slot. Creation goes through the static inflate and bind overloads. They delegate
 * to ViewDataBinding with R.layout.layout_top and, when no component is given,
 * DataBindingUtil.getDefaultComponent(). The view model lives in mViewModel. Setting it is
 * abstract, so the concrete subclass decides how to store it, while getViewModel just returns
 * whatever is stored. The class is abstract, so inflate and bind return a subclass instance that
 * the data-binding runtime creates for this layout.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brilerex.android.tv.R;
import com.brilerex.android.tv.base.viewmodel.HeaderViewModel;
import com.brilerex.android.tv.widget.ScaleConstraintLayout;

public abstract class LayoutTopBinding extends ViewDataBinding {
  @NonNull
  public final TextView history;

  @NonNull
  public final View line;

  @NonNull
  public final TextView mine;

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

  protected LayoutTopBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView history, View line, TextView mine, TextView search,
      ScaleConstraintLayout selectArea, ConstraintLayout topContainer,
      ScaleConstraintLayout topHistory, ImageView topLogo, ScaleConstraintLayout topMine,
      ScaleConstraintLayout topSearch, ScaleConstraintLayout topVip, TextView vip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.history = history;
    this.line = line;
    this.mine = mine;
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
   * Left abstract because storing the view model and reacting to it belong to the concrete binding
   * for this layout.
   */
  public abstract void setViewModel(@Nullable HeaderViewModel viewModel);

  @Nullable
  public HeaderViewModel getViewModel() {
    // Can return null when no view model has been set, so callers must check before use.
    return mViewModel;
  }

  @NonNull
  public static LayoutTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   *
   * Use DataBindingUtil to get the default component:
   * DataBindingUtil.getDefaultComponent();
   */
  @NonNull
  @Deprecated
  public static LayoutTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument fixes the return type, so no cast is needed, unlike the bind path
    // below.
    return ViewDataBinding.<LayoutTopBinding>inflateInternal(inflater, R.layout.layout_top, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   *
   * Use DataBindingUtil to get the default component:
   * DataBindingUtil.getDefaultComponent();
   */
  @NonNull
  @Deprecated
  public static LayoutTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attach false leaves the root detached, and LayoutInflater builds no
    // layout params from the XML root.
    return ViewDataBinding.<LayoutTopBinding>inflateInternal(inflater, R.layout.layout_top, null, false, component);
  }

  public static LayoutTopBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   *
   * Use DataBindingUtil to get the default component:
   * DataBindingUtil.getDefaultComponent();
   */
  @Deprecated
  public static LayoutTopBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding class the runtime builds for view. The cast narrows the
    // base ViewDataBinding it returns.
    return (LayoutTopBinding)bind(component, view, R.layout.layout_top);
  }
}
