/*
 * Concrete binding for activity_mine that locates every view with an id in one pass and hands them
 * to ActivityMineBinding. mapBindings fills an array using sViewsWithIds, which gives each view id
 * a slot; slot 0 holds the NestedScrollView root. The private constructor reads the slots in the
 * parent constructor's parameter order. No variables or expressions are bound, so the dirty flag
 * is the only state: invalidateAll sets it, executeBindings clears it, and hasPendingBindings
 * reports whether it is set.
 */
package com.daltatra.android.tv.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import tv.ifvod.classic.R;

public class ActivityMineBindingImpl extends ActivityMineBinding {

  /**
   * Null because mapBindings has no included layouts to resolve for this screen.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slots 1 to 33 must each be unique and must match the bindings[] indexes cast in the private
   * constructor. For example, R.id.agreement_policy gets slot 27, and bindings[27] becomes
   * agreementPolicy.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.mine_title, 1);
    sViewsWithIds.put(R.id.user_info, 2);
    sViewsWithIds.put(R.id.username, 3);
    sViewsWithIds.put(R.id.my_attention, 4);
    sViewsWithIds.put(R.id.immediately_login, 5);
    sViewsWithIds.put(R.id.mine_login, 6);
    sViewsWithIds.put(R.id.user_info_line1, 7);
    sViewsWithIds.put(R.id.vip_name, 8);
    sViewsWithIds.put(R.id.no_open, 9);
    sViewsWithIds.put(R.id.image_no_open_vip, 10);
    sViewsWithIds.put(R.id.vip_grade, 11);
    sViewsWithIds.put(R.id.image_vip_grade, 12);
    sViewsWithIds.put(R.id.tv_vip_grade, 13);
    sViewsWithIds.put(R.id.tv_vip_end, 14);
    sViewsWithIds.put(R.id.open_vip, 15);
    sViewsWithIds.put(R.id.tv_mine_vip_tips, 16);
    sViewsWithIds.put(R.id.user_header, 17);
    sViewsWithIds.put(R.id.history_record_title, 18);
    sViewsWithIds.put(R.id.mine_history_record, 19);
    sViewsWithIds.put(R.id.collection_title, 20);
    sViewsWithIds.put(R.id.mine_collection, 21);
    sViewsWithIds.put(R.id.more_setting_title, 22);
    sViewsWithIds.put(R.id.check_update, 23);
    sViewsWithIds.put(R.id.tv_update_content, 24);
    sViewsWithIds.put(R.id.tv_update_count, 25);
    sViewsWithIds.put(R.id.comment_problem, 26);
    sViewsWithIds.put(R.id.agreement_policy, 27);
    sViewsWithIds.put(R.id.jump_setting, 28);
    sViewsWithIds.put(R.id.tv_jump_setting_content, 29);
    sViewsWithIds.put(R.id.switch_jump_setting, 30);
    sViewsWithIds.put(R.id.doh_setting, 31);
    sViewsWithIds.put(R.id.tv_switch_doh, 32);
    sViewsWithIds.put(R.id.switch_doh, 33);
  }
  // views
  @NonNull
  private final androidx.core.widget.NestedScrollView mboundView0;

  public ActivityMineBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // 34 slots is the root at index 0 plus the 33 ids above. Adding an id without raising this
    // count would put its slot out of range.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
  }
  private ActivityMineBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 0 means no observable fields are tracked, which is why onFieldChange can always return
    // false.
    super(bindingComponent, root, 0
        , (com.daltatra.android.tv.widget.ScaleConstraintLayout) bindings[27]
        , (com.daltatra.android.tv.widget.ScaleConstraintLayout) bindings[23]
        , (android.widget.TextView) bindings[20]
        , (com.daltatra.android.tv.widget.ScaleConstraintLayout) bindings[26]
        , (com.daltatra.android.tv.widget.ScaleConstraintLayout) bindings[31]
        , (android.widget.TextView) bindings[18]
        , (android.widget.ImageView) bindings[10]
        , (android.widget.ImageView) bindings[12]
        , (com.daltatra.android.tv.widget.ScaleConstraintLayout) bindings[5]
        , (com.daltatra.android.tv.widget.ScaleConstraintLayout) bindings[28]
        , (com.daltatra.android.tv.widget.ShakeRecyclerView) bindings[21]
        , (com.daltatra.android.tv.widget.ShakeRecyclerView) bindings[19]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[22]
        , (com.daltatra.android.tv.widget.ScaleConstraintLayout) bindings[4]
        , (android.widget.TextView) bindings[9]
        , (com.daltatra.android.tv.widget.ScaleConstraintLayout) bindings[15]
        , (com.suke.widget.SwitchButton) bindings[33]
        , (com.suke.widget.SwitchButton) bindings[30]
        , (android.widget.TextView) bindings[29]
        , (android.widget.TextView) bindings[16]
        , (android.widget.TextView) bindings[32]
        , (android.widget.TextView) bindings[24]
        , (android.widget.TextView) bindings[25]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[13]
        , (android.widget.ImageView) bindings[17]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
        , (android.view.View) bindings[7]
        , (android.widget.TextView) bindings[3]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
        , (android.widget.TextView) bindings[8]
        );
    // The cast throws ClassCastException if the layout's root element is not a NestedScrollView.
    this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
    // Clears the layout marker tag on the root view. setRootTag then stores this binding on root
    // so the binding can later be looked up from the view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Sets the dirty bit and schedules a rebind, so hasPendingBindings returns true until the
    // first executeBindings runs.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // mDirtyFlags is only read or written under the instance lock, so a rebind on the UI thread
    // sees a flag that another thread set.
    synchronized(this) {
        // Only bit 0 is used, so assigning 0x1 rather than OR-ing it in loses nothing.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // There are no observed fields, so no field change ever asks for a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    // No view is updated here. Clearing the flag is the whole rebind, after which
    // hasPendingBindings returns false.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
