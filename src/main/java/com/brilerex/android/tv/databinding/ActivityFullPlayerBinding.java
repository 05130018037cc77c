/*
 * Holds references to the two PlayerContainer views of the activity_full_player layout,
 * advertContainer and playerContainer. Static inflate overloads call
 * ViewDataBinding.inflateInternal with R.layout.activity_full_player, and bind overloads wrap an
 * already inflated view with the same layout id. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(). Both container fields are final and are set only by the
 * protected constructor.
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
import com.brilerex.android.tv.video.player.PlayerContainer;

public abstract class ActivityFullPlayerBinding extends ViewDataBinding {

  public final PlayerContainer advertContainer;

  public final PlayerContainer playerContainer;

  protected ActivityFullPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PlayerContainer advertContainer, PlayerContainer playerContainer) {
    // Both containers are stored as passed, advertContainer first, then playerContainer.
    super(_bindingComponent, _root, _localFieldCount);
    this.advertContainer = advertContainer;
    this.playerContainer = playerContainer;
  }

  @NonNull
  public static ActivityFullPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFullPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root with attachToRoot true adds the inflated view to root.
    return ViewDataBinding.<ActivityFullPlayerBinding>inflateInternal(inflater, R.layout.activity_full_player, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFullPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFullPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root, the returned view has no parent.
    return ViewDataBinding.<ActivityFullPlayerBinding>inflateInternal(inflater, R.layout.activity_full_player, null, false, component);
  }

  @NonNull
  public static ActivityFullPlayerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFullPlayerBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base bind result to this binding type.
    return (ActivityFullPlayerBinding)bind(component, view, R.layout.activity_full_player);
  }
}
