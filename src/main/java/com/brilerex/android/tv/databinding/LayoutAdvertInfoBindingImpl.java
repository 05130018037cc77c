/*
 * Binds the advert info layout, which holds a top tip container, a count-down, tip texts, an ad
 * tag image and a divider line. It declares no variables, so it only resolves view references. The
 * constructor maps the eight slots, clears the root tag and calls invalidateAll. executeBindings
 * then only clears the dirty flag, after which hasPendingBindings reports false.
 */
package com.brilerex.android.tv.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brilerex.android.tv.R;

public class LayoutAdvertInfoBindingImpl extends LayoutAdvertInfoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // None of these views has a binding expression, so each takes an id-mapped slot from 1 to
        // 7 and slot 0 is the root.
        sViewsWithIds.put(R.id.top_tip_container, 1);
        sViewsWithIds.put(R.id.buy_vip_tip, 2);
        sViewsWithIds.put(R.id.line, 3);
        sViewsWithIds.put(R.id.full_count_down, 4);
        sViewsWithIds.put(R.id.buy_vip_button_tip, 5);
        sViewsWithIds.put(R.id.ad_tag, 6);
        sViewsWithIds.put(R.id.detail_button_tip, 7);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public LayoutAdvertInfoBindingImpl (DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots hold the root plus the seven id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private LayoutAdvertInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order must follow the superclass constructor, and each cast must match the
        // view stored in that slot by mapBindings.
        super(bindingComponent, root , 0
            , (ImageView) bindings[6]
            , (TextView) bindings[5]
            , (TextView) bindings[2]
            , (TextView) bindings[7]
            , (TextView) bindings[4]
            , (View) bindings[3]
            , (ConstraintLayout) bindings[1]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because there is no variable whose change needs its own
                // flag.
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
            // Reports true for every variableId without storing anything, since the layout has no
            // variables to assign.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expression writes to the views, so clearing the flag is the whole bind.
            mDirtyFlags = 0;
        }
    }

    /**
     * The all-ones start value is reset to 0x1 by invalidateAll in the constructor and cleared on
     * the first executeBindings.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

}
