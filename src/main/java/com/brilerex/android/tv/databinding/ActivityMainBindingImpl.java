/*
 * Binds the main screen layout. A static table tells mapBindings how to fill four view slots: slot
 * 1 comes from the included top layout, and slots 2 and 3 come from view ids. The private
 * constructor hands those slots to the parent class. One dirty-flag word tracks pending work.
 * Invalidation, pending checks and the lifecycle owner are all passed on to the header binding,
 * and executeBindings only clears the flags and rebinds the header.
 */
package com.brilerex.android.tv.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.brilerex.android.tv.R;

public class ActivityMainBindingImpl extends ActivityMainBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The 4 is the total slot count, the same count passed to mapBindings; the include at root
        // slot 0 places the layout_top binding in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[]{"layout_top"},
                new int[]{1}, new int[]{R.layout.layout_top});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tab_pager, 2);
        sViewsWithIds.put(R.id.tab_main, 3);
    }

    /**
     * Starting at -1 makes every bit read as dirty until the constructor calls invalidateAll; bit
     * 0x1 marks a header change and bit 0x2 a full invalidation.
     */
    private long mDirtyFlags = -1L;

    public ActivityMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: one observed field, the header at local id 0, which
        // onFieldChange dispatches on.
        super(bindingComponent, root, 1
                , (LayoutTopBinding) bindings[1]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (com.brilerex.android.tv.widget.TabHorizontalGridView) bindings[3]
                , (com.brilerex.android.tv.widget.TabViewPager) bindings[2]
        );
        // Registers header as a child binding so its changes arrive in onFieldChange with
        // localFieldId 0.
        setContainedBinding(this.header);
        this.mainRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing replaces any pending 0x1 bit with the full-invalidation
            // bit.
            mDirtyFlags = 0x2L;
        }
        header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the header counts as pending here, so this can return true even when
        // this binding's own flags are zero.
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        header.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id without storing anything; this class keeps no variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHeader(((LayoutTopBinding) object), fieldId);
        }
        return false;
    }
    private boolean onChangeHeader(LayoutTopBinding Header, int fieldId) {
        // Only fieldId 0 marks bit 0x1; any other field id is reported as no change.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Flags are cleared under the lock before the header is rebound, so a change that
            // arrives during executeBindingsOn sets new bits instead of being lost.
            mDirtyFlags = 0;
        }
        executeBindingsOn(header);
    }
    /* flag mapping
        flag 0 (0x1L): header
        flag 1 (0x2L): null
        flag mapping end*/
}
