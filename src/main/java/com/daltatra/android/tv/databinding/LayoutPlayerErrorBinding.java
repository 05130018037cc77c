/*
 * Exposes the player-error layout as public final fields: a LinearLayout container holding a tip
 * text view and a refresh button. The static inflate and bind overloads use the library's default
 * binding component unless a component is passed. Both inflation paths hand layout_player_error to
 * ViewDataBinding.inflateInternal, which builds the concrete binding.
 */
package com.daltatra.android.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import tv.ifvod.classic.R;

public abstract class LayoutPlayerErrorBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout errorContainer;

  @NonNull
  public final TextView errorTip;

  @NonNull
  public final Button refreshButton;

  /**
   * localFieldCount is the number of observable fields the subclass tracks; the shown subclass
   * passes 0.
   */
  protected LayoutPlayerErrorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout errorContainer, TextView errorTip, Button refreshButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.errorContainer = errorContainer;
    this.errorTip = errorTip;
    this.refreshButton = refreshButton;
  }

  @NonNull
  public static LayoutPlayerErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutPlayerErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the new root is added to root here or left for the caller.
    return ViewDataBinding.<LayoutPlayerErrorBinding>inflateInternal(inflater, R.layout.layout_player_error, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutPlayerErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutPlayerErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, so the caller must place the returned root
    // itself.
    return ViewDataBinding.<LayoutPlayerErrorBinding>inflateInternal(inflater, R.layout.layout_player_error, null, false, component);
  }

  public static LayoutPlayerErrorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutPlayerErrorBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts whatever binding the library returns for this view, so the view must come from
    // layout_player_error for the cast to hold.
    return (LayoutPlayerErrorBinding)bind(component, view, R.layout.layout_player_error);
  }
}
