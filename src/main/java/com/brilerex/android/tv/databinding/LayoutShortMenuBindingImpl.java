/*
 * Concrete binding for layout_short_menu. mapBindings resolves the layout's eight views into an
 * array in one pass over the tree. Seven of them go to the abstract parent as typed fields, and
 * the FrameLayout root is kept here. The layout has no variables or observed fields, so
 * setVariable, onFieldChange and executeBindings do no view work. mDirtyFlags, read and written
 * while synchronized on this, records whether a rebind is pending.
 */
package com.brilerex.android.tv.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.brilerex.android.tv.R;

public class LayoutShortMenuBindingImpl extends LayoutShortMenuBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each id maps to its slot in the array that mapBindings returns. Slot 0 holds the root,
        // so the seven ids here plus the root give the count of 8 passed below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.motion_layout, 1);
        sViewsWithIds.put(R.id.play_list_title, 2);
        sViewsWithIds.put(R.id.play_list, 3);
        sViewsWithIds.put(R.id.speed_title, 4);
        sViewsWithIds.put(R.id.speed_grid, 5);
        sViewsWithIds.put(R.id.barrage_title, 6);
        sViewsWithIds.put(R.id.barrage_grid, 7);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public LayoutShortMenuBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private LayoutShortMenuBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.brilerex.android.tv.widget.BaseHorizontalGridView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.brilerex.android.tv.widget.BaseHorizontalGridView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (com.brilerex.android.tv.widget.BaseHorizontalGridView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // The layout tag that mapBindings used to find the root is cleared, and setRootTag then
        // records this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty flag and requests a rebind, so executeBindings runs once after
        // construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough here: with no variables, the only state is whether a
                // rebind is needed.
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
            // variableSet stays true whatever variableId is, so every call reports success without
            // storing anything.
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
    /**
     * Starts with every bit set, so hasPendingBindings is true from the start. The constructor's
     * invalidateAll then narrows it to 0x1L, and executeBindings clears it to 0.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
