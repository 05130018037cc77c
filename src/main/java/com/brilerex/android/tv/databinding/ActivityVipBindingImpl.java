/*
 * Concrete binding for activity_vip. A static table maps each view id to a slot index. The public
 * constructor asks ViewDataBinding.mapBindings to walk the inflated hierarchy and fill an array of
 * 42 slots: slot 0 for the root plus the 41 mapped ids. The private constructor then casts each
 * slot into the matching superclass field. A single dirty-flag word, guarded by the instance lock,
 * records whether a rebind is pending; invalidateAll raises it and executeBindings clears it
 * without touching any view, since the class holds no variables or observed fields.
 */
package com.brilerex.android.tv.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brilerex.android.tv.R;

public class ActivityVipBindingImpl extends ActivityVipBinding  {

    /**
     * Null because no included layouts are mapped, so mapBindings fills slots only from
     * sViewsWithIds.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The values are the array indices the private constructor reads, e.g. R.id.vip_title goes
        // to slot 1, which becomes vipTitle. Index 0 is kept for the root, so a new id needs an
        // unused index, a larger count in mapBindings and a matching cast.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.vip_title, 1);
        sViewsWithIds.put(R.id.vip_tip, 2);
        sViewsWithIds.put(R.id.vip_data, 3);
        sViewsWithIds.put(R.id.login_account, 4);
        sViewsWithIds.put(R.id.privilege_introduction, 5);
        sViewsWithIds.put(R.id.comment_problem, 6);
        sViewsWithIds.put(R.id.center_line, 7);
        sViewsWithIds.put(R.id.type_container, 8);
        sViewsWithIds.put(R.id.left_type, 9);
        sViewsWithIds.put(R.id.type_name_left, 10);
        sViewsWithIds.put(R.id.right_type, 11);
        sViewsWithIds.put(R.id.type_name_right, 12);
        sViewsWithIds.put(R.id.indulgence, 13);
        sViewsWithIds.put(R.id.type_tip_right, 14);
        sViewsWithIds.put(R.id.type_line, 15);
        sViewsWithIds.put(R.id.vip_set_meal, 16);
        sViewsWithIds.put(R.id.vip_line, 17);
        sViewsWithIds.put(R.id.pay_agreement, 18);
        sViewsWithIds.put(R.id.vip_set_meal_details, 19);
        sViewsWithIds.put(R.id.vip_scan_qrcode, 20);
        sViewsWithIds.put(R.id.qr_code, 21);
        sViewsWithIds.put(R.id.sale_off_container, 22);
        sViewsWithIds.put(R.id.vip_off_sale, 23);
        sViewsWithIds.put(R.id.off_sale_tip, 24);
        sViewsWithIds.put(R.id.tv_scan_use_type, 25);
        sViewsWithIds.put(R.id.support_pay_type, 26);
        sViewsWithIds.put(R.id.left_line, 27);
        sViewsWithIds.put(R.id.support_pay_title, 28);
        sViewsWithIds.put(R.id.right_line, 29);
        sViewsWithIds.put(R.id.shows_pay_type, 30);
        sViewsWithIds.put(R.id.not_login_tip, 31);
        sViewsWithIds.put(R.id.tip_title, 32);
        sViewsWithIds.put(R.id.enable_list, 33);
        sViewsWithIds.put(R.id.disable_title_container, 34);
        sViewsWithIds.put(R.id.left, 35);
        sViewsWithIds.put(R.id.disable_tip, 36);
        sViewsWithIds.put(R.id.right, 37);
        sViewsWithIds.put(R.id.disable_list, 38);
        sViewsWithIds.put(R.id.disable_image, 39);
        sViewsWithIds.put(R.id.type_tip_left, 40);
        sViewsWithIds.put(R.id.vip_type, 41);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * 42 is the array size mapBindings allocates: the root at 0 plus indices 1 to 41. It has to
     * exceed the largest index in sViewsWithIds, or that entry has no slot.
     */
    public ActivityVipBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 42, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast must match the widget type the layout uses for that id, or construction fails with
     * ClassCastException; the 0 tells the superclass there are no observed local fields.
     */
    private ActivityVipBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (com.brilerex.android.tv.widget.ScaleConstraintLayout) bindings[6]
            , (android.widget.ImageView) bindings[39]
            , (androidx.recyclerview.widget.RecyclerView) bindings[38]
            , (android.widget.TextView) bindings[36]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[34]
            , (androidx.recyclerview.widget.RecyclerView) bindings[33]
            , (android.widget.ImageView) bindings[13]
            , (android.view.View) bindings[35]
            , (android.view.View) bindings[27]
            , (com.brilerex.android.tv.widget.ScaleConstraintLayout) bindings[9]
            , (com.brilerex.android.tv.widget.ScaleConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[31]
            , (android.widget.TextView) bindings[24]
            , (com.brilerex.android.tv.widget.ScaleConstraintLayout) bindings[18]
            , (com.brilerex.android.tv.widget.ScaleConstraintLayout) bindings[5]
            , (android.widget.ImageView) bindings[21]
            , (android.view.View) bindings[37]
            , (android.view.View) bindings[29]
            , (com.brilerex.android.tv.widget.ScaleConstraintLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[22]
            , (androidx.recyclerview.widget.RecyclerView) bindings[30]
            , (android.widget.TextView) bindings[28]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.TextView) bindings[25]
            , (android.widget.LinearLayout) bindings[8]
            , (android.view.View) bindings[15]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[17]
            , (android.widget.TextView) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (com.brilerex.android.tv.widget.BaseVerticalGridView) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[41]
            );
        // Slot 0 holds the root ConstraintLayout, which has no public field of its own.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag; setRootTag then attaches this binding to the root view so it can
        // be found from that view later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a first rebind, so hasPendingBindings reports true
        // until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Both this write and the one in executeBindings hold the instance lock, so they cannot
        // interleave on mDirtyFlags across threads.
        synchronized(this) {
                // Only bit 0 is used: 1 means a full rebind is due.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings through the superclass rather than running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero means invalidateAll has run since the last executeBindings; before the
            // constructor's invalidateAll the field still holds its all-ones initial value, which
            // also reads as pending.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are held here, so every id is reported as set and the value is dropped.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so there are no observables whose changes could call for a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clears the flag under the lock; no view updates follow because nothing is bound, so
        // hasPendingBindings returns false until the next invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
