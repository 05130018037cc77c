/*
 * Gives typed access to the views of the layout_ensure_cancel_tips_dialog layout: two
 * ScaleConstraintLayout containers, dialogSure and dialogCancel, and the text views ensureText,
 * cancelText and tvTips. The inflate overloads build the layout with
 * ViewDataBinding.inflateInternal, the bind overloads wrap an already inflated root, and each
 * overload lacking a component hands DataBindingUtil.getDefaultComponent() to the deprecated
 * overload. The constructor takes the five views in alphabetical field order and stores them;
 * LayoutEnsureCancelTipsDialogBindingImpl supplies them from its bindings array.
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

public abstract class LayoutEnsureCancelTipsDialogBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView cancelText;

  @NonNull
  public final com.brilerex.android.tv.widget.ScaleConstraintLayout dialogCancel;

  @NonNull
  public final com.brilerex.android.tv.widget.ScaleConstraintLayout dialogSure;

  @NonNull
  public final android.widget.TextView ensureText;

  @NonNull
  public final android.widget.TextView tvTips;

  /**
   * Callers must pass views in parameter order; the types alone do not catch a swap of the two
   * containers or of the three text views.
   */
  protected LayoutEnsureCancelTipsDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView cancelText,
      com.brilerex.android.tv.widget.ScaleConstraintLayout dialogCancel,
      com.brilerex.android.tv.widget.ScaleConstraintLayout dialogSure,
      android.widget.TextView ensureText,
      android.widget.TextView tvTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelText = cancelText;
    this.dialogCancel = dialogCancel;
    this.dialogSure = dialogSure;
    this.ensureText = ensureText;
    this.tvTips = tvTips;
  }

  /**
   * attachToRoot true adds the new view to root; false uses root only for its layout parameters.
   */
  @NonNull
  public static LayoutEnsureCancelTipsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutEnsureCancelTipsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutEnsureCancelTipsDialogBinding>inflateInternal(inflater, R.layout.layout_ensure_cancel_tips_dialog, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the dialog root gets no layout parameters from one and stays
   * unattached.
   */
  @NonNull
  public static LayoutEnsureCancelTipsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutEnsureCancelTipsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutEnsureCancelTipsDialogBinding>inflateInternal(inflater, R.layout.layout_ensure_cancel_tips_dialog, null, false, component);
  }

  /**
   * Fetches the binding for a view already inflated from this layout, using the default component.
   */
  @NonNull
  public static LayoutEnsureCancelTipsDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutEnsureCancelTipsDialogBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutEnsureCancelTipsDialogBinding)bind(component, view, R.layout.layout_ensure_cancel_tips_dialog);
  }
}
