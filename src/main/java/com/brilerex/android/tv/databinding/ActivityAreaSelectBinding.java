/*
 * Holds a reference to the single ShakeRecyclerView in the activity_area_select layout. Static
 * inflate overloads route to ViewDataBinding.inflateInternal with R.layout.activity_area_select,
 * and bind overloads attach to an already inflated view with the same layout id. Calls without a
 * component argument use DataBindingUtil.getDefaultComponent().
 */
package com.brilerex.android.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brilerex.android.tv.R;
import com.brilerex.android.tv.widget.ShakeRecyclerView;

public abstract class ActivityAreaSelectBinding extends ViewDataBinding {

  public final ShakeRecyclerView recycler;

  /**
   * The recycler field is set only here and stays fixed for the life of the binding.
   */
  protected ActivityAreaSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShakeRecyclerView recycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recycler = recycler;
  }

  @NonNull
  public static ActivityAreaSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAreaSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true and root is non-null, the new view is added to root.
    return ViewDataBinding.<ActivityAreaSelectBinding>inflateInternal(inflater, R.layout.activity_area_select, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAreaSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAreaSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null root and false, so the returned root view is not attached to any parent.
    return ViewDataBinding.<ActivityAreaSelectBinding>inflateInternal(inflater, R.layout.activity_area_select, null, false, component);
  }

  @NonNull
  public static ActivityAreaSelectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAreaSelectBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base bind result to this type for the given view.
    return (ActivityAreaSelectBinding)bind(component, view, R.layout.activity_area_select);
  }
}
