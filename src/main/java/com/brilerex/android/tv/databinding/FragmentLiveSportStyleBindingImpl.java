/*
 * Binds the live sport fragment layout by mapping eight view ids to slots 1 to 8, with the root
 * ConstraintLayout in slot 0. The cast views go to the superclass constructor in its parameter
 * order. The layout has no variables or observable fields, so after construction the only state is
 * the dirty flag: invalidateAll sets it and schedules a pass, executeBindings clears it, and
 * hasPendingBindings reports whether it is still set.
 */
package com.brilerex.android.tv.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brilerex.android.tv.R;

public class FragmentLiveSportStyleBindingImpl extends FragmentLiveSportStyleBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // For example, R.id.video_player maps to slot 3, which is cast to PlayerContainer for the
        // last superclass parameter, while R.id.advert_container in slot 4 fills the first.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.episode_grid, 1);
        sViewsWithIds.put(R.id.player_layout, 2);
        sViewsWithIds.put(R.id.video_player, 3);
        sViewsWithIds.put(R.id.advert_container, 4);
        sViewsWithIds.put(R.id.image_live, 5);
        sViewsWithIds.put(R.id.advert_layout, 6);
        sViewsWithIds.put(R.id.advert_image, 7);
        sViewsWithIds.put(R.id.advert_focus, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentLiveSportStyleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots match the root plus the eight mapped ids, the highest being 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentLiveSportStyleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields are declared, and a view with one of these ids but a different class
        // in the layout makes its cast fail here.
        super(bindingComponent, root, 0
            , (com.brilerex.android.tv.video.player.PlayerContainer) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (com.brilerex.android.tv.widget.BaseHorizontalGridView) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (com.brilerex.android.tv.video.player.PlayerContainer) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // After its tag is cleared, the root view is made to point back to this binding, so
        // binding the same view again can return it.
        setRootTag(root);
        // Sets the flag and schedules the first pass before the constructor returns.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Pending is true until executeBindings has run at least once after the last invalidateAll,
     * because the flag starts with all bits set.
     */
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
     * Reports success for any id without storing anything, since the class has no variable fields.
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
     * A pass has no views to update, so it only resets the flag under the lock.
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
