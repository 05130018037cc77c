/*
 * Concrete binding for the menu-cover layout. It resolves views by id into an 18-slot array,
 * passes them to the parent constructor, and tracks pending work in a dirty-flag word. The layout
 * has no variables or observed fields, so invalidateAll only marks the binding dirty and schedules
 * a rebind, and executeBindings only resets the flags to zero. All flag reads and writes happen
 * under the instance's own lock.
 */
package com.brilerex.android.tv.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.brilerex.android.tv.R;

public class LayoutMenuCoverBindingImpl extends LayoutMenuCoverBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is the root, so ids start at
        // 1, and the 17 entries plus the root give the size of 18 passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.function_text, 1);
        sViewsWithIds.put(R.id.function_grid, 2);
        sViewsWithIds.put(R.id.select_show_title, 3);
        sViewsWithIds.put(R.id.video_update_des, 4);
        sViewsWithIds.put(R.id.arrow_left, 5);
        sViewsWithIds.put(R.id.arrow_right, 6);
        sViewsWithIds.put(R.id.shows_grid, 7);
        sViewsWithIds.put(R.id.shows_group, 8);
        sViewsWithIds.put(R.id.clarity_title, 9);
        sViewsWithIds.put(R.id.clarity_grid, 10);
        sViewsWithIds.put(R.id.speed_title, 11);
        sViewsWithIds.put(R.id.speed_grid, 12);
        sViewsWithIds.put(R.id.language_title, 13);
        sViewsWithIds.put(R.id.language_grid, 14);
        sViewsWithIds.put(R.id.barrage_title, 15);
        sViewsWithIds.put(R.id.barrage_grid, 16);
        sViewsWithIds.put(R.id.episode_group, 17);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Starts with every bit set, so the binding counts as dirty even before the constructor's
     * invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    public LayoutMenuCoverBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree under root and fills the array using sViewsWithIds; sIncludes
        // is null because no included layouts are mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private LayoutMenuCoverBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // These indices must match sViewsWithIds; for example, arrow_left was put at 5, so
        // bindings[5] becomes the first ImageView argument.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (com.brilerex.android.tv.widget.BaseHorizontalGridView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (com.brilerex.android.tv.widget.BaseHorizontalGridView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (androidx.constraintlayout.widget.Group) bindings[17]
            , (com.brilerex.android.tv.widget.BaseHorizontalGridView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (com.brilerex.android.tv.widget.BaseHorizontalGridView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[3]
            , (com.brilerex.android.tv.widget.BaseHorizontalGridView) bindings[7]
            , (com.brilerex.android.tv.widget.BaseHorizontalGridView) bindings[8]
            , (com.brilerex.android.tv.widget.BaseHorizontalGridView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the tag the inflated root carried before setRootTag records this binding on the
        // root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 1 replaces any earlier bits with the single dirty state this binding
                // uses.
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
            // No variable is stored; every id is reported as set.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no fields are observed, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With nothing to bind, execution only marks the binding clean, so hasPendingBindings
            // returns false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
