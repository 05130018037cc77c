/*
 * Wraps the VIP privilege item layout, an image and a name label inside a ConstraintLayout root,
 * by inflating it or by binding an existing root. bind looks up each child in turn and, at the
 * first one that is absent, throws with that ID's resource name.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilerex.android.tv.R;

public final class LayoutVipPrivilegeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView vipPrivilege;

  @NonNull
  public final TextView vipPrivilegeName;

  private LayoutVipPrivilegeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView vipPrivilege, @NonNull TextView vipPrivilegeName) {
    this.rootView = rootView;
    this.vipPrivilege = vipPrivilege;
    this.vipPrivilegeName = vipPrivilegeName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVipPrivilegeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVipPrivilegeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only supplies layout params; attachToParent true
    // therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_vip_privilege, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVipPrivilegeBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of the labeled block leaves id holding the ID that was not found; e.g. with the
    // image present and the label absent, id is R.id.vip_privilege_name when the message is built.
    missingId: {
      id = R.id.vip_privilege;
      ImageView vipPrivilege = ViewBindings.findChildViewById(rootView, id);
      if (vipPrivilege == null) {
        break missingId;
      }

      id = R.id.vip_privilege_name;
      TextView vipPrivilegeName = ViewBindings.findChildViewById(rootView, id);
      if (vipPrivilegeName == null) {
        break missingId;
      }

      // Reached only when both views were found; the root cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new LayoutVipPrivilegeBinding((ConstraintLayout) rootView, vipPrivilege,
          vipPrivilegeName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
