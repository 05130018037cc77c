/*
 * Concrete data binding for the short menu layout, holding no variables or expressions. The
 * constructor maps the view tree into a ten-slot array using the static id table, hands the slots
 * to the superclass as typed views, tags the root, and marks itself dirty. executeBindings then
 * has nothing to apply and only clears the dirty flags.
 */
package com.daltatra.android.tv.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.daltatra.android.tv.widget.BaseHorizontalGridView;

import tv.ifvod.classic.R;

public class LayoutShortMenuBindingImpl extends LayoutShortMenuBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slot 0 is left for the root
        // FrameLayout, so 9 ids plus the root fill the 10 slots requested below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.motion_layout, 1);
        sViewsWithIds.put(R.id.play_list_title, 2);
        sViewsWithIds.put(R.id.play_list, 3);
        sViewsWithIds.put(R.id.clarity_title, 4);
        sViewsWithIds.put(R.id.clarity_grid, 5);
        sViewsWithIds.put(R.id.speed_title, 6);
        sViewsWithIds.put(R.id.speed_grid, 7);
        sViewsWithIds.put(R.id.barrage_title, 8);
        sViewsWithIds.put(R.id.barrage_grid, 9);
    }
    @NonNull
    private final FrameLayout mboundView0;

    public LayoutShortMenuBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private LayoutShortMenuBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order, so slot 9
        // (barrage_grid) comes first; the 0 means no observable fields are tracked, matching
        // onFieldChange returning false.
        super(bindingComponent, root, 0
            , (BaseHorizontalGridView) bindings[9]
            , (TextView) bindings[8]
            , (BaseHorizontalGridView) bindings[5]
            , (TextView) bindings[4]
            , (ConstraintLayout) bindings[1]
            , (BaseHorizontalGridView) bindings[3]
            , (TextView) bindings[2]
            , (BaseHorizontalGridView) bindings[7]
            , (TextView) bindings[6]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag because the layout has no variables; requestRebind then
                // schedules executeBindings.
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
