/*
 * Binds the drama series fragment layout. Views found by id fill slots 2 to 6, slot 0 holds the
 * root, and slot 1 is a ConstraintLayout reached without an id entry. Two of the slots hold
 * included layouts, each wrapped in its own binding. No variables exist, so the dirty flag only
 * tracks whether a rebind is pending between invalidateAll and executeBindings.
 */
package com.brilerex.android.tv.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brilerex.android.tv.R;

public class FragmentDramaSeriesBindingImpl extends FragmentDramaSeriesBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 1 is absent from this table, so mapBindings has to find that view through a binding
        // tag instead of an id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.loading, 2);
        sViewsWithIds.put(R.id.no_more_data, 3);
        sViewsWithIds.put(R.id.drama_series_video, 4);
        sViewsWithIds.put(R.id.look_login_tip, 5);
        sViewsWithIds.put(R.id.login_cons, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentDramaSeriesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots, 0 to 6, cover the root, the tagged view in slot 1 and the five mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentDramaSeriesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 2 and 3 are the root views of included layouts, each wrapped by its own binding's
        // bind; a missing view yields a null nested binding rather than a failed cast.
        super(bindingComponent, root, 0
            , (com.brilerex.android.tv.widget.BaseHistoryVerticalGridView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , bindings[2] != null ? com.brilerex.android.tv.databinding.LayoutFooterLoadingBinding.bind((android.view.View) bindings[2]) : null
            , (com.brilerex.android.tv.widget.ScaleConstraintLayout) bindings[6]
            , (android.widget.TextView) bindings[5]
            , bindings[3] != null ? com.brilerex.android.tv.databinding.LayoutMoreRecommandBinding.bind((android.view.View) bindings[3]) : null
            );
        // Clears the tag that let mapBindings find this view, since it has no id entry.
        this.layoutLogin.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links the root view back to this binding so a later bind on it can return this instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock keeps the flag consistent between this write and the reads in
        // hasPendingBindings.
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

    /**
     * Any variable id is reported as set and the value is dropped, because there is nowhere to
     * store it.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Resetting the flag is the entire pass, so hasPendingBindings turns false until the next
     * invalidateAll.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
