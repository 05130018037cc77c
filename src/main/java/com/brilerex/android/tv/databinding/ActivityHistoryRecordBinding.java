/*
 * Abstract binding for the activity_history_record layout. It exposes the clear-all item, the
 * record container and the record-type grid as final fields, and holds the viewModel variable.
 * Every inflate and bind overload ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.activity_history_record, and the data binding library uses that layout id to return the
 * concrete subclass. That subclass fills the fields through the protected constructor and
 * implements setViewModel.
 */
package com.brilerex.android.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brilerex.android.tv.R;

public abstract class ActivityHistoryRecordBinding extends ViewDataBinding {
  @NonNull
  public final com.brilerex.android.tv.widget.ScaleConstraintLayout clearAll;

  @NonNull
  public final android.widget.FrameLayout historyRecordContainer;

  @NonNull
  public final com.brilerex.android.tv.widget.BaseVerticalGridView recordTypeGrid;

  /**
   * Bindable backing field for the viewModel variable. It stays null until a subclass's
   * setViewModel stores a value, and getViewModel returns it unchanged.
   */
  @Bindable
  protected com.brilerex.android.tv.activity.viewmodel.HistoryRecordViewModel mViewModel;

  /**
   * The three views arrive in alphabetical order. A subclass must pass them in this order, or the
   * wrong view would be cast into each field.
   */
  protected ActivityHistoryRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.brilerex.android.tv.widget.ScaleConstraintLayout clearAll,
      android.widget.FrameLayout historyRecordContainer,
      com.brilerex.android.tv.widget.BaseVerticalGridView recordTypeGrid) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clearAll = clearAll;
    this.historyRecordContainer = historyRecordContainer;
    this.recordTypeGrid = recordTypeGrid;
  }

  /**
   * Abstract so the concrete subclass can both store the model and schedule a rebind that uses it.
   */
  public abstract void setViewModel(@Nullable com.brilerex.android.tv.activity.viewmodel.HistoryRecordViewModel viewModel);

  @Nullable
  public com.brilerex.android.tv.activity.viewmodel.HistoryRecordViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the library's default component, so callers that have no custom DataBindingComponent get
   * the standard behaviour.
   */
  @NonNull
  public static ActivityHistoryRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityHistoryRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityHistoryRecordBinding>inflateInternal(inflater, R.layout.activity_history_record, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false. The caller must attach the returned root view
   * itself.
   */
  @NonNull
  public static ActivityHistoryRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityHistoryRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityHistoryRecordBinding>inflateInternal(inflater, R.layout.activity_history_record, null, false, component);
  }

  /**
   * For a view already inflated from activity_history_record. The cast relies on the library
   * mapping that layout id to this binding type.
   */
  @NonNull
  public static ActivityHistoryRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityHistoryRecordBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityHistoryRecordBinding)bind(component, view, R.layout.activity_history_record);
  }
}
