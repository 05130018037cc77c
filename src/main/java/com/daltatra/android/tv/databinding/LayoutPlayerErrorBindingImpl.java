/*
 * Concrete binding for the player-error layout, which declares no variables, so a binding pass
 * only clears a pending flag. The root LinearLayout and its two children come from a three-slot
 * array built by mapBindings. The constructor then tags the root and requests an initial rebind
 * through invalidateAll.
 */
package com.daltatra.android.tv.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import tv.ifvod.classic.R;

public class LayoutPlayerErrorBindingImpl extends LayoutPlayerErrorBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The root takes slot 0, and error_tip and refresh_button take slots 1 and 2, the
        // positions cast in the private constructor.
        sViewsWithIds.put(R.id.error_tip, 1);
        sViewsWithIds.put(R.id.refresh_button, 2);
    }
    /**
     * Starts at -1 so hasPendingBindings reports true until the first executeBindings resets it to
     * 0.
     */
    private long dirtyFlags = -1;

    public LayoutPlayerErrorBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View v) {
        this(bindingComponent, v, ViewDataBinding.mapBindings(bindingComponent, v, 3, sIncludes, sViewsWithIds));
    }
    private LayoutPlayerErrorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (LinearLayout) bindings[0], (TextView) bindings[1], (Button) bindings[2]);
        // Clears the root's existing tag before setRootTag stores this binding there for later
        // lookups.
        errorContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
