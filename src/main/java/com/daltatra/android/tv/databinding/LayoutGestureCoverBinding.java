/*
 * Holds typed references to the views of layout_gesture_cover: a container, an icon and a text for
 * volume and for brightness, plus a forward container with two time texts. It also provides the
 * static inflate and bind entry points. Overloads without a component fetch DataBindingUtil's
 * default component and pass it on, so every path reaches ViewDataBinding.inflateInternal or the
 * base bind with the same layout id. Subclasses pass the views, already found, to the protected
 * constructor; this type looks nothing up itself.
 */
package com.daltatra.android.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import tv.ifvod.classic.R;

public abstract class LayoutGestureCoverBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout brightnessContainer;

  @NonNull
  public final ImageView brightnessIcon;

  @NonNull
  public final TextView brightnessText;

  @NonNull
  public final LinearLayout forwardContainer;

  /**
   * progressTime and stepTime share a type, so only their order in the constructor keeps them
   * apart.
   */
  @NonNull
  public final TextView progressTime;

  @NonNull
  public final TextView stepTime;

  @NonNull
  public final LinearLayout volumeContainer;

  @NonNull
  public final ImageView volumeIcon;

  @NonNull
  public final TextView volumeText;

  /**
   * A subclass must pass its views in exactly this parameter order. Swapping two arguments of the
   * same type, such as the two time texts or two containers, would still compile but would bind
   * the wrong views.
   */
  protected LayoutGestureCoverBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout brightnessContainer, ImageView brightnessIcon, TextView brightnessText,
      LinearLayout forwardContainer, TextView progressTime, TextView stepTime,
      LinearLayout volumeContainer, ImageView volumeIcon, TextView volumeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.brightnessContainer = brightnessContainer;
    this.brightnessIcon = brightnessIcon;
    this.brightnessText = brightnessText;
    this.forwardContainer = forwardContainer;
    this.progressTime = progressTime;
    this.stepTime = stepTime;
    this.volumeContainer = volumeContainer;
    this.volumeIcon = volumeIcon;
    this.volumeText = volumeText;
  }

  @NonNull
  public static LayoutGestureCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component so that callers who have none reach the same inflateInternal
    // call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutGestureCoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static LayoutGestureCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, inflateInternal adds the inflated layout to root under the same
    // layout id.
    return ViewDataBinding.inflateInternal(inflater, R.layout.layout_gesture_cover, root, attachToRoot, component);
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static LayoutGestureCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root gets no layout params from a parent and stays
    // detached.
    return ViewDataBinding.inflateInternal(inflater, R.layout.layout_gesture_cover, null, false, component);
  }

  public static LayoutGestureCoverBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static LayoutGestureCoverBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from layout_gesture_cover, whose id is
    // passed so the library can match the binding.
    return (LayoutGestureCoverBinding)bind(component, view, R.layout.layout_gesture_cover);
  }
}
