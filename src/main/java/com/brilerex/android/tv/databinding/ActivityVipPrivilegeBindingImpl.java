/*
 * Concrete binding for activity_vip_privilege. sViewsWithIds maps nine view ids to slots 1 to 9,
 * and mapBindings fills a ten-slot array from the inflated tree with the root in slot 0. The
 * private constructor casts each slot into its superclass field. Rebind state is one lock-guarded
 * dirty flag that invalidateAll sets and executeBindings clears, with no view updates, since no
 * variables or observed fields exist.
 */
package com.brilerex.android.tv.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media.R;

public class ActivityVipPrivilegeBindingImpl extends ActivityVipPrivilegeBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The values are the indices the private constructor casts, e.g. slot 3 becomes
        // showsPrivilegeType, so an index must not repeat or exceed 9.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(tv.ifvod.classic.R.id.vip_tip, 2);
        sViewsWithIds.put(tv.ifvod.classic.R.id.shows_privilege_type, 3);
        sViewsWithIds.put(tv.ifvod.classic.R.id.vip_privilege_icon_details, 4);
        sViewsWithIds.put(tv.ifvod.classic.R.id.tv_privilege_name, 5);
        sViewsWithIds.put(tv.ifvod.classic.R.id.tv_privilege_title, 6);
        sViewsWithIds.put(tv.ifvod.classic.R.id.privilege_details_title, 7);
        sViewsWithIds.put(tv.ifvod.classic.R.id.privilege_details, 8);
        sViewsWithIds.put(tv.ifvod.classic.R.id.privilege_big_pic, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityVipPrivilegeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 covers the root at index 0 plus the nine mapped indices.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityVipPrivilegeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observed local fields; each cast must match the layout's widget type for
        // that id, or construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (com.brilerex.android.tv.widget.BaseHorizontalGridView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Slot 0 is the root ConstraintLayout; its tag is cleared, and setRootTag then attaches
        // this binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty flag to 1 and requests the first rebind.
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every id is accepted and discarded; no variable is stored.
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
            // Clearing to 0 is the whole rebind; hasPendingBindings then returns false until
            // invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
