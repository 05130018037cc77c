/*
 * Implements the filter binding with no variables and no observed fields. The id table places
 * seven ids in slots 2 to 8 of a nine-slot array. Slot 0 (the root) and slot 1 (the result
 * container) are located by tag. The constructor casts the slots into the parent's fields and
 * wraps slots 3 and 2 in their nested bindings. A single dirty flag exists only so the first pass
 * runs, and executeBindings just clears it.
 */
package com.brilerex.android.tv.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brilerex.android.tv.R;

public class ActivityVideoFilterBindingImpl extends ActivityVideoFilterBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No include table is used. The empty and loading layouts are found by id and then bound
        // directly.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.loading, 2);
        sViewsWithIds.put(R.id.empty_container, 3);
        sViewsWithIds.put(R.id.filter_parent, 4);
        sViewsWithIds.put(R.id.rcy_filter, 5);
        sViewsWithIds.put(R.id.result_grid, 6);
        sViewsWithIds.put(R.id.filter_select_items, 7);
        sViewsWithIds.put(R.id.filter_select_name, 8);
    }

    public ActivityVideoFilterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots covers indexes 0 to 8, matching the highest id slot (8) in the table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityVideoFilterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means onFieldChange is never driven by a watched child binding.
        super(bindingComponent, root, 0
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , bindings[3] != null ? com.brilerex.android.tv.databinding.LayoutVerticalEmptyBinding.bind((android.view.View) bindings[3]) : null
            , (com.google.android.material.appbar.AppBarLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.TextView) bindings[8]
            , bindings[2] != null ? com.brilerex.android.tv.databinding.LayoutFooterLoadingBinding.bind((android.view.View) bindings[2]) : null
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (com.brilerex.android.tv.widget.BaseVerticalGridView) bindings[6]
            );
        // These are the two views located by tag, so their tags are cleared once they are found.
        this.constraintLayout.setTag(null);
        this.filterResult.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The one flag is set so hasPendingBindings reports work until the next
                // executeBindings clears it.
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

    /**
     * The layout has no variables. Any id and value are accepted and true is returned without
     * storing anything.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * There are no expressions to evaluate, so this pass only resets the dirty flag and changes no
     * view.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
