/*
 * Concrete binding for layout_refresh, whose inflation yields an array of root views; the first
 * one is passed up as the binding root. The include table puts the layout_base_recyclerview
 * binding in slot 1, under the RefreshLayout in slot 0. Invalidation, pending checks and binding
 * passes are all forwarded to that included binding.
 */
package com.base.library.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.base.library.R;

public class LayoutRefreshBindingImpl extends LayoutRefreshBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;
  static {
    // Two slots: 0 is the RefreshLayout and 1 is the included recycler binding inside it.
    sIncludes = new ViewDataBinding.IncludedLayouts(2);
    sIncludes.setIncludes(0,
        new String[] {"layout_base_recyclerview"},
        new int[] {1},
        new int[] {R.layout.layout_base_recyclerview});
    // There is no id table, because the only things needed are the root and the include.
    sViewsWithIds = null;
  }
  public LayoutRefreshBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private LayoutRefreshBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] root, Object[] bindings) {
    super(bindingComponent, root[0], 1
      , (com.base.library.databinding.LayoutBaseRecyclerviewBinding) bindings[1]
      , (com.base.library.view.RefreshLayout) bindings[0]
      );
    setContainedBinding(this.recycler);
    this.refreshLayout.setTag(null);
    // Tags every root view in the array with this binding.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    recycler.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Bindings are pending if either this binding or the included recycler binding still has work.
    if (recycler.hasPendingBindings()) {
      return true;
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
    executeBindingsOn(recycler);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
