/*
 * Holds typed, final references to nine views with ids in the activity_vip_privilege layout, among
 * them a BaseHorizontalGridView. Static inflate and bind overloads without a component fetch
 * DataBindingUtil's default component and forward to the component-taking forms, which pass the
 * layout id to ViewDataBinding. The concrete subclass fills the fields through the protected
 * constructor.
 */
package com.brilerex.android.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brilerex.android.tv.widget.BaseHorizontalGridView;

import com.brilerex.android.tv.R;

public abstract class ActivityVipPrivilegeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView privilegeBigPic;

  @NonNull
  public final TextView privilegeDetails;

  @NonNull
  public final TextView privilegeDetailsTitle;

  @NonNull
  public final BaseHorizontalGridView showsPrivilegeType;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvPrivilegeName;

  @NonNull
  public final TextView tvPrivilegeTitle;

  @NonNull
  public final ImageView vipPrivilegeIconDetails;

  @NonNull
  public final TextView vipTip;

  /**
   * The subclass relies on this parameter order: it passes bindings[9] first, so it lands in
   * privilegeBigPic, and passes bindings[1], the slot mapped from R.id.title, fifth, so it lands
   * in title.
   */
  protected ActivityVipPrivilegeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView privilegeBigPic, TextView privilegeDetails, TextView privilegeDetailsTitle,
      BaseHorizontalGridView showsPrivilegeType, TextView title, TextView tvPrivilegeName,
      TextView tvPrivilegeTitle, ImageView vipPrivilegeIconDetails, TextView vipTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.privilegeBigPic = privilegeBigPic;
    this.privilegeDetails = privilegeDetails;
    this.privilegeDetailsTitle = privilegeDetailsTitle;
    this.showsPrivilegeType = showsPrivilegeType;
    this.title = title;
    this.tvPrivilegeName = tvPrivilegeName;
    this.tvPrivilegeTitle = tvPrivilegeTitle;
    this.vipPrivilegeIconDetails = vipPrivilegeIconDetails;
    this.vipTip = vipTip;
  }

  /**
   * attachToRoot chooses whether the new hierarchy is added to root or root only supplies layout
   * parameters; the default component is used.
   */
  @NonNull
  public static ActivityVipPrivilegeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityVipPrivilegeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityVipPrivilegeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityVipPrivilegeBinding>inflateInternal(inflater, R.layout.activity_vip_privilege, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, passing the given component to inflateInternal.
   */
  @Deprecated
  @NonNull
  public static ActivityVipPrivilegeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityVipPrivilegeBinding>inflateInternal(inflater, R.layout.activity_vip_privilege, null, false, component);
  }

  public static ActivityVipPrivilegeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts what ViewDataBinding.bind returns for activity_vip_privilege, so the view must come from
   * that layout.
   */
  @Deprecated
  public static ActivityVipPrivilegeBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityVipPrivilegeBinding)bind(component, view, R.layout.activity_vip_privilege);
  }
}
