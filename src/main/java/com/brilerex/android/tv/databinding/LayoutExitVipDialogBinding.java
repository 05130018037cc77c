/*
 * Declares the abstract data-binding type for the exit dialog layout. It holds seven final view
 * references and static factories that either inflate R.layout.layout_exit_vip_dialog or bind an
 * existing view. Every factory path ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind, which build the concrete binding and pass the located views to the
 * protected constructor. Overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent() before delegating.
 */
package com.brilerex.android.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brilerex.android.tv.R;
import com.brilerex.android.tv.widget.ScaleConstraintLayout;

public abstract class LayoutExitVipDialogBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout contentText;

  @NonNull
  public final ScaleConstraintLayout dialogGoOn;

  @NonNull
  public final ScaleConstraintLayout dialogLeave;

  @NonNull
  public final TextView goOnText;

  @NonNull
  public final TextView leaveText;

  @NonNull
  public final ImageView picSad;

  @NonNull
  public final TextView tipsEnsureLeaveOut;

  /**
   * Each view is stored once, already cast by the subclass from its lookup array, and
   * _localFieldCount tells the base class how many observable fields to track.
   */
  protected LayoutExitVipDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout contentText, ScaleConstraintLayout dialogGoOn,
      ScaleConstraintLayout dialogLeave, TextView goOnText, TextView leaveText, ImageView picSad,
      TextView tipsEnsureLeaveOut) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentText = contentText;
    this.dialogGoOn = dialogGoOn;
    this.dialogLeave = dialogLeave;
    this.goOnText = goOnText;
    this.leaveText = leaveText;
    this.picSad = picSad;
    this.tipsEnsureLeaveOut = tipsEnsureLeaveOut;
  }

  @NonNull
  public static LayoutExitVipDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument overload with the default component, so both paths share one
    // inflation call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutExitVipDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutExitVipDialogBinding>inflateInternal(inflater, R.layout.layout_exit_vip_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutExitVipDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument overload, which inflates with a null parent and attachToRoot
    // false, so the caller must add the root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutExitVipDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutExitVipDialogBinding>inflateInternal(inflater, R.layout.layout_exit_vip_dialog, null, false, component);
  }

  @NonNull
  public static LayoutExitVipDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutExitVipDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind resolves the binding for this layout id on the given view, and the cast
    // expects that binding to be of this type.
    return (LayoutExitVipDialogBinding)bind(component, view, R.layout.layout_exit_vip_dialog);
  }
}
