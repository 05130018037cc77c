/*
 * Abstract binding for the activity_login_out layout, exposing a single TextView named close and
 * no variables. Each inflate and bind overload passes R.layout.activity_login_out to
 * ViewDataBinding, which returns the concrete subclass that sets the field through the protected
 * constructor.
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

public abstract class ActivityLoginOutBinding extends ViewDataBinding {
  /**
   * The only view exposed; any click handling on it is attached by the caller.
   */
  @NonNull
  public final android.widget.TextView close;

  protected ActivityLoginOutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView close) {
    super(_bindingComponent, _root, _localFieldCount);
    this.close = close;
  }

  /**
   * Uses the default component. When attachToRoot is false, root only provides layout parameters.
   */
  @NonNull
  public static ActivityLoginOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLoginOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginOutBinding>inflateInternal(inflater, R.layout.activity_login_out, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the caller must attach the returned root view.
   */
  @NonNull
  public static ActivityLoginOutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLoginOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginOutBinding>inflateInternal(inflater, R.layout.activity_login_out, null, false, component);
  }

  /**
   * Wraps an existing view inflated from activity_login_out. The cast relies on the library
   * mapping that layout to this type.
   */
  @NonNull
  public static ActivityLoginOutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLoginOutBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityLoginOutBinding)bind(component, view, R.layout.activity_login_out);
  }
}
