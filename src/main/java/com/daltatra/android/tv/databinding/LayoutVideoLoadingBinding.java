/*
 * Exposes the four views of the video loading layout (a hide view, a cover image, a progress bar
 * and a text) as public final fields, and offers static factories that either inflate that layout
 * or bind a view already inflated from it. The overloads without a component pass
 * DataBindingUtil's default component on to the deprecated overloads, which do the work through
 * ViewDataBinding using the layout resource id. A subclass finds the views and hands them to the
 * protected constructor.
 */
package com.daltatra.android.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import tv.ifvod.classic.R;

public abstract class LayoutVideoLoadingBinding extends ViewDataBinding {
  @NonNull
  public final View hideView;

  @NonNull
  public final ImageView loadingCover;

  @NonNull
  public final ContentLoadingProgressBar loadingProgress;

  @NonNull
  public final TextView loadingText;

  /**
   * Takes views already found by a subclass; _localFieldCount tells the base class how many
   * observable fields to watch, and the subclass passes 0.
   */
  protected LayoutVideoLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View hideView, ImageView loadingCover, ContentLoadingProgressBar loadingProgress,
      TextView loadingText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.hideView = hideView;
    this.loadingCover = loadingCover;
    this.loadingProgress = loadingProgress;
    this.loadingText = loadingText;
  }

  public static LayoutVideoLoadingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutVideoLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutVideoLoadingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Resolves the binding for this layout id through the base class; the cast expects the view to
    // come from layout_video_loading.
    return (LayoutVideoLoadingBinding)bind(component, view, R.layout.layout_video_loading);
  }

  @Deprecated
  @NonNull
  public static LayoutVideoLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated layout is added to root; either way the result is
    // typed as this layout's binding.
    return ViewDataBinding.<LayoutVideoLoadingBinding>inflateInternal(inflater, R.layout.layout_video_loading, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutVideoLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutVideoLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the inflated layout stays detached and the caller must
    // add binding.getRoot() to a hierarchy.
    return ViewDataBinding.<LayoutVideoLoadingBinding>inflateInternal(inflater, R.layout.layout_video_loading, null, false, component);
  }
}
