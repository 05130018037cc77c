/*
 * Binds the activity_collection layout, exposing its views as final fields and carrying a bindable
 * CollectionViewModel. The empty field is itself a LayoutMoreRecommandBinding, giving access to an
 * included layout's views through a nested binding. Static inflate and bind overloads funnel into
 * ViewDataBinding with R.layout.activity_collection, using DataBindingUtil.getDefaultComponent()
 * when no component is passed. The view model is read through getViewModel but written only by the
 * subclass's setViewModel, which also schedules the views to update.
 */
package com.brilerex.android.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brilerex.android.tv.R;
import com.brilerex.android.tv.activity.viewmodel.CollectionViewModel;
import com.brilerex.android.tv.widget.BaseHistoryVerticalGridView;
import com.brilerex.android.tv.widget.BaseHorizontalGridView;
import com.brilerex.android.tv.widget.ScaleConstraintLayout;

public abstract class ActivityCollectionBinding extends ViewDataBinding {

  public final ScaleConstraintLayout clearAll;

  public final BaseHistoryVerticalGridView collectGrid;

  /**
   * This is a nested binding for an included layout, not a plain view; it is null when the
   * subclass finds no view for it.
   */
  public final LayoutMoreRecommandBinding empty;

  public final ImageView historyRecordLogo;

  public final TextView loginTip;

  public final BaseHorizontalGridView orderTab;

  public final TextView title;

  @Bindable
  protected CollectionViewModel mViewModel;

  protected ActivityCollectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ScaleConstraintLayout clearAll, BaseHistoryVerticalGridView collectGrid,
      LayoutMoreRecommandBinding empty, ImageView historyRecordLogo, TextView loginTip,
      BaseHorizontalGridView orderTab, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clearAll = clearAll;
    this.collectGrid = collectGrid;
    this.empty = empty;
    this.historyRecordLogo = historyRecordLogo;
    this.loginTip = loginTip;
    this.orderTab = orderTab;
    this.title = title;
  }

  /**
   * Implementations must store the model in mViewModel and trigger a rebind so the views reflect
   * it.
   */
  public abstract void setViewModel(@Nullable CollectionViewModel viewModel);

  @Nullable
  public CollectionViewModel getViewModel() {
    // Returns the last model set, or null if none was set or null was passed.
    return mViewModel;
  }

  @NonNull
  public static ActivityCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCollectionBinding>inflateInternal(inflater, R.layout.activity_collection, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCollectionBinding>inflateInternal(inflater, R.layout.activity_collection, null, false, component);
  }

  @NonNull
  public static ActivityCollectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCollectionBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityCollectionBinding)bind(component, view, R.layout.activity_collection);
  }
}
