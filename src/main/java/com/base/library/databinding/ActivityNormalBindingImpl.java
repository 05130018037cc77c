/*
 * Concrete binding for activity_normal. mapBindings walks the inflated tree using the include
 * table and the id table built in the static block, and fills three slots that the constructor
 * hands to the parent fields. The layout has no variables or observed fields. So a rebind only
 * clears the dirty flag and forwards pending work to the included header binding.
 */
package com.base.library.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.base.library.R;

public class ActivityNormalBindingImpl extends ActivityNormalBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;
  static {
    // Three slots: 0 is the root LinearLayout, 1 is the body FrameLayout, and 2 is the header
    // binding included under slot 0.
    sIncludes = new ViewDataBinding.IncludedLayouts(3);
    sIncludes.setIncludes(0,
        new String[] {"layout_header"},
        new int[] {2},
        new int[] {R.layout.layout_header});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.body_container, 1);
  }
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public ActivityNormalBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ActivityNormalBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
      , (android.widget.FrameLayout) bindings[1]
      , (com.base.library.databinding.LayoutHeaderBinding) bindings[2]
      );
    // Links the included header binding to this one as its container.
    setContainedBinding(this.header);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Marks everything dirty and schedules the first bind; invalidateAll also invalidates the
    // header.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Any non-zero value means a bind is pending, and 1 is the only flag this class sets.
        mDirtyFlags = 0x1L;
    }
    header.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (header.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // There are no variables here: every id is ignored and true is returned.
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
        // The flag is cleared under the lock before the header binds, so an invalidate that
        // arrives during the header pass is not wiped out.
        mDirtyFlags = 0;
    }
    executeBindingsOn(header);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
