/*
 * Gives typed access to the layout_upper_empty layout: a ConstraintLayout held as empty and the
 * emptyText text view. Inflate overloads build the layout through ViewDataBinding.inflateInternal,
 * bind overloads wrap an already inflated root, and overloads without a component forward
 * DataBindingUtil.getDefaultComponent() to the deprecated variants. LayoutUpperEmptyBindingImpl
 * supplies the root view itself as empty.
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

public abstract class LayoutUpperEmptyBinding extends ViewDataBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout empty;

  @NonNull
  public final android.widget.TextView emptyText;

  /**
   * Takes the views already resolved by the caller; _localFieldCount tells ViewDataBinding how
   * many observable fields to track.
   */
  protected LayoutUpperEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.constraintlayout.widget.ConstraintLayout empty,
      android.widget.TextView emptyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.empty = empty;
    this.emptyText = emptyText;
  }

  /**
   * attachToRoot decides whether the new view joins root or only takes its layout parameters.
   */
  @NonNull
  public static LayoutUpperEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutUpperEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutUpperEmptyBinding>inflateInternal(inflater, R.layout.layout_upper_empty, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the root view is left unattached.
   */
  @NonNull
  public static LayoutUpperEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutUpperEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutUpperEmptyBinding>inflateInternal(inflater, R.layout.layout_upper_empty, null, false, component);
  }

  @NonNull
  public static LayoutUpperEmptyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutUpperEmptyBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutUpperEmptyBinding)bind(component, view, R.layout.layout_upper_empty);
  }
}
