/*
 * Concrete binding for activity_history_record that keeps pending work in a dirty-flag bitmask.
 * Bit 0x1 means a new view model was set, and 0x2 means a full invalidation. executeBindings takes
 * both bits under the object lock. When either bit is set, it sets the clear-all view's click
 * listener so that clicks call the view model's showDialogClear. One listener object is reused
 * across passes, and with a null view model the click listener is removed.
 */
package com.brilerex.android.tv.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.brilerex.android.tv.R;

public class ActivityHistoryRecordBindingImpl extends ActivityHistoryRecordBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // The values are slots in the array that mapBindings fills. Slot 0 is the root and 1 is
    // clearAll. clearAll is missing from this map, so it is found by its binding tag, which is why
    // the constructor clears that tag.
    sViewsWithIds.put(R.id.record_type_grid, 2);
    sViewsWithIds.put(R.id.history_record_container, 3);
  }
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  @Nullable
  private OnClickListenerImpl mViewModelShowDialogClearAndroidViewViewOnClickListener;
  public ActivityHistoryRecordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 4 is the array size, covering slots 0 to 3 that the super call below reads.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ActivityHistoryRecordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The local field count is 0 because no observable is watched, which matches onFieldChange
    // always returning false.
    super(bindingComponent, root, 0
      , (com.brilerex.android.tv.widget.ScaleConstraintLayout) bindings[1]
      , (android.widget.FrameLayout) bindings[3]
      , (com.brilerex.android.tv.widget.BaseVerticalGridView) bindings[2]
      );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.clearAll.setTag(null);
    setRootTag(root);
    // Sets bit 0x2, so the first executeBindings applies the listener state even if no view model
    // was set; it then applies a null listener.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns instead of ORing. This drops a pending 0x1, but 0x2 alone still passes the 0x3
        // mask, so no work is lost.
        mDirtyFlags = 0x2L;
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
    // Returns false for any id but 4, which tells the caller that this layout has no such
    // variable.
    boolean variableSet = true;
    // 4 is the binding id of the viewModel variable
    if (4 == variableId) {
      setViewModel((com.brilerex.android.tv.activity.viewmodel.HistoryRecordViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable com.brilerex.android.tv.activity.viewmodel.HistoryRecordViewModel viewModel) {
    // The field is written before the dirty bit, so a rebind triggered by that bit reads the new
    // model.
    this.mViewModel = viewModel;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    // Tells callbacks registered on this binding that property 4 changed, and only then schedules
    // the rebind.
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Copying and zeroing under the lock means a setViewModel that runs during this pass sets
        // a fresh bit for the next pass instead of being wiped.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    com.brilerex.android.tv.activity.viewmodel.HistoryRecordViewModel viewModel = mViewModel;
    android.view.View.OnClickListener viewModelShowDialogClearAndroidViewViewOnClickListener = null;
    // Example: after the constructor the flags are 0x2, and after setViewModel they are 0x3.
    // Either value is non-zero when masked with 0x3, so the listener is refreshed.
    if ((dirtyFlags & 0x3L) != 0) {
      // With a null model the local stays null, so the clear-all view loses its click handler.
      if (viewModel != null) {
        // read viewModel::showDialogClear
        viewModelShowDialogClearAndroidViewViewOnClickListener = (((mViewModelShowDialogClearAndroidViewViewOnClickListener == null) ? (mViewModelShowDialogClearAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelShowDialogClearAndroidViewViewOnClickListener).setValue(viewModel));
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      this.clearAll.setOnClickListener(viewModelShowDialogClearAndroidViewViewOnClickListener);
    }
  }

  // Listener Stub Implementations
  public static class OnClickListenerImpl implements android.view.View.OnClickListener {
    private com.brilerex.android.tv.activity.viewmodel.HistoryRecordViewModel value;
    /**
     * Returns null for a null model, so the caller installs no listener; otherwise it returns this
     * same instance. This keeps onClick from running with a null value.
     */
    public OnClickListenerImpl setValue(com.brilerex.android.tv.activity.viewmodel.HistoryRecordViewModel value) {
      this.value = value;
      return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
      // Passes the clicked view straight to the view model's handler.
      this.value.showDialogClear(arg0);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
