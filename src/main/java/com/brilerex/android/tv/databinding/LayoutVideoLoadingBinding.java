/*
 * Declares the two view handles of the video loading layout, a ContentLoadingProgressBar and a
 * TextView, plus static factories that inflate or bind R.layout.layout_video_loading through
 * ViewDataBinding; the non-deprecated overloads supply DataBindingUtil.getDefaultComponent() as
 * the component.
 */
package com.brilerex.android.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brilerex.android.tv.R;

public abstract class LayoutVideoLoadingBinding extends ViewDataBinding {
  @NonNull
  public final ContentLoadingProgressBar loadingProgress;

  @NonNull
  public final TextView loadingText;

  /**
   * The subclass passes the resolved views in the order progress bar then text, and each is stored
   * in the field of the same name.
   */
  protected LayoutVideoLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ContentLoadingProgressBar loadingProgress, TextView loadingText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingProgress = loadingProgress;
    this.loadingText = loadingText;
  }

  @NonNull
  public static LayoutVideoLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutVideoLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether inflateInternal adds the inflated view to root; the result is
    // the binding created for this layout resource, cast to this type.
    return ViewDataBinding.<LayoutVideoLoadingBinding>inflateInternal(inflater, R.layout.layout_video_loading, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutVideoLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutVideoLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, so the caller must add the root to its
    // hierarchy.
    return ViewDataBinding.<LayoutVideoLoadingBinding>inflateInternal(inflater, R.layout.layout_video_loading, null, false, component);
  }

  @NonNull
  public static LayoutVideoLoadingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutVideoLoadingBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of this layout; the binding looked up for the layout resource is
    // cast to this type.
    return (LayoutVideoLoadingBinding)bind(component, view, R.layout.layout_video_loading);
  }
}
