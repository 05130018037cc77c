/*
 * Binds the profile screen layout, which has no variables and no included layouts. The static id
 * table maps 29 view ids to slots 1 through 29, mapBindings fills a 30-slot array, and the private
 * constructor passes those views to the parent in its parameter order while keeping the root
 * scroll view itself. The dirty-flag word uses a single bit: invalidateAll sets it and
 * executeBindings clears it, and hasPendingBindings only reads it.
 */
package com.brilerex.android.tv.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brilerex.android.tv.R;

public class ActivityMineBindingImpl extends ActivityMineBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Null, so mapBindings fills every slot either from sViewsWithIds or as slot 0, the root.
        sIncludes = null;
        // Each value is the index the constructor reads from the bindings array; values must stay
        // unique and below 30, the count given to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mine_title, 1);
        sViewsWithIds.put(R.id.user_info, 2);
        sViewsWithIds.put(R.id.username, 3);
        sViewsWithIds.put(R.id.immediately_login, 4);
        sViewsWithIds.put(R.id.mine_login, 5);
        sViewsWithIds.put(R.id.user_info_line1, 6);
        sViewsWithIds.put(R.id.vip_name, 7);
        sViewsWithIds.put(R.id.no_open, 8);
        sViewsWithIds.put(R.id.image_no_open_vip, 9);
        sViewsWithIds.put(R.id.vip_grade, 10);
        sViewsWithIds.put(R.id.image_vip_grade, 11);
        sViewsWithIds.put(R.id.tv_vip_grade, 12);
        sViewsWithIds.put(R.id.tv_vip_end, 13);
        sViewsWithIds.put(R.id.open_vip, 14);
        sViewsWithIds.put(R.id.tv_mine_vip_tips, 15);
        sViewsWithIds.put(R.id.user_header, 16);
        sViewsWithIds.put(R.id.history_record_title, 17);
        sViewsWithIds.put(R.id.mine_history_record, 18);
        sViewsWithIds.put(R.id.collection_title, 19);
        sViewsWithIds.put(R.id.mine_collection, 20);
        sViewsWithIds.put(R.id.more_setting_title, 21);
        sViewsWithIds.put(R.id.check_update, 22);
        sViewsWithIds.put(R.id.tv_update_content, 23);
        sViewsWithIds.put(R.id.tv_update_count, 24);
        sViewsWithIds.put(R.id.comment_problem, 25);
        sViewsWithIds.put(R.id.agreement_policy, 26);
        sViewsWithIds.put(R.id.jump_setting, 27);
        sViewsWithIds.put(R.id.tv_jump_setting_content, 28);
        sViewsWithIds.put(R.id.switch_jump_setting, 29);
    }

    /**
     * Starting at -1 marks everything dirty until invalidateAll in the constructor narrows it to
     * the single bit 0x1.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public ActivityMineBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 30 is one slot for the root plus the 29 id entries above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }

    private ActivityMineBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed, which is why onFieldChange always
        // returns false. The casts must follow the parent constructor's parameter order; for
        // example, the first argument is slot 26, the view with id agreement_policy.
        super(bindingComponent, root, 0
                , (com.brilerex.android.tv.widget.ScaleConstraintLayout) bindings[26]
                , (com.brilerex.android.tv.widget.ScaleConstraintLayout) bindings[22]
                , (android.widget.TextView) bindings[19]
                , (com.brilerex.android.tv.widget.ScaleConstraintLayout) bindings[25]
                , (android.widget.TextView) bindings[17]
                , (android.widget.ImageView) bindings[9]
                , (android.widget.ImageView) bindings[11]
                , (com.brilerex.android.tv.widget.ScaleConstraintLayout) bindings[4]
                , (com.brilerex.android.tv.widget.ScaleConstraintLayout) bindings[27]
                , (com.brilerex.android.tv.widget.BaseHistoryVerticalGridView) bindings[20]
                , (com.brilerex.android.tv.widget.BaseHistoryVerticalGridView) bindings[18]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[21]
                , (android.widget.TextView) bindings[8]
                , (com.brilerex.android.tv.widget.ScaleConstraintLayout) bindings[14]
                , (com.suke.widget.SwitchButton) bindings[29]
                , (android.widget.TextView) bindings[28]
                , (android.widget.TextView) bindings[15]
                , (android.widget.TextView) bindings[23]
                , (android.widget.TextView) bindings[24]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[12]
                , (android.widget.ImageView) bindings[16]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
                , (android.view.View) bindings[6]
                , (android.widget.TextView) bindings[3]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
                , (android.widget.TextView) bindings[7]
        );
        // Slot 0 is the root view, kept in this class rather than passed to the parent.
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        // The root's plain tag is cleared before setRootTag links the root view to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings to run later rather than running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Only this binding's own flags are checked, since it holds no child bindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any id without storing anything, as the layout binds no variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no notification ever marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flags is the whole job: with no expressions to evaluate, executing only
            // resets pending state so hasPendingBindings then returns false.
            mDirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): null
        flag mapping end*/
}
