/*
 * Gives typed access to the views of the fragment_login_scan layout: two ScaleConstraintLayout
 * containers, the qrCode image view and the tvScanUseType text view. The inflate overloads create
 * the layout through ViewDataBinding.inflateInternal, and the bind overloads wrap a view that is
 * already inflated. Each overload without a component argument passes
 * DataBindingUtil.getDefaultComponent() to its deprecated twin, which does the work. The
 * constructor only stores the views it is given, so a subclass must find them and pass them in.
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

public abstract class FragmentLoginScanBinding extends ViewDataBinding {
  @NonNull
  public final com.brilerex.android.tv.widget.ScaleConstraintLayout loginScanErcode;

  @NonNull
  public final com.brilerex.android.tv.widget.ScaleConstraintLayout loginUserAgreement;

  @NonNull
  public final android.widget.ImageView qrCode;

  @NonNull
  public final android.widget.TextView tvScanUseType;

  /**
   * _localFieldCount goes to ViewDataBinding as the number of observable fields this binding
   * tracks.
   */
  protected FragmentLoginScanBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.brilerex.android.tv.widget.ScaleConstraintLayout loginScanErcode,
      com.brilerex.android.tv.widget.ScaleConstraintLayout loginUserAgreement,
      android.widget.ImageView qrCode,
      android.widget.TextView tvScanUseType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loginScanErcode = loginScanErcode;
    this.loginUserAgreement = loginUserAgreement;
    this.qrCode = qrCode;
    this.tvScanUseType = tvScanUseType;
  }

  /**
   * When attachToRoot is false, root only lends its layout parameters to the new view; when true,
   * the view is also added to root.
   */
  @NonNull
  public static FragmentLoginScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentLoginScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentLoginScanBinding>inflateInternal(inflater, R.layout.fragment_login_scan, root, attachToRoot, component);
  }

  /**
   * No parent is passed, so the new root view is neither attached nor given layout parameters from
   * a parent.
   */
  @NonNull
  public static FragmentLoginScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentLoginScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentLoginScanBinding>inflateInternal(inflater, R.layout.fragment_login_scan, null, false, component);
  }

  /**
   * Fetches the binding of a view already inflated from fragment_login_scan, using the default
   * component.
   */
  @NonNull
  public static FragmentLoginScanBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentLoginScanBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentLoginScanBinding)bind(component, view, R.layout.fragment_login_scan);
  }
}
