/*
 * Typed holder for layout_refresh. It holds a RefreshLayout and, through an include, the
 * LayoutBaseRecyclerviewBinding that carries the LoadingRecyclerView. The static inflate and bind
 * overloads go through ViewDataBinding with R.layout.layout_refresh. Those without a component
 * pass DataBindingUtil's default one. LayoutRefreshBindingImpl supplies both fields from its slot
 * array.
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

public abstract class LayoutRefreshBinding extends ViewDataBinding {
  /**
   * This is an included binding, not a view: the list is at recycler.loadingRecyclerview.
   */
  @NonNull
  public final com.base.library.databinding.LayoutBaseRecyclerviewBinding recycler;

  @NonNull
  public final com.base.library.view.RefreshLayout refreshLayout;

  /**
   * recycler comes before refreshLayout here, even though the subclass finds them in slots 1 and
   * 0.
   */
  protected LayoutRefreshBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.base.library.databinding.LayoutBaseRecyclerviewBinding recycler,
      com.base.library.view.RefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recycler = recycler;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public static LayoutRefreshBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutRefreshBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutRefreshBinding>inflateInternal(inflater, R.layout.layout_refresh, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutRefreshBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutRefreshBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with no attaching returns a detached tree for the caller to place.
    return ViewDataBinding.<LayoutRefreshBinding>inflateInternal(inflater, R.layout.layout_refresh, null, false, component);
  }

  @NonNull
  public static LayoutRefreshBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutRefreshBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutRefreshBinding)bind(component, view, R.layout.layout_refresh);
  }
}
