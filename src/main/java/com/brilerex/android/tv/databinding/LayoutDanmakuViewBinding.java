/*
 * Gives typed access to the single DanmakuView in the layout_danmaku_view layout. Inflate
 * overloads build the layout through ViewDataBinding.inflateInternal and bind overloads wrap an
 * existing root view; each overload without a component forwards
 * DataBindingUtil.getDefaultComponent() to the deprecated overload that takes one.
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

public abstract class LayoutDanmakuViewBinding extends ViewDataBinding {
  @NonNull
  public final com.kuaishou.akdanmaku.ui.DanmakuView danmakuView;

  /**
   * Stores the view it is handed; finding that view in the hierarchy is left to the subclass that
   * calls this constructor.
   */
  protected LayoutDanmakuViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.kuaishou.akdanmaku.ui.DanmakuView danmakuView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.danmakuView = danmakuView;
  }

  /**
   * With attachToRoot true the inflated view is added to root; otherwise root only supplies its
   * layout parameters.
   */
  @NonNull
  public static LayoutDanmakuViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutDanmakuViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutDanmakuViewBinding>inflateInternal(inflater, R.layout.layout_danmaku_view, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching the result anywhere.
   */
  @NonNull
  public static LayoutDanmakuViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutDanmakuViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutDanmakuViewBinding>inflateInternal(inflater, R.layout.layout_danmaku_view, null, false, component);
  }

  /**
   * Looks the binding up by the layout_danmaku_view layout id for a view that is already inflated.
   */
  @NonNull
  public static LayoutDanmakuViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutDanmakuViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutDanmakuViewBinding)bind(component, view, R.layout.layout_danmaku_view);
  }
}
