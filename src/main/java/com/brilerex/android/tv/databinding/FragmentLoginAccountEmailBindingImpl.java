/*
 * Binds the email login layout by mapping eight view ids to slots 1 to 8, with the root
 * ConstraintLayout in slot 0. The views are handed to the superclass in its alphabetical parameter
 * order. Nothing is bound from variables or observable fields, so the dirty flag alone records
 * whether a rebind is pending: it is set by invalidateAll, cleared by executeBindings and read by
 * hasPendingBindings.
 */
package com.brilerex.android.tv.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brilerex.android.tv.R;

public class FragmentLoginAccountEmailBindingImpl extends FragmentLoginAccountEmailBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // For example, R.id.errorTips goes to slot 5 and becomes the first superclass argument as
        // a TextView, while login_phone_number_edit in slot 1 is passed fifth.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.login_phone_number_edit, 1);
        sViewsWithIds.put(R.id.login_password_edit, 2);
        sViewsWithIds.put(R.id.look_password, 3);
        sViewsWithIds.put(R.id.image_look_password, 4);
        sViewsWithIds.put(R.id.errorTips, 5);
        sViewsWithIds.put(R.id.login, 6);
        sViewsWithIds.put(R.id.login_user_agreement, 7);
        sViewsWithIds.put(R.id.tv_login_user_agreement, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentLoginAccountEmailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots cover the root and the eight mapped ids, the highest being 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentLoginAccountEmailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No local observable fields are tracked, and each cast must match the view's class in the
        // layout or construction fails.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (com.brilerex.android.tv.widget.ScaleConstraintLayout) bindings[6]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[1]
            , (com.brilerex.android.tv.widget.ScaleConstraintLayout) bindings[7]
            , (com.brilerex.android.tv.widget.ScaleConstraintLayout) bindings[3]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Once held, the root's tag is cleared, and setRootTag then links the root view back to
        // this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the flag to 0x1 and schedules the first pass right away.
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
        // Reading under the same lock as the writes keeps the answer consistent with a pass
        // running on another thread.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Any id is accepted and its value discarded, because there are no variable fields.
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
     * The pass only resets the flag, so pending stays false until invalidateAll runs again.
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
