/*
 * Holds typed references to the six views of the fragment_style_television layout and offers
 * static factories that inflate that layout or attach to an existing view inflated from it. The
 * overloads without a component pass DataBindingUtil's default component to the overloads that
 * take one. Those delegate to ViewDataBinding.inflateInternal or ViewDataBinding.bind with the
 * layout id. FragmentStyleTelevisionBindingImpl assigns the final view fields once through the
 * protected constructor.
 */
package com.brilerex.android.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brilerex.android.tv.widget.BaseVerticalGridView;

import com.brilerex.android.tv.R;

public abstract class FragmentStyleTelevisionBinding extends ViewDataBinding {
  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View gradientBg;

  @NonNull
  public final Guideline guidLine;

  @NonNull
  public final LinearLayout loginContainer;

  @NonNull
  public final FrameLayout playerContainer;

  @NonNull
  public final Button startLogin;

  @NonNull
  public final BaseVerticalGridView television;

  /**
   * Assigns the six views in parameter order and forwards _localFieldCount to ViewDataBinding, so
   * the subclass must supply the views in this exact sequence.
   */
  protected FragmentStyleTelevisionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View gradientBg, Guideline guidLine, LinearLayout loginContainer,
      FrameLayout playerContainer, Button startLogin, BaseVerticalGridView television) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gradientBg = gradientBg;
    this.guidLine = guidLine;
    this.loginContainer = loginContainer;
    this.playerContainer = playerContainer;
    this.startLogin = startLogin;
    this.television = television;
  }

  @NonNull
  public static FragmentStyleTelevisionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentStyleTelevisionBinding inflate(@NonNull LayoutInflater inflater) {
    // Reaches the two-argument overload below, which passes a null parent and attachToRoot false,
    // leaving the caller to attach the returned root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentStyleTelevisionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id passed here decides which binding class inflateInternal constructs for the new
    // root.
    return ViewDataBinding.<FragmentStyleTelevisionBinding>inflateInternal(inflater, R.layout.fragment_style_television, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentStyleTelevisionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentStyleTelevisionBinding>inflateInternal(inflater, R.layout.fragment_style_television, null, false, component);
  }

  public static FragmentStyleTelevisionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentStyleTelevisionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only for a view inflated from fragment_style_television, whose layout id
    // ViewDataBinding.bind uses to choose the binding class.
    return (FragmentStyleTelevisionBinding)bind(component, view, R.layout.fragment_style_television);
  }
}
