/*
 * Concrete gesture-cover binding. A static table gives each child id a slot from 1 to 9, and
 * mapBindings fills a ten-slot array with the root layout at slot 0. The constructor hands the
 * slots to the parent in the parent's parameter order. After that the binding only tracks a dirty
 * flag, because no variables or observed fields exist, so executeBindings just clears the flag.
 */
package com.daltatra.android.tv.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import tv.ifvod.classic.R;

public class LayoutGestureCoverBindingImpl extends LayoutGestureCoverBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;
  static {
    // The values are indices into the bindings array and must stay below the count of 10 that the
    // constructor passes to mapBindings.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.volume_container, 1);
    sViewsWithIds.put(R.id.volume_icon, 2);
    sViewsWithIds.put(R.id.volume_text, 3);
    sViewsWithIds.put(R.id.brightness_container, 4);
    sViewsWithIds.put(R.id.brightness_icon, 5);
    sViewsWithIds.put(R.id.brightness_text, 6);
    sViewsWithIds.put(R.id.forward_container, 7);
    sViewsWithIds.put(R.id.step_time, 8);
    sViewsWithIds.put(R.id.progress_time, 9);
  }

  // views
  @NonNull
  private final RelativeLayout rootLayout;

  public LayoutGestureCoverBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Ten slots: the root at 0 plus the nine ids in the table.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private LayoutGestureCoverBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments are chosen by table slot, not by position. For example, brightnessContainer comes
    // first here but is slot 4, and progressTime takes slot 9 while stepTime takes slot 8.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.LinearLayout) bindings[7]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[8]
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.TextView) bindings[3]
        );
    // Slot 0 is the root, which has no entry in the id table. It is kept here because the parent
    // exposes only child views.
    this.rootLayout = (android.widget.RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  /**
   * Becomes 1 in the constructor's invalidateAll and returns to 0 in executeBindings; any nonzero
   * value makes hasPendingBindings return true.
   */
  private long mDirtyFlags = -1L;

  @Override
  public void invalidateAll() {
    // The lock keeps this write ordered with the reads in hasPendingBindings and the reset in
    // executeBindings; requestRebind runs after the lock is released.
    synchronized(this) {
      mDirtyFlags = 1L;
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
}
