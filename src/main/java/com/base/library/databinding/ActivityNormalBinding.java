/*
 * Typed view holder for the activity_normal layout: it exposes the body FrameLayout and the
 * binding of the included header layout. Every static inflate and bind overload ends in a
 * ViewDataBinding call with this layout's resource id. The overloads without a component fill in
 * DataBindingUtil's default component. The fields are set once in the constructor, which a
 * subclass calls with the views found in the layout.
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

public abstract class ActivityNormalBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout bodyContainer;

  /**
   * This is the binding of the included header layout rather than a plain view, so the header's
   * own views are reached through it.
   */
  @NonNull
  public final com.base.library.databinding.LayoutHeaderBinding header;

  protected ActivityNormalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.FrameLayout bodyContainer,
      com.base.library.databinding.LayoutHeaderBinding header) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bodyContainer = bodyContainer;
    this.header = header;
  }

  @NonNull
  public static ActivityNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * inflateInternal inflates activity_normal into root, adds it to root only when attachToRoot is
   * true, and returns the binding created for it.
   */
  @Deprecated
  @NonNull
  public static ActivityNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityNormalBinding>inflateInternal(inflater, R.layout.activity_normal, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root nothing is attached, and the view stays detached until the caller adds it
    // somewhere.
    return ViewDataBinding.<ActivityNormalBinding>inflateInternal(inflater, R.layout.activity_normal, null, false, component);
  }

  @NonNull
  public static ActivityNormalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityNormalBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because ViewDataBinding.bind returns the general binding type for the
    // given layout id.
    return (ActivityNormalBinding)bind(component, view, R.layout.activity_normal);
  }
}
