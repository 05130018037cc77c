/*
 * Typed holder for layout_base_recyclerview, whose one named view is a LoadingRecyclerView. The
 * static overloads inflate or bind that layout through ViewDataBinding. Those without a component
 * argument forward to the matching variant with DataBindingUtil's default component.
 * LayoutRefreshBinding reaches this binding as its recycler field, through an include.
 */
package com.base.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.base.library.R;

public abstract class LayoutBaseRecyclerviewBinding extends ViewDataBinding {
  @NonNull
  public final com.base.library.view.LoadingRecyclerView loadingRecyclerview;

  protected LayoutBaseRecyclerviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.base.library.view.LoadingRecyclerView loadingRecyclerview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingRecyclerview = loadingRecyclerview;
  }

  @NonNull
  public static LayoutBaseRecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the overload that takes a component, so both paths inflate the same resource.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutBaseRecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutBaseRecyclerviewBinding>inflateInternal(inflater, R.layout.layout_base_recyclerview, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutBaseRecyclerviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutBaseRecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the result is not attached to any view group.
    return ViewDataBinding.<LayoutBaseRecyclerviewBinding>inflateInternal(inflater, R.layout.layout_base_recyclerview, null, false, component);
  }

  @NonNull
  public static LayoutBaseRecyclerviewBinding bind(@NonNull View view) {
    // bind wraps a view that is already inflated instead of creating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutBaseRecyclerviewBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutBaseRecyclerviewBinding)bind(component, view, R.layout.layout_base_recyclerview);
  }
}
