/*
 * Declares the typed views of the pause-advert layout, an image and a tip text, on the data
 * binding base class. Each inflate and bind overload passes this layout id and a binding component
 * to the base class, using the default component unless one is given. The base class creates the
 * concrete binding, which fills these fields through the protected constructor.
 */
package com.brilerex.android.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brilerex.android.tv.R;

/**
 * Abstract, so bindings come only from the static factories, never from direct construction.
 */
public abstract class LayoutPauseAdvertBinding extends ViewDataBinding {
  @NonNull
  public final ImageView advertImage;

  @NonNull
  public final TextView pauseAdvertTip;

  protected LayoutPauseAdvertBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView advertImage, TextView pauseAdvertTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.advertImage = advertImage;
    this.pauseAdvertTip = pauseAdvertTip;
  }

  @NonNull
  public static LayoutPauseAdvertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Substitutes the default component held by DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutPauseAdvertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.layout_pause_advert, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutPauseAdvertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutPauseAdvertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root is neither attached nor given layout parameters from a
    // container.
    return ViewDataBinding.inflateInternal(inflater, R.layout.layout_pause_advert, null, false, component);
  }

  public static LayoutPauseAdvertBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutPauseAdvertBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view was inflated from layout_pause_advert.
    return (LayoutPauseAdvertBinding)bind(component, view, R.layout.layout_pause_advert);
  }
}
