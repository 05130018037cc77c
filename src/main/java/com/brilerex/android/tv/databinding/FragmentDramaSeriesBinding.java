/*
 * Declares typed references to the drama series fragment's views, two of which are nested bindings
 * for included layouts. It also offers static factories that either inflate
 * R.layout.fragment_drama_series or attach to a view already inflated from it. A concrete subclass
 * fills the final fields through the protected constructor, and callers then read the public
 * fields directly. Each overload without a component argument forwards to its deprecated twin,
 * passing DataBindingUtil's default component.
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
import com.brilerex.android.tv.widget.BaseHistoryVerticalGridView;
import com.brilerex.android.tv.widget.ScaleConstraintLayout;

public abstract class FragmentDramaSeriesBinding extends ViewDataBinding {
  @NonNull
  public final BaseHistoryVerticalGridView dramaSeriesVideo;

  @NonNull
  public final ConstraintLayout layoutLogin;

  /**
   * This is a nested binding rather than a view, so the included layout's own views are reached
   * through it.
   */
  @NonNull
  public final LayoutFooterLoadingBinding loading;

  @NonNull
  public final ScaleConstraintLayout loginCons;

  @NonNull
  public final TextView lookLoginTip;

  @NonNull
  public final LayoutMoreRecommandBinding noMoreData;

  /**
   * Parameters follow the alphabetical order of the field names, and the subclass must cast each
   * slot to match this list; _localFieldCount tells the base class how many observable fields to
   * track.
   */
  protected FragmentDramaSeriesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BaseHistoryVerticalGridView dramaSeriesVideo,
      ConstraintLayout layoutLogin, LayoutFooterLoadingBinding loading,
      ScaleConstraintLayout loginCons, TextView lookLoginTip, LayoutMoreRecommandBinding noMoreData) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dramaSeriesVideo = dramaSeriesVideo;
    this.layoutLogin = layoutLogin;
    this.loading = loading;
    this.loginCons = loginCons;
    this.lookLoginTip = lookLoginTip;
    this.noMoreData = noMoreData;
  }

  @NonNull
  public static FragmentDramaSeriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the new tree is added to root or whether root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDramaSeriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return inflateInternal(inflater, R.layout.fragment_drama_series, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDramaSeriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDramaSeriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the returned tree is detached and its root's
    // layout attributes have no container to resolve against.
    return inflateInternal(inflater, R.layout.fragment_drama_series, null, false, component);
  }

  public static FragmentDramaSeriesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDramaSeriesBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from fragment_drama_series; a view from another layout will
    // not produce this type.
    return (FragmentDramaSeriesBinding)bind(component, view, R.layout.fragment_drama_series);
  }
}
