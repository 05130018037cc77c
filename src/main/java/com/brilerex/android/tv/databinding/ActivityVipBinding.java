/*
 * Exposes typed, final references to the 41 views with ids in the activity_vip layout, so screen
 * code can reach each widget without looking it up by id. The static inflate overloads build a new
 * hierarchy from that layout, and the bind overloads wrap a hierarchy that already exists.
 * Overloads without a component argument fetch DataBindingUtil's default component and forward to
 * the component-taking versions, which pass the layout id to ViewDataBinding. The concrete
 * subclass supplies every view through the protected constructor in a fixed parameter order.
 */
package com.brilerex.android.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brilerex.android.tv.widget.BaseVerticalGridView;
import com.brilerex.android.tv.widget.ScaleConstraintLayout;

import com.brilerex.android.tv.R;

/**
 * Instances come only from the static inflate and bind methods, since the constructor is protected
 * and expects every view already resolved.
 */
public abstract class ActivityVipBinding extends ViewDataBinding {
  /**
   * All view fields are final and set once in the constructor, so a binding keeps pointing at the
   * same views for its whole life; each is typed to the widget class the concrete subclass casts
   * its slot to, e.g. vipSetMeal is a BaseVerticalGridView.
   */
  @NonNull
  public final Guideline centerLine;

  @NonNull
  public final ScaleConstraintLayout commentProblem;

  @NonNull
  public final ImageView disableImage;

  @NonNull
  public final RecyclerView disableList;

  @NonNull
  public final TextView disableTip;

  @NonNull
  public final ConstraintLayout disableTitleContainer;

  @NonNull
  public final RecyclerView enableList;

  @NonNull
  public final ImageView indulgence;

  @NonNull
  public final View left;

  @NonNull
  public final View leftLine;

  @NonNull
  public final ScaleConstraintLayout leftType;

  @NonNull
  public final ScaleConstraintLayout loginAccount;

  @NonNull
  public final ConstraintLayout notLoginTip;

  @NonNull
  public final TextView offSaleTip;

  @NonNull
  public final ScaleConstraintLayout payAgreement;

  @NonNull
  public final ScaleConstraintLayout privilegeIntroduction;

  @NonNull
  public final ImageView qrCode;

  @NonNull
  public final View right;

  @NonNull
  public final View rightLine;

  @NonNull
  public final ScaleConstraintLayout rightType;

  @NonNull
  public final LinearLayout saleOffContainer;

  @NonNull
  public final RecyclerView showsPayType;

  @NonNull
  public final TextView supportPayTitle;

  @NonNull
  public final ConstraintLayout supportPayType;

  @NonNull
  public final ImageView tipTitle;

  @NonNull
  public final TextView tvScanUseType;

  @NonNull
  public final LinearLayout typeContainer;

  @NonNull
  public final View typeLine;

  @NonNull
  public final TextView typeNameLeft;

  @NonNull
  public final TextView typeNameRight;

  @NonNull
  public final TextView typeTipLeft;

  @NonNull
  public final TextView typeTipRight;

  @NonNull
  public final TextView vipData;

  @NonNull
  public final View vipLine;

  @NonNull
  public final TextView vipOffSale;

  @NonNull
  public final ConstraintLayout vipScanQrcode;

  @NonNull
  public final BaseVerticalGridView vipSetMeal;

  @NonNull
  public final ConstraintLayout vipSetMealDetails;

  @NonNull
  public final TextView vipTip;

  @NonNull
  public final TextView vipTitle;

  @NonNull
  public final TextView vipType;

  /**
   * The parameter order must match the order in which the subclass passes its cast slots: for
   * example the subclass passes bindings[1], the slot mapped from R.id.vip_title, as the
   * second-to-last argument, so it lands in vipTitle. Swapping two parameters of the same type
   * would still compile but wire the wrong view into a field. _localFieldCount is the number of
   * observed local fields the superclass tracks; the subclass passes 0.
   */
  protected ActivityVipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline centerLine,
      ScaleConstraintLayout commentProblem,
      ImageView disableImage,
      RecyclerView disableList,
      TextView disableTip,
      ConstraintLayout disableTitleContainer,
      RecyclerView enableList,
      ImageView indulgence,
      View left,
      View leftLine,
      ScaleConstraintLayout leftType,
      ScaleConstraintLayout loginAccount,
      ConstraintLayout notLoginTip,
      TextView offSaleTip,
      ScaleConstraintLayout payAgreement,
      ScaleConstraintLayout privilegeIntroduction,
      ImageView qrCode,
      View right,
      View rightLine,
      ScaleConstraintLayout rightType,
      LinearLayout saleOffContainer,
      RecyclerView showsPayType,
      TextView supportPayTitle,
      ConstraintLayout supportPayType,
      ImageView tipTitle,
      TextView tvScanUseType,
      LinearLayout typeContainer,
      View typeLine,
      TextView typeNameLeft,
      TextView typeNameRight,
      TextView typeTipLeft,
      TextView typeTipRight,
      TextView vipData,
      View vipLine,
      TextView vipOffSale,
      ConstraintLayout vipScanQrcode,
      BaseVerticalGridView vipSetMeal,
      ConstraintLayout vipSetMealDetails,
      TextView vipTip,
      TextView vipTitle,
      TextView vipType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.centerLine = centerLine;
    this.commentProblem = commentProblem;
    this.disableImage = disableImage;
    this.disableList = disableList;
    this.disableTip = disableTip;
    this.disableTitleContainer = disableTitleContainer;
    this.enableList = enableList;
    this.indulgence = indulgence;
    this.left = left;
    this.leftLine = leftLine;
    this.leftType = leftType;
    this.loginAccount = loginAccount;
    this.notLoginTip = notLoginTip;
    this.offSaleTip = offSaleTip;
    this.payAgreement = payAgreement;
    this.privilegeIntroduction = privilegeIntroduction;
    this.qrCode = qrCode;
    this.right = right;
    this.rightLine = rightLine;
    this.rightType = rightType;
    this.saleOffContainer = saleOffContainer;
    this.showsPayType = showsPayType;
    this.supportPayTitle = supportPayTitle;
    this.supportPayType = supportPayType;
    this.tipTitle = tipTitle;
    this.tvScanUseType = tvScanUseType;
    this.typeContainer = typeContainer;
    this.typeLine = typeLine;
    this.typeNameLeft = typeNameLeft;
    this.typeNameRight = typeNameRight;
    this.typeTipLeft = typeTipLeft;
    this.typeTipRight = typeTipRight;
    this.vipData = vipData;
    this.vipLine = vipLine;
    this.vipOffSale = vipOffSale;
    this.vipScanQrcode = vipScanQrcode;
    this.vipSetMeal = vipSetMeal;
    this.vipSetMealDetails = vipSetMealDetails;
    this.vipTip = vipTip;
    this.vipTitle = vipTitle;
    this.vipType = vipType;
  }

  /**
   * Inflates activity_vip with the default component; with attachToRoot true the new hierarchy is
   * added to root, with false root only supplies layout parameters, as with LayoutInflater.
   */
  @NonNull
  public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent, so the returned root carries no parent layout parameters until it
   * is added somewhere.
   */
  @NonNull
  public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Both component-taking inflate overloads end in inflateInternal with the activity_vip layout
   * id; the component is typed as Object and may be null.
   */
  @Deprecated
  @NonNull
  public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityVipBinding>inflateInternal(inflater, R.layout.activity_vip, root, attachToRoot, component);
  }

  /**
   * Same as the four-argument form with a null parent and attachToRoot false.
   */
  @Deprecated
  @NonNull
  public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityVipBinding>inflateInternal(inflater, R.layout.activity_vip, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_vip instead of inflating a new one.
   */
  public static ActivityVipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVipBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to ViewDataBinding.bind with the activity_vip layout id and casts the result; the
    // cast throws ClassCastException if the returned binding is not an ActivityVipBinding.
    return (ActivityVipBinding)bind(component, view, R.layout.activity_vip);
  }
}
