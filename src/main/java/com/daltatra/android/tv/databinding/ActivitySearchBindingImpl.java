/*
 * Concrete binding for activity_search. mapBindings fills a 12-slot array, with the root
 * ConstraintLayout in slot 0 and the eleven views with ids in the slots that sViewsWithIds
 * assigns. The private constructor passes those slots to ActivitySearchBinding in its parameter
 * order. No variables or observed fields exist, so the single dirty bit is the only state:
 * invalidateAll sets it and executeBindings clears it.
 */
package com.daltatra.android.tv.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import tv.ifvod.classic.R;

public class ActivitySearchBindingImpl extends ActivitySearchBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Slot numbers must match the bindings[] indexes in the private constructor. For example,
    // search_clear gets slot 5, and bindings[5] becomes searchClear.
    sViewsWithIds.put(R.id.edit_layout, 1);
    sViewsWithIds.put(R.id.search_image, 2);
    sViewsWithIds.put(R.id.search_edit, 3);
    sViewsWithIds.put(R.id.search_line, 4);
    sViewsWithIds.put(R.id.search_clear, 5);
    sViewsWithIds.put(R.id.search_delete, 6);
    sViewsWithIds.put(R.id.key_board, 7);
    sViewsWithIds.put(R.id.hot_search_tv, 8);
    sViewsWithIds.put(R.id.hot_search, 9);
    sViewsWithIds.put(R.id.result_title, 10);
    sViewsWithIds.put(R.id.search_video, 11);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public ActivitySearchBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // 12 slots is the root at index 0 plus the 11 ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }
  private ActivitySearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[1]
        , (com.daltatra.android.tv.widget.BaseVerticalGridView) bindings[9]
        , (android.widget.TextView) bindings[8]
        , (com.daltatra.android.tv.widget.BaseVerticalGridView) bindings[7]
        , (android.widget.TextView) bindings[10]
        , (com.daltatra.android.tv.widget.ScaleConstraintLayout) bindings[5]
        , (com.daltatra.android.tv.widget.ScaleConstraintLayout) bindings[6]
        , (android.widget.TextView) bindings[3]
        , (android.widget.ImageView) bindings[2]
        , (android.view.View) bindings[4]
        , (com.daltatra.android.tv.widget.BaseVerticalGridView) bindings[11]
        );
    // The cast throws ClassCastException if the layout's root element is not a ConstraintLayout.
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Stores this binding on root so it can later be found from the view.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only bit 0 is used, so assigning 0x1 is enough to mark a pending rebind.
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
      // No views are updated. Clearing the flag makes hasPendingBindings return false.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
