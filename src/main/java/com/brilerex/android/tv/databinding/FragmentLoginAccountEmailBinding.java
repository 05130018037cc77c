/*
 * Holds typed references to the email login screen's views. These are two EditText inputs, the
 * password visibility toggle and its icon, an error text, the login area and the user agreement
 * controls. Static factories inflate R.layout.fragment_login_account_email or bind a view already
 * inflated from it. A concrete subclass locates the views and passes them to the protected
 * constructor, after which callers read the public fields. Each overload without a component
 * argument delegates to its deprecated twin, supplying DataBindingUtil's default component.
 */
package com.brilerex.android.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brilerex.android.tv.R;
import com.brilerex.android.tv.widget.ScaleConstraintLayout;

public abstract class FragmentLoginAccountEmailBinding extends ViewDataBinding {
  @NonNull
  public final TextView errorTips;

  @NonNull
  public final ImageView imageLookPassword;

  @NonNull
  public final ScaleConstraintLayout login;

  @NonNull
  public final EditText loginPasswordEdit;

  @NonNull
  public final EditText loginPhoneNumberEdit;

  @NonNull
  public final ScaleConstraintLayout loginUserAgreement;

  @NonNull
  public final ScaleConstraintLayout lookPassword;

  @NonNull
  public final TextView tvLoginUserAgreement;

  /**
   * Parameters follow the alphabetical order of the field names, so login comes before
   * loginPasswordEdit; the subclass casts each slot to match this order.
   */
  protected FragmentLoginAccountEmailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView errorTips, ImageView imageLookPassword,
      ScaleConstraintLayout login, EditText loginPasswordEdit, EditText loginPhoneNumberEdit,
      ScaleConstraintLayout loginUserAgreement, ScaleConstraintLayout lookPassword,
      TextView tvLoginUserAgreement) {
    super(_bindingComponent, _root, _localFieldCount);
    this.errorTips = errorTips;
    this.imageLookPassword = imageLookPassword;
    this.login = login;
    this.loginPasswordEdit = loginPasswordEdit;
    this.loginPhoneNumberEdit = loginPhoneNumberEdit;
    this.loginUserAgreement = loginUserAgreement;
    this.lookPassword = lookPassword;
    this.tvLoginUserAgreement = tvLoginUserAgreement;
  }

  @NonNull
  public static FragmentLoginAccountEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot chooses between adding the new tree to root and only borrowing root's layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentLoginAccountEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The result is cast to this type by the base class, which holds only if the layout id matches
    // this binding.
    return inflateInternal(inflater, R.layout.fragment_login_account_email, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLoginAccountEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentLoginAccountEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent with attachToRoot false returns a detached tree.
    return inflateInternal(inflater, R.layout.fragment_login_account_email, null, false, component);
  }

  public static FragmentLoginAccountEmailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLoginAccountEmailBinding bind(@NonNull View view, @Nullable Object component) {
    // Works only on a view inflated from fragment_login_account_email; a view from another layout
    // does not produce this type.
    return (FragmentLoginAccountEmailBinding)bind(component, view, R.layout.fragment_login_account_email);
  }
}
