/*
 * Exposes the grid view of layout_list_recycler as a data-binding object and provides the static
 * entry points that create one. Every inflate overload ends in ViewDataBinding.inflateInternal
 * with the same layout id. The overloads without a component fill in DataBindingUtil's default
 * component. bind does the same for a view that is already inflated. LayoutListRecyclerBindingImpl
 * supplies the dirty flag and rebinding, so this type only keeps the view reference.
 */
package com.brilerex.android.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brilerex.android.tv.widget.BaseVerticalGridView;

import com.brilerex.android.tv.R;

public abstract class LayoutListRecyclerBinding extends ViewDataBinding {
  @NonNull
  public final BaseVerticalGridView recyclerView;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass tracks; the Impl
   * passes 0.
   */
  protected LayoutListRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BaseVerticalGridView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static LayoutListRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component to the four-argument overload, so both paths use the same
    // layout id and attach rules.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutListRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static LayoutListRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.layout_list_recycler, root, attachToRoot, component);
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static LayoutListRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the root gets no layout params from a
    // parent.
    return ViewDataBinding.inflateInternal(inflater, R.layout.layout_list_recycler, null, false, component);
  }

  public static LayoutListRecyclerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static LayoutListRecyclerBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a ViewDataBinding, and the layout id lets the library match the view
    // to this binding type; the cast relies on the view having come from layout_list_recycler.
    return (LayoutListRecyclerBinding)bind(component, view, R.layout.layout_list_recycler);
  }
}
