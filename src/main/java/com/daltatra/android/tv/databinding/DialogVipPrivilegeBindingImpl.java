/*
 * Concrete binding for dialog_vip_privilege. It collects the layout's views by id into a 12-slot
 * array and passes them to the parent constructor in the order that constructor expects. No
 * variables or observed fields are kept, so binding work comes down to one dirty flag guarded by
 * synchronized(this). invalidateAll sets the flag and requests a rebind, hasPendingBindings tests
 * it, and executeBindings resets it to zero.
 */
package com.daltatra.android.tv.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.daltatra.android.tv.widget.ScaleConstraintLayout;

import tv.ifvod.classic.R;

public class DialogVipPrivilegeBindingImpl extends DialogVipPrivilegeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Gives each id a slot starting at 1, because slot 0 is the LinearLayout root. For
        // example, R.id.enable_list takes slot 4, which becomes enableList, and R.id.disable_list
        // takes slot 9, which becomes disableList.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vip_privilege_item, 1);
        sViewsWithIds.put(R.id.vip_dialog_text, 2);
        sViewsWithIds.put(R.id.vip_privilege_dialog_tips, 3);
        sViewsWithIds.put(R.id.enable_list, 4);
        sViewsWithIds.put(R.id.disable_tip, 5);
        sViewsWithIds.put(R.id.left_line, 6);
        sViewsWithIds.put(R.id.support_pay_title, 7);
        sViewsWithIds.put(R.id.right_line, 8);
        sViewsWithIds.put(R.id.disable_list, 9);
        sViewsWithIds.put(R.id.immediately_know, 10);
        sViewsWithIds.put(R.id.vip_privilege_know, 11);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public DialogVipPrivilegeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots: the root plus the eleven ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private DialogVipPrivilegeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent constructor's parameter order, not slot order. That is
        // why slot 9 comes first as disableList and slot 1 comes tenth as vipPrivilegeItem.
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[9]
            , (ConstraintLayout) bindings[5]
            , (RecyclerView) bindings[4]
            , (ScaleConstraintLayout) bindings[10]
            , (View) bindings[6]
            , (View) bindings[8]
            , (TextView) bindings[7]
            , (ImageView) bindings[2]
            , (TextView) bindings[3]
            , (ConstraintLayout) bindings[1]
            , (TextView) bindings[11]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's plain tag. setRootTag then attaches this binding to root so it can be
        // retrieved from the view later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // This has to follow the field assignments, because requestRebind may lead to
        // executeBindings on this instance.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings return true.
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
        // No variable is stored, and the method returns true whatever variableId is passed.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, so changes to observed fields never mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resets the flag under the lock without touching any view, so hasPendingBindings
            // reports false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
