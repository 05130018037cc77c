/*
 * Gives typed access to the two ScaleConstraintLayout containers, dialogGoOn and dialogLeave, of
 * the layout_exit_app_dialog layout. inflate builds the layout via ViewDataBinding.inflateInternal
 * and bind wraps an existing root; every overload without a component forwards
 * DataBindingUtil.getDefaultComponent() to the deprecated overload that accepts one. The
 * constructor just stores the two views, which a subclass must locate first.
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

public abstract class LayoutExitAppDialogBinding extends ViewDataBinding {
  @NonNull
  public final com.brilerex.android.tv.widget.ScaleConstraintLayout dialogGoOn;

  @NonNull
  public final com.brilerex.android.tv.widget.ScaleConstraintLayout dialogLeave;

  /**
   * dialogGoOn comes before dialogLeave; both have the same type, so swapped arguments would
   * compile and bind the wrong view.
   */
  protected LayoutExitAppDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.brilerex.android.tv.widget.ScaleConstraintLayout dialogGoOn,
      com.brilerex.android.tv.widget.ScaleConstraintLayout dialogLeave) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogGoOn = dialogGoOn;
    this.dialogLeave = dialogLeave;
  }

  /**
   * With attachToRoot false, root only provides layout parameters; with true the new view is also
   * added to it.
   */
  @NonNull
  public static LayoutExitAppDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutExitAppDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutExitAppDialogBinding>inflateInternal(inflater, R.layout.layout_exit_app_dialog, root, attachToRoot, component);
  }

  /**
   * Inflates detached and with no parent.
   */
  @NonNull
  public static LayoutExitAppDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutExitAppDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutExitAppDialogBinding>inflateInternal(inflater, R.layout.layout_exit_app_dialog, null, false, component);
  }

  /**
   * Returns the binding for a view already inflated from layout_exit_app_dialog.
   */
  @NonNull
  public static LayoutExitAppDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutExitAppDialogBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutExitAppDialogBinding)bind(component, view, R.layout.layout_exit_app_dialog);
  }
}
