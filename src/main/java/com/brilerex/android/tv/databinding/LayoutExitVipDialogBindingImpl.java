/*
 * Concrete binding for the exit dialog that finds the layout's eight views once through a fixed
 * id-to-slot table and passes them to the parent constructor. The layout has no variables or
 * observable fields, so the dirty flag only moves from all bits set to one to zero, and no view is
 * ever updated.
 */
package com.brilerex.android.tv.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.brilerex.android.tv.R;

public class LayoutExitVipDialogBindingImpl extends LayoutExitVipDialogBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each child view id to its index in the bindings array, with slot 0 kept for the root, so
   * the array needs 8 entries; for example dialog_go_on maps to 5, so bindings[5] becomes
   * dialogGoOn.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.content_text, 1);
    sViewsWithIds.put(R.id.tips_ensure_leave_out, 2);
    sViewsWithIds.put(R.id.dialog_leave, 3);
    sViewsWithIds.put(R.id.leave_text, 4);
    sViewsWithIds.put(R.id.dialog_go_on, 5);
    sViewsWithIds.put(R.id.go_on_text, 6);
    sViewsWithIds.put(R.id.pic_sad, 7);
  }
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public LayoutExitVipDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the tree under root and fills the 8-slot array using sViewsWithIds;
    // sIncludes is null because the layout includes nothing.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private LayoutExitVipDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local fields are observed, and the slots are read in the parameter order rather than
    // the table order, so slot 2 is passed last as tipsEnsureLeaveOut.
    super(bindingComponent, root, 0
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
      , (com.brilerex.android.tv.widget.ScaleConstraintLayout) bindings[5]
      , (com.brilerex.android.tv.widget.ScaleConstraintLayout) bindings[3]
      , (android.widget.TextView) bindings[6]
      , (android.widget.TextView) bindings[4]
      , (android.widget.ImageView) bindings[7]
      , (android.widget.TextView) bindings[2]
      );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the root's tag before setRootTag records this binding on root.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Setting the single bit marks a rebind as pending, and requestRebind schedules
        // executeBindings.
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
    // Accepts any variable id and stores nothing, because the layout declares no variables.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // Only clears the flags, since there are no expressions to apply to the views.
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
