/*
 * Declares the typed view fields for the layout_short_menu data-binding layout: three horizontal
 * grids, each with a title TextView, plus a ConstraintLayout. It also holds the static entry
 * points that create a binding. Every inflate overload ends in ViewDataBinding.inflateInternal
 * with the layout id and a binding component, and every bind overload ends in
 * ViewDataBinding.bind. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). The class is abstract, so the object returned is a
 * subclass instance that the data-binding runtime creates for this layout.
 */
package com.brilerex.android.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brilerex.android.tv.R;
import com.brilerex.android.tv.widget.BaseHorizontalGridView;

public abstract class LayoutShortMenuBinding extends ViewDataBinding {
  @NonNull
  public final BaseHorizontalGridView barrageGrid;

  @NonNull
  public final TextView barrageTitle;

  @NonNull
  public final ConstraintLayout motionLayout;

  @NonNull
  public final BaseHorizontalGridView playList;

  @NonNull
  public final TextView playListTitle;

  @NonNull
  public final BaseHorizontalGridView speedGrid;

  @NonNull
  public final TextView speedTitle;

  /**
   * _localFieldCount goes straight to ViewDataBinding, which sizes its tracking of observable
   * fields from it. The view arguments arrive already found and cast by the subclass constructor.
   */
  protected LayoutShortMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BaseHorizontalGridView barrageGrid, TextView barrageTitle, ConstraintLayout motionLayout,
      BaseHorizontalGridView playList, TextView playListTitle, BaseHorizontalGridView speedGrid,
      TextView speedTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrageGrid = barrageGrid;
    this.barrageTitle = barrageTitle;
    this.motionLayout = motionLayout;
    this.playList = playList;
    this.playListTitle = playListTitle;
    this.speedGrid = speedGrid;
    this.speedTitle = speedTitle;
  }

  @NonNull
  public static LayoutShortMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   *
   * Use DataBindingUtil to get the default component:
   * DataBindingUtil.getDefaultComponent();
   */
  @NonNull
  @Deprecated
  public static LayoutShortMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument fixes the return type, so no cast is needed here, unlike the bind
    // path below.
    return ViewDataBinding.<LayoutShortMenuBinding>inflateInternal(inflater, R.layout.layout_short_menu, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutShortMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   *
   * Use DataBindingUtil to get the default component:
   * DataBindingUtil.getDefaultComponent();
   */
  @NonNull
  @Deprecated
  public static LayoutShortMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attach false returns a detached root. LayoutInflater also skips building
    // layout params from the XML root, because there is no parent to resolve them against.
    return ViewDataBinding.<LayoutShortMenuBinding>inflateInternal(inflater, R.layout.layout_short_menu, null, false, component);
  }

  public static LayoutShortMenuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   *
   * Use DataBindingUtil to get the default component:
   * DataBindingUtil.getDefaultComponent();
   */
  @Deprecated
  public static LayoutShortMenuBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the runtime which binding class to build for view. The cast is needed
    // because the shared bind returns the base ViewDataBinding type.
    return (LayoutShortMenuBinding)bind(component, view, R.layout.layout_short_menu);
  }
}
