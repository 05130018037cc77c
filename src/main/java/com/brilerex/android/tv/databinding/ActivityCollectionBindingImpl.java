/*
 * Binds activity_collection, where the only expression wires a click on the clear-all view to the
 * view model's showDialogClear. Two dirty bits drive updates: 0x1 marks a new view model and 0x2
 * marks a full invalidation, and executeBindings acts when either is set. Setting the model,
 * through setViewModel or through setVariable with id 4, marks the bit, notifies property
 * observers and requests a rebind, after which executeBindings installs or clears the click
 * listener. A single OnClickListenerImpl is created on first use and then reused, with its target
 * swapped on each rebind.
 */
package com.brilerex.android.tv.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brilerex.android.tv.R;

public class ActivityCollectionBindingImpl extends ActivityCollectionBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root and clearAll takes slot 1, which has no entry in this id table, for 8
        // slots in all.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.empty, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.history_record_logo, 4);
        sViewsWithIds.put(R.id.login_tip, 5);
        sViewsWithIds.put(R.id.order_tab, 6);
        sViewsWithIds.put(R.id.collect_grid, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private OnClickListenerImpl mViewModelShowDialogClearAndroidViewViewOnClickListener;

    public ActivityCollectionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityCollectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.brilerex.android.tv.widget.ScaleConstraintLayout) bindings[1]
            , (com.brilerex.android.tv.widget.BaseHistoryVerticalGridView) bindings[7]
            , bindings[2] != null ? LayoutMoreRecommandBinding.bind((android.view.View) bindings[2]) : null
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (com.brilerex.android.tv.widget.BaseHorizontalGridView) bindings[6]
            , (android.widget.TextView) bindings[3]
            );
        this.clearAll.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the full-invalidation bit so the first executeBindings attaches the listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        // Id 4 is the only id this binding accepts; any other id returns false and leaves state
        // unchanged.
        if (4 == variableId) {
            setViewModel((com.brilerex.android.tv.activity.viewmodel.CollectionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.brilerex.android.tv.activity.viewmodel.CollectionViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Uses the same id 4 as setVariable, telling observers of this binding that the property
        // changed.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the flags in one locked step, so a change made while bindings run
        // sets fresh bits for a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.brilerex.android.tv.activity.viewmodel.CollectionViewModel viewModel = mViewModel;
        OnClickListenerImpl viewModelShowDialogClearAndroidViewViewOnClickListener = null;

        // For example, after setViewModel(vm) the flags are 0x1, and 0x1 & 0x3 is nonzero, so the
        // listener is rebuilt with vm; with a null model it stays null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel::showDialogClear
                    viewModelShowDialogClearAndroidViewViewOnClickListener = (((mViewModelShowDialogClearAndroidViewViewOnClickListener == null) ? (mViewModelShowDialogClearAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelShowDialogClearAndroidViewViewOnClickListener).setValue(viewModel));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // A null model passes null here, removing any earlier click listener.
            this.clearAll.setOnClickListener(((android.view.View.OnClickListener)viewModelShowDialogClearAndroidViewViewOnClickListener));
        }
    }
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.brilerex.android.tv.activity.viewmodel.CollectionViewModel value;
        public OnClickListenerImpl setValue(com.brilerex.android.tv.activity.viewmodel.CollectionViewModel viewModel) {
            this.value = viewModel;
            // Returns null for a null model, so the caller installs no listener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to showDialogClear on the model that was held at the last
            // rebind.
            this.value.showDialogClear(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
