/*
 * Abstract binding for the fragment_login_phone layout. It exposes the phone-area label, phone
 * number and password inputs, a password-visibility toggle and its icon, an error-tips text, the
 * login item, and the user-agreement item with its text. The layout declares no variables. The
 * inflate and bind overloads pass R.layout.fragment_login_phone to ViewDataBinding, which returns
 * the concrete subclass that fills these nine fields.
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

public abstract class FragmentLoginPhoneBinding extends ViewDataBinding {
  /**
   * errorTips is an ordinary TextView; this class never sets its text or visibility.
   */
  @NonNull
  public final android.widget.TextView errorTips;

  /**
   * imageLookPassword is the icon inside the lookPassword container. The caller updates it, since
   * no binding expression does.
   */
  @NonNull
  public final android.widget.ImageView imageLookPassword;

  /**
   * login, loginUserAgreement and lookPassword are ScaleConstraintLayout containers; any click or
   * focus handling is added by the caller.
   */
  @NonNull
  public final com.brilerex.android.tv.widget.ScaleConstraintLayout login;

  /**
   * The two EditText fields hold password and phone input; callers read them with getText.
   */
  @NonNull
  public final android.widget.EditText loginPasswordEdit;

  @NonNull
  public final android.widget.EditText loginPhoneNumberEdit;

  @NonNull
  public final com.brilerex.android.tv.widget.ScaleConstraintLayout loginUserAgreement;

  @NonNull
  public final com.brilerex.android.tv.widget.ScaleConstraintLayout lookPassword;

  /**
   * tvPhoneArea and tvLoginUserAgreement are label TextViews whose content comes from the layout
   * or the caller.
   */
  @NonNull
  public final android.widget.TextView tvLoginUserAgreement;

  @NonNull
  public final android.widget.TextView tvPhoneArea;

  /**
   * Parameters are in alphabetical order. The subclass passes binding slots 6, 5, 7, 3, 2, 8, 4, 9
   * and 1 in this sequence.
   */
  protected FragmentLoginPhoneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView errorTips,
      android.widget.ImageView imageLookPassword,
      com.brilerex.android.tv.widget.ScaleConstraintLayout login,
      android.widget.EditText loginPasswordEdit,
      android.widget.EditText loginPhoneNumberEdit,
      com.brilerex.android.tv.widget.ScaleConstraintLayout loginUserAgreement,
      com.brilerex.android.tv.widget.ScaleConstraintLayout lookPassword,
      android.widget.TextView tvLoginUserAgreement,
      android.widget.TextView tvPhoneArea) {
    super(_bindingComponent, _root, _localFieldCount);
    this.errorTips = errorTips;
    this.imageLookPassword = imageLookPassword;
    this.login = login;
    this.loginPasswordEdit = loginPasswordEdit;
    this.loginPhoneNumberEdit = loginPhoneNumberEdit;
    this.loginUserAgreement = loginUserAgreement;
    this.lookPassword = lookPassword;
    this.tvLoginUserAgreement = tvLoginUserAgreement;
    this.tvPhoneArea = tvPhoneArea;
  }

  /**
   * Uses the default component. When attachToRoot is true, the root is added to root.
   */
  @NonNull
  public static FragmentLoginPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentLoginPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentLoginPhoneBinding>inflateInternal(inflater, R.layout.fragment_login_phone, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, so the caller must place the returned view.
   */
  @NonNull
  public static FragmentLoginPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentLoginPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentLoginPhoneBinding>inflateInternal(inflater, R.layout.fragment_login_phone, null, false, component);
  }

  /**
   * Wraps a view already inflated from fragment_login_phone. The cast relies on the library
   * resolving that layout to this type.
   */
  @NonNull
  public static FragmentLoginPhoneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentLoginPhoneBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentLoginPhoneBinding)bind(component, view, R.layout.fragment_login_phone);
  }
}
