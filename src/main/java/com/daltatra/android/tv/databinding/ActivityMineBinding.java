/*
 * Holds typed references to the views of R.layout.activity_mine and the static factories that
 * produce them. Callers either inflate the layout with one of the inflate overloads or wrap an
 * already inflated view with bind. Both paths go through the data binding library, which builds
 * the concrete subclass and passes each view into the protected constructor. The constructor only
 * stores those views in final fields, so they are fixed once construction returns. The overloads
 * without a component argument fall back to DataBindingUtil.getDefaultComponent().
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

import com.daltatra.android.tv.widget.ScaleConstraintLayout;
import com.daltatra.android.tv.widget.ShakeRecyclerView;
import com.suke.widget.SwitchButton;

import tv.ifvod.classic.R;

/**
 * Each public field points at one view of the layout that has an id, named after that id; for
 * example, agreementPolicy is the view with id agreement_policy.
 */
public abstract class ActivityMineBinding extends ViewDataBinding {
  @NonNull
  public final ScaleConstraintLayout agreementPolicy;

  @NonNull
  public final ScaleConstraintLayout checkUpdate;

  @NonNull
  public final TextView collectionTitle;

  @NonNull
  public final ScaleConstraintLayout commentProblem;

  @NonNull
  public final ScaleConstraintLayout dohSetting;

  @NonNull
  public final TextView historyRecordTitle;

  @NonNull
  public final ImageView imageNoOpenVip;

  @NonNull
  public final ImageView imageVipGrade;

  @NonNull
  public final ScaleConstraintLayout immediatelyLogin;

  @NonNull
  public final ScaleConstraintLayout jumpSetting;

  @NonNull
  public final ShakeRecyclerView mineCollection;

  @NonNull
  public final ShakeRecyclerView mineHistoryRecord;

  @NonNull
  public final TextView mineLogin;

  @NonNull
  public final TextView mineTitle;

  @NonNull
  public final TextView moreSettingTitle;

  @NonNull
  public final ScaleConstraintLayout myAttention;

  @NonNull
  public final TextView noOpen;

  @NonNull
  public final ScaleConstraintLayout openVip;

  @NonNull
  public final SwitchButton switchDoh;

  @NonNull
  public final SwitchButton switchJumpSetting;

  @NonNull
  public final TextView tvJumpSettingContent;

  @NonNull
  public final TextView tvMineVipTips;

  @NonNull
  public final TextView tvSwitchDoh;

  @NonNull
  public final TextView tvUpdateContent;

  @NonNull
  public final TextView tvUpdateCount;

  @NonNull
  public final TextView tvVipEnd;

  @NonNull
  public final TextView tvVipGrade;

  @NonNull
  public final ImageView userHeader;

  @NonNull
  public final ConstraintLayout userInfo;

  @NonNull
  public final View userInfoLine1;

  @NonNull
  public final TextView username;

  @NonNull
  public final ConstraintLayout vipGrade;

  @NonNull
  public final TextView vipName;

  /**
   * Parameters must arrive in exactly this order. Many share a type, such as the
   * ScaleConstraintLayout and TextView runs, so a subclass that passes two of them swapped still
   * compiles but wires the wrong view to the field.
   */
  protected ActivityMineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ScaleConstraintLayout agreementPolicy, ScaleConstraintLayout checkUpdate,
      TextView collectionTitle, ScaleConstraintLayout commentProblem,
      ScaleConstraintLayout dohSetting, TextView historyRecordTitle, ImageView imageNoOpenVip,
      ImageView imageVipGrade, ScaleConstraintLayout immediatelyLogin,
      ScaleConstraintLayout jumpSetting, ShakeRecyclerView mineCollection,
      ShakeRecyclerView mineHistoryRecord, TextView mineLogin, TextView mineTitle,
      TextView moreSettingTitle, ScaleConstraintLayout myAttention, TextView noOpen,
      ScaleConstraintLayout openVip, SwitchButton switchDoh, SwitchButton switchJumpSetting,
      TextView tvJumpSettingContent, TextView tvMineVipTips, TextView tvSwitchDoh,
      TextView tvUpdateContent, TextView tvUpdateCount, TextView tvVipEnd, TextView tvVipGrade,
      ImageView userHeader, ConstraintLayout userInfo, View userInfoLine1, TextView username,
      ConstraintLayout vipGrade, TextView vipName) {
    // _localFieldCount tells the base class how many observable fields to track. The subclass
    // passes 0 here.
    super(_bindingComponent, _root, _localFieldCount);
    this.agreementPolicy = agreementPolicy;
    this.checkUpdate = checkUpdate;
    this.collectionTitle = collectionTitle;
    this.commentProblem = commentProblem;
    this.dohSetting = dohSetting;
    this.historyRecordTitle = historyRecordTitle;
    this.imageNoOpenVip = imageNoOpenVip;
    this.imageVipGrade = imageVipGrade;
    this.immediatelyLogin = immediatelyLogin;
    this.jumpSetting = jumpSetting;
    this.mineCollection = mineCollection;
    this.mineHistoryRecord = mineHistoryRecord;
    this.mineLogin = mineLogin;
    this.mineTitle = mineTitle;
    this.moreSettingTitle = moreSettingTitle;
    this.myAttention = myAttention;
    this.noOpen = noOpen;
    this.openVip = openVip;
    this.switchDoh = switchDoh;
    this.switchJumpSetting = switchJumpSetting;
    this.tvJumpSettingContent = tvJumpSettingContent;
    this.tvMineVipTips = tvMineVipTips;
    this.tvSwitchDoh = tvSwitchDoh;
    this.tvUpdateContent = tvUpdateContent;
    this.tvUpdateCount = tvUpdateCount;
    this.tvVipEnd = tvVipEnd;
    this.tvVipGrade = tvVipGrade;
    this.userHeader = userHeader;
    this.userInfo = userInfo;
    this.userInfoLine1 = userInfoLine1;
    this.username = username;
    this.vipGrade = vipGrade;
    this.vipName = vipName;
  }

  /**
   * With a non-null root, the inflated views take root's layout params and are added to root when
   * attachToRoot is true. With a null root, attachToRoot has no effect.
   */
  @NonNull
  public static ActivityMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_mine through DataBindingUtil and returns it typed
    // as this class. The component may be null.
    return ViewDataBinding.<ActivityMineBinding>inflateInternal(inflater, R.layout.activity_mine, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMineBinding>inflateInternal(inflater, R.layout.activity_mine, null, false, component);
  }

  /**
   * The view must be the root of an already inflated activity_mine layout, because the lookup
   * below is keyed on that layout id.
   */
  public static ActivityMineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMineBinding bind(@NonNull View view, @Nullable Object component) {
    // The protected ViewDataBinding.bind resolves the binding for this view and layout id, and the
    // cast narrows the result to this type.
    return (ActivityMineBinding)bind(component, view, R.layout.activity_mine);
  }
}
