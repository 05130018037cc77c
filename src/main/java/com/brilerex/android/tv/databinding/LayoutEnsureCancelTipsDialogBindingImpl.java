/*
 * Concrete binding for layout_ensure_cancel_tips_dialog: it finds the five tagged views through
 * mapBindings and passes them to the parent constructor. The layout has no variables or observed
 * fields, so the dirty-flag cycle of invalidateAll, requestRebind and executeBindings only sets
 * and clears mDirtyFlags.
 */
package com.brilerex.android.tv.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.brilerex.android.tv.R;

public class LayoutEnsureCancelTipsDialogBindingImpl extends LayoutEnsureCancelTipsDialogBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its slot in the bindings array; slot 0 is the root, which is why
   * numbering starts at 1.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_tips, 1);
    sViewsWithIds.put(R.id.dialog_sure, 2);
    sViewsWithIds.put(R.id.ensure_text, 3);
    sViewsWithIds.put(R.id.dialog_cancel, 4);
    sViewsWithIds.put(R.id.cancel_text, 5);
  }
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public LayoutEnsureCancelTipsDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 6 is the size of the bindings array: the root plus the five ids in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private LayoutEnsureCancelTipsDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots follow sViewsWithIds, so bindings[5] (cancel_text) fills the first parameter,
    // cancelText, and bindings[1] (tv_tips) fills the last, tvTips.
    super(bindingComponent, root, 0
      , (android.widget.TextView) bindings[5]
      , (com.brilerex.android.tv.widget.ScaleConstraintLayout) bindings[4]
      , (com.brilerex.android.tv.widget.ScaleConstraintLayout) bindings[2]
      , (android.widget.TextView) bindings[3]
      , (android.widget.TextView) bindings[1]
      );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Stores this binding on the root so later bind calls on the same view can find it.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
