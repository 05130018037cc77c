/*
 * Concrete binding for fragment_comment. It maps the layout's views into a 12-slot array, turns
 * the included empty-state view into its own binding, and passes everything to the parent
 * constructor. No variables are held and no fields are observed, so binding state is a single
 * dirty flag guarded by the instance lock. invalidateAll sets the flag and asks for a rebind,
 * hasPendingBindings reads it, and executeBindings clears it.
 */
package com.daltatra.android.tv.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.leanback.widget.VerticalGridView;

import com.daltatra.android.tv.widget.ScaleConstraintLayout;

import tv.ifvod.classic.R;

public class FragmentCommentBindingImpl extends FragmentCommentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers start at 1 because slot 0 is the ConstraintLayout root. For example,
        // R.id.comment_list takes slot 11 and becomes commentList, and R.id.empty_container takes
        // slot 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.empty_container, 1);
        sViewsWithIds.put(R.id.like_state, 2);
        sViewsWithIds.put(R.id.like_image, 3);
        sViewsWithIds.put(R.id.like_text, 4);
        sViewsWithIds.put(R.id.unlike_state, 5);
        sViewsWithIds.put(R.id.unlike_image, 6);
        sViewsWithIds.put(R.id.unlike_text, 7);
        sViewsWithIds.put(R.id.comment_title, 8);
        sViewsWithIds.put(R.id.comment_number, 9);
        sViewsWithIds.put(R.id.line, 10);
        sViewsWithIds.put(R.id.comment_list, 11);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public FragmentCommentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots: the root plus the eleven ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentCommentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are in the parent constructor's parameter order. Slot 1 holds the included
        // layout's root view, which is wrapped with LayoutVerticalEmptyBinding.bind when it was
        // found and passed as null when it was not.
        super(bindingComponent, root, 0
            , (VerticalGridView) bindings[11]
            , (TextView) bindings[9]
            , (TextView) bindings[8]
            , bindings[1] != null ? LayoutVerticalEmptyBinding.bind((View) bindings[1]) : null
            , (ImageView) bindings[3]
            , (ScaleConstraintLayout) bindings[2]
            , (TextView) bindings[4]
            , (View) bindings[10]
            , (ImageView) bindings[6]
            , (ScaleConstraintLayout) bindings[5]
            , (TextView) bindings[7]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the root's plain tag. setRootTag then links this binding to root so it can be
        // looked up from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // This runs after the fields are set, because the rebind it requests works on this
        // instance.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // hasPendingBindings treats this value, like any nonzero value, as pending.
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
        // Keeps no variable and returns true for any variableId.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The binding pass only clears the flag. No view changes, and hasPendingBindings reads
            // false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
