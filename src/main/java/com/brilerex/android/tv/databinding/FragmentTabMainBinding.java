/*
 * Holds a typed reference to the single ShakeRecyclerView of the fragment_tab_main layout and
 * offers static factories that inflate that layout or attach to an existing view inflated from it.
 * The overloads without a component supply DataBindingUtil's default component and chain into the
 * overloads that take one. Those hand the layout id to ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind, which choose the concrete binding class.
 */
package com.brilerex.android.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brilerex.android.tv.widget.ShakeRecyclerView;

import com.brilerex.android.tv.R;

public abstract class FragmentTabMainBinding extends ViewDataBinding {
  @NonNull
  public final ShakeRecyclerView bodyContainer;

  /**
   * A subclass passes the located ShakeRecyclerView here, and it is stored once in the final
   * field.
   */
  protected FragmentTabMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShakeRecyclerView bodyContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bodyContainer = bodyContainer;
  }

  @NonNull
  public static FragmentTabMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentTabMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates through the two-argument overload, which passes a null parent and attachToRoot
    // false, so the caller must attach the returned root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTabMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id tells inflateInternal which binding class to instantiate.
    return ViewDataBinding.<FragmentTabMainBinding>inflateInternal(inflater, R.layout.fragment_tab_main, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentTabMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentTabMainBinding>inflateInternal(inflater, R.layout.fragment_tab_main, null, false, component);
  }

  public static FragmentTabMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTabMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only for a view inflated from fragment_tab_main, because the layout id
    // selects the binding class.
    return (FragmentTabMainBinding)bind(component, view, R.layout.fragment_tab_main);
  }
}
