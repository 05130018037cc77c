/*
 * Exposes the views of the dialog_vip_privilege layout as public final fields: two RecyclerView
 * lists, their headers and divider lines, a tip text and a ScaleConstraintLayout that acts as a
 * button. Static methods either inflate that layout or bind to an existing root. Both routes go
 * through ViewDataBinding with R.layout.dialog_vip_privilege, and the constructor of the returned
 * subclass sets the fields. When no component is given, DataBindingUtil.getDefaultComponent() is
 * used.
 */
package com.daltatra.android.tv.databinding;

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
import androidx.recyclerview.widget.RecyclerView;

import com.daltatra.android.tv.widget.ScaleConstraintLayout;

import tv.ifvod.classic.R;

public abstract class DialogVipPrivilegeBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView disableList;

  @NonNull
  public final ConstraintLayout disableTip;

  @NonNull
  public final RecyclerView enableList;

  @NonNull
  public final ScaleConstraintLayout immediatelyKnow;

  @NonNull
  public final View leftLine;

  @NonNull
  public final View rightLine;

  @NonNull
  public final TextView supportPayTitle;

  @NonNull
  public final ImageView vipDialogText;

  @NonNull
  public final TextView vipPrivilegeDialogTips;

  @NonNull
  public final ConstraintLayout vipPrivilegeItem;

  @NonNull
  public final TextView vipPrivilegeKnow;

  /**
   * The subclass supplies views it has already found. The base ViewDataBinding receives the
   * component, the root and the count of observed fields, and each view argument is stored in its
   * matching field exactly once.
   */
  protected DialogVipPrivilegeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView disableList, ConstraintLayout disableTip, RecyclerView enableList,
      ScaleConstraintLayout immediatelyKnow, View leftLine, View rightLine, TextView supportPayTitle,
      ImageView vipDialogText, TextView vipPrivilegeDialogTips, ConstraintLayout vipPrivilegeItem,
      TextView vipPrivilegeKnow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.disableList = disableList;
    this.disableTip = disableTip;
    this.enableList = enableList;
    this.immediatelyKnow = immediatelyKnow;
    this.leftLine = leftLine;
    this.rightLine = rightLine;
    this.supportPayTitle = supportPayTitle;
    this.vipDialogText = vipDialogText;
    this.vipPrivilegeDialogTips = vipPrivilegeDialogTips;
    this.vipPrivilegeItem = vipPrivilegeItem;
    this.vipPrivilegeKnow = vipPrivilegeKnow;
  }

  public static DialogVipPrivilegeBinding bind(@NonNull View root) {
    // Same as bind(root, component) with the default component.
    return bind(root, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogVipPrivilegeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the inflated tree is added to root, so root must then be non-null.
    // When it is false, root is used only as the parent for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogVipPrivilegeBinding bind(@NonNull View root,
      @Nullable Object component) {
    // Passing the layout id lets ViewDataBinding.bind choose the binding for root. The result is
    // cast back to this abstract type.
    return (DialogVipPrivilegeBinding)bind(component, root, R.layout.dialog_vip_privilege);
  }

  @Deprecated
  @NonNull
  public static DialogVipPrivilegeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.dialog_vip_privilege and returns its binding, which is
    // cast to this type.
    return (DialogVipPrivilegeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_vip_privilege, root, attachToRoot, component);
  }

  @NonNull
  public static DialogVipPrivilegeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogVipPrivilegeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, so the caller has to add getRoot() to a
    // view tree itself.
    return (DialogVipPrivilegeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_vip_privilege, null, false, component);
  }
}
