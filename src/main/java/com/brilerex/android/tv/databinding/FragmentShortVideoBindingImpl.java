/*
 * Binds the fragment_short_video layout by locating its views, passing them to the parent
 * constructor and tracking pending work in one dirty-flag word. The layout declares no bound
 * variables, so setVariable stores nothing, onFieldChange reports no change and executeBindings
 * only clears the flags. invalidateAll sets bit 0x1 and schedules a rebind, and the later
 * executeBindings resets the word to zero. hasPendingBindings reads that same word under the
 * object's lock.
 */
package com.brilerex.android.tv.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.brilerex.android.tv.R;

public class FragmentShortVideoBindingImpl extends FragmentShortVideoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps each view's resource id to its slot in the bindings array, starting at 1 because
        // slot 0 holds the root ConstraintLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guid_line, 1);
        sViewsWithIds.put(R.id.short_player_container, 2);
        sViewsWithIds.put(R.id.filter_grid, 3);
        sViewsWithIds.put(R.id.left_grid, 4);
        sViewsWithIds.put(R.id.short_cover, 5);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentShortVideoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and fills a 6-slot array with the root plus the five
        // views listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentShortVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to match the parent's parameter order; for example slot 3
        // (filter_grid) becomes the first argument, filterGrid, and slot 1 (guid_line) becomes the
        // second.
        super(bindingComponent, root, 0
            , (com.brilerex.android.tv.widget.BaseVerticalGridView) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[1]
            , (com.brilerex.android.tv.widget.BaseVerticalGridView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (com.brilerex.android.tv.video.player.PlayerContainer) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag after mapBindings has walked the tree; setRootTag then records
        // this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty so that the first scheduled pass runs executeBindings even though
        // no variable is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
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
            // With no expressions to evaluate, a binding pass only zeroes the dirty word, which
            // makes hasPendingBindings return false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
