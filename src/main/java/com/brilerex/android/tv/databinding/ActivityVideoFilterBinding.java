/*
 * Holds typed references to the views of the video filter screen layout. It includes two nested
 * bindings, one for an empty-state container and one for a loading footer. The layout declares no
 * bindable variables, so this class only offers direct view access. The static inflate methods
 * build R.layout.activity_video_filter, and bind wraps an existing root; both go through
 * ViewDataBinding with the default binding component unless a component is passed.
 */
package com.brilerex.android.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brilerex.android.tv.R;
import com.brilerex.android.tv.widget.BaseVerticalGridView;
import com.google.android.material.appbar.AppBarLayout;

/**
 * There are no variable setters to implement. The concrete subclass fills these fields from the
 * mapped view array.
 */
public abstract class ActivityVideoFilterBinding extends ViewDataBinding {
  @NonNull
  public final CoordinatorLayout constraintLayout;

  /**
   * This is a nested binding for the empty-state layout, built by calling bind on the view in its
   * slot.
   */
  @NonNull
  public final LayoutVerticalEmptyBinding emptyContainer;

  @NonNull
  public final AppBarLayout filterParent;

  @NonNull
  public final ConstraintLayout filterResult;

  @NonNull
  public final RelativeLayout filterSelectItems;

  @NonNull
  public final TextView filterSelectName;

  /**
   * This is a nested binding for the loading footer layout, built the same way as emptyContainer.
   */
  @NonNull
  public final LayoutFooterLoadingBinding loading;

  @NonNull
  public final RecyclerView rcyFilter;

  @NonNull
  public final BaseVerticalGridView resultGrid;

  /**
   * The subclass passes 0 for the local field count, because nothing here is observed for changes.
   */
  protected ActivityVideoFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CoordinatorLayout constraintLayout, LayoutVerticalEmptyBinding emptyContainer,
      AppBarLayout filterParent, ConstraintLayout filterResult, RelativeLayout filterSelectItems,
      TextView filterSelectName, LayoutFooterLoadingBinding loading, RecyclerView rcyFilter,
      BaseVerticalGridView resultGrid) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintLayout = constraintLayout;
    this.emptyContainer = emptyContainer;
    this.filterParent = filterParent;
    this.filterResult = filterResult;
    this.filterSelectItems = filterSelectItems;
    this.filterSelectName = filterSelectName;
    this.loading = loading;
    this.rcyFilter = rcyFilter;
    this.resultGrid = resultGrid;
  }

  /**
   * This is the same as the four-argument form with the default component. The root only supplies
   * layout parameters unless attachToRoot is true.
   */
  @NonNull
  public static ActivityVideoFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVideoFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityVideoFilterBinding>inflateInternal(inflater, R.layout.activity_video_filter, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the root view comes back detached.
   */
  @NonNull
  public static ActivityVideoFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVideoFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityVideoFilterBinding>inflateInternal(inflater, R.layout.activity_video_filter, null, false, component);
  }

  /**
   * The view must be the root of an activity_video_filter layout, or the id lookup cannot fill the
   * fields.
   */
  @NonNull
  public static ActivityVideoFilterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVideoFilterBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityVideoFilterBinding)bind(component, view, R.layout.activity_video_filter);
  }
}
