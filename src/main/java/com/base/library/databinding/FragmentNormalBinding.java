/*
 * Typed holder for the fragment_normal layout, exposing only its body FrameLayout. Every static
 * inflate and bind overload ends in a ViewDataBinding call with R.layout.fragment_normal. The
 * overloads without a component pass DataBindingUtil's default one. The field is final and is set
 * once by the constructor that a concrete subclass calls.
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

public abstract class FragmentNormalBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout bodyContainer;

  protected FragmentNormalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.FrameLayout bodyContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bodyContainer = bodyContainer;
  }

  @NonNull
  public static FragmentNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is non-null and attachToRoot is false, root only supplies layout parameters and
    // the new view is not added to it.
    return ViewDataBinding.<FragmentNormalBinding>inflateInternal(inflater, R.layout.fragment_normal, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root and no attaching: the inflated view stands alone until the caller adds it.
    return ViewDataBinding.<FragmentNormalBinding>inflateInternal(inflater, R.layout.fragment_normal, null, false, component);
  }

  @NonNull
  public static FragmentNormalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentNormalBinding bind(@NonNull View view, @Nullable Object component) {
    // Finds the binding for this view and layout id, then casts it to this type.
    return (FragmentNormalBinding)bind(component, view, R.layout.fragment_normal);
  }
}
