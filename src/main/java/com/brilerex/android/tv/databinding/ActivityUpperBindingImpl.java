/*
 * Concrete binding for activity_upper that owns one child binding, emptyContainer. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each forward to that child after
 * handling this binding's own state. onFieldChange watches local field 0, the child. When the
 * child reports fieldId 0, bit 0x1 is set here, and the next pass runs the child's bindings.
 */
package com.brilerex.android.tv.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.brilerex.android.tv.R;

public class ActivityUpperBindingImpl extends ActivityUpperBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;
  static {
    // 14 slots, and the include sits under the view in slot 0. setIncludes records that
    // layout_upper_empty's binding is stored in slot 13.
    sIncludes = new ViewDataBinding.IncludedLayouts(14);
    sIncludes.setIncludes(0,
        new String[] {"layout_upper_empty"},
        new int[] {13},
        new int[] {R.layout.layout_upper_empty});
    sViewsWithIds = new SparseIntArray();
    // Child views use slots 1 to 12, leaving 0 for the root and 13 for the include.
    sViewsWithIds.put(R.id.upper_image, 1);
    sViewsWithIds.put(R.id.upper_name, 2);
    sViewsWithIds.put(R.id.upper_level, 3);
    sViewsWithIds.put(R.id.upper_sex, 4);
    sViewsWithIds.put(R.id.upper_location, 5);
    sViewsWithIds.put(R.id.fans_number, 6);
    sViewsWithIds.put(R.id.creation_number, 7);
    sViewsWithIds.put(R.id.praised_number, 8);
    sViewsWithIds.put(R.id.attention_state, 9);
    sViewsWithIds.put(R.id.attention, 10);
    sViewsWithIds.put(R.id.upper_tab, 11);
    sViewsWithIds.put(R.id.upper_pager, 12);
  }
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public ActivityUpperBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 14 matches the IncludedLayouts size above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }
  private ActivityUpperBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The local field count of 1 reserves field 0 for watching emptyContainer.
    super(bindingComponent, root, 1
      , (android.widget.TextView) bindings[10]
      , (android.widget.FrameLayout) bindings[9]
      , (android.widget.TextView) bindings[7]
      , (com.brilerex.android.tv.databinding.LayoutUpperEmptyBinding) bindings[13]
      , (android.widget.TextView) bindings[6]
      , (android.widget.TextView) bindings[8]
      , (android.widget.ImageView) bindings[1]
      , (android.widget.ImageView) bindings[3]
      , (android.widget.TextView) bindings[5]
      , (android.widget.TextView) bindings[2]
      , (androidx.viewpager.widget.ViewPager) bindings[12]
      , (android.widget.ImageView) bindings[4]
      , (androidx.leanback.widget.HorizontalGridView) bindings[11]
      );
    // Must run after super has assigned emptyContainer. It registers the child on local field 0,
    // which is where onFieldChange expects it.
    setContainedBinding(this.emptyContainer);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 marks a full invalidation and 0x1 a change from the child; assigning replaces
        // both with 0x2.
        mDirtyFlags = 0x2L;
    }
    // Invalidating the child as well means the next pass refreshes it too, not only this binding.
    emptyContainer.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // A pending pass in the child counts as pending here, even when this binding's own flags are
    // zero.
    if (emptyContainer.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The child gets the same owner, so any lifecycle-aware data in it follows the same lifecycle.
    emptyContainer.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Reports true for every id and stores nothing, since the layout has no variables.
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Local field 0 is the child binding registered in the constructor; any other field id
        // returns false.
        return onChangeEmptyContainer((com.brilerex.android.tv.databinding.LayoutUpperEmptyBinding) object, fieldId);
    }
    return false;
  }

  private boolean onChangeEmptyContainer(com.brilerex.android.tv.databinding.LayoutUpperEmptyBinding EmptyContainer, int fieldId) {
    // Only fieldId 0 sets bit 0x1 and returns true, which asks the framework to rebind. Other ids
    // are ignored.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
    // Runs the child's pending bindings inside this pass. Clearing this binding's flags first
    // means a child change during the pass sets a fresh bit.
    executeBindingsOn(emptyContainer);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
