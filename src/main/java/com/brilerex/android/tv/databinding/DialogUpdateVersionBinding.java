/*
 * Exposes the views of the dialog_update_version layout as public final fields and provides static
 * entry points that either inflate that layout or attach to a view tree that is already inflated.
 * Every inflate path ends in ViewDataBinding.inflateInternal with R.layout.dialog_update_version,
 * and every bind path ends in ViewDataBinding.bind with the same id. That call returns a subclass
 * instance whose constructor fills in the fields. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() instead.
 */
package com.brilerex.android.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brilerex.android.tv.widget.ScaleConstraintLayout;

import com.brilerex.android.tv.R;

public abstract class DialogUpdateVersionBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancelText;

  @NonNull
  public final ScaleConstraintLayout dialogCancel;

  @NonNull
  public final ScaleConstraintLayout dialogSure;

  @NonNull
  public final ContentLoadingProgressBar iconRefresh;

  @NonNull
  public final TextView immediatelyUpdate;

  @NonNull
  public final TextView updateInfo;

  @NonNull
  public final TextView updateTitle;

  /**
   * A subclass calls this after it has found the views. _localFieldCount tells the base class how
   * many observable fields to track. Each view is stored once, so callers can read the fields
   * without doing further lookups.
   */
  protected DialogUpdateVersionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cancelText, ScaleConstraintLayout dialogCancel, ScaleConstraintLayout dialogSure,
      ContentLoadingProgressBar iconRefresh, TextView immediatelyUpdate, TextView updateInfo,
      TextView updateTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelText = cancelText;
    this.dialogCancel = dialogCancel;
    this.dialogSure = dialogSure;
    this.iconRefresh = iconRefresh;
    this.immediatelyUpdate = immediatelyUpdate;
    this.updateInfo = updateInfo;
    this.updateTitle = updateTitle;
  }

  public static DialogUpdateVersionBinding bind(@NonNull View root) {
    return bind(root, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogUpdateVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot is passed through unchanged. When it is true the inflated tree is added to
    // root, so root may be null only when attachToRoot is false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogUpdateVersionBinding bind(@NonNull View root,
      @Nullable Object component) {
    // The layout id tells ViewDataBinding.bind which binding to create for root. The cast works
    // because that id is mapped to this type.
    return (DialogUpdateVersionBinding)bind(component, root, R.layout.dialog_update_version);
  }

  @Deprecated
  @NonNull
  public static DialogUpdateVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (DialogUpdateVersionBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_update_version, root, attachToRoot, component);
  }

  @NonNull
  public static DialogUpdateVersionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, by way of the component overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogUpdateVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (DialogUpdateVersionBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_update_version, null, false, component);
  }
}
