/*
 * Typed holder for layout_loading_status: a state image, two tip texts, a progress bar, a refresh
 * TextView and a ConstraintLayout Group. LayoutLoadingStatusBindingImpl fills these fields from
 * the slots it maps. The static overloads inflate or bind that layout through ViewDataBinding.
 * When no component is given, they add DataBindingUtil's default one.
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

public abstract class LayoutLoadingStatusBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView imageState;

  @NonNull
  public final android.widget.TextView largeTip;

  @NonNull
  public final android.widget.TextView littleTip;

  @NonNull
  public final android.widget.ProgressBar progressLoading;

  @NonNull
  public final android.widget.TextView refreshButton;

  /**
   * A ConstraintLayout Group sets the visibility of the views it references all together, so
   * changing it changes them as one.
   */
  @NonNull
  public final androidx.constraintlayout.widget.Group stateGroup;

  /**
   * The argument order must match the slot order the subclass casts: image, large tip, little tip,
   * progress, refresh, group.
   */
  protected LayoutLoadingStatusBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView imageState,
      android.widget.TextView largeTip,
      android.widget.TextView littleTip,
      android.widget.ProgressBar progressLoading,
      android.widget.TextView refreshButton,
      androidx.constraintlayout.widget.Group stateGroup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageState = imageState;
    this.largeTip = largeTip;
    this.littleTip = littleTip;
    this.progressLoading = progressLoading;
    this.refreshButton = refreshButton;
    this.stateGroup = stateGroup;
  }

  @NonNull
  public static LayoutLoadingStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutLoadingStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate paths end in this call or the one below it, which differ only in root and
    // attachToRoot.
    return ViewDataBinding.<LayoutLoadingStatusBinding>inflateInternal(inflater, R.layout.layout_loading_status, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutLoadingStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutLoadingStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutLoadingStatusBinding>inflateInternal(inflater, R.layout.layout_loading_status, null, false, component);
  }

  @NonNull
  public static LayoutLoadingStatusBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutLoadingStatusBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from layout_loading_status for the lookup by this layout id to apply.
    return (LayoutLoadingStatusBinding)bind(component, view, R.layout.layout_loading_status);
  }
}
