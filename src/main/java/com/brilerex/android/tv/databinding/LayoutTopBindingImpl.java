/*
 * Binds the top bar layout to a HeaderViewModel. The constructor resolves the layout's views into
 * a slot array, hands them to the LayoutTopBinding fields and marks everything dirty. setViewModel
 * stores the model and sets dirty bit 0x1, and invalidateAll sets bit 0x2. Each rebind runs
 * executeBindings, which reads and clears mDirtyFlags under the lock. When either bit is set, one
 * cached OnClickListenerImpl pointing at the current model is attached to the history, mine,
 * search and vip containers, so a click on any of the four ends in HeaderViewModel.onHomeTopClick
 * with the clicked view.
 */
package com.brilerex.android.tv.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brilerex.android.tv.R;

public class LayoutTopBindingImpl extends LayoutTopBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps view IDs to slots in the 12-entry bindings array; slots 0 to 4 are not listed here
        // because mapBindings resolves them from their binding tags (the container and the four
        // clickable ScaleConstraintLayout items), which is why the constructor clears those tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.search, 5);
        sViewsWithIds.put(R.id.history, 6);
        sViewsWithIds.put(R.id.mine, 7);
        sViewsWithIds.put(R.id.vip, 8);
        sViewsWithIds.put(R.id.select_area, 9);
        sViewsWithIds.put(R.id.top_logo, 10);
        sViewsWithIds.put(R.id.line, 11);
    }
    /**
     * Cached listener, created on the first rebind with a non-null model and then retargeted
     * through setValue on later rebinds instead of being allocated again.
     */
    @Nullable
    private OnClickListenerImpl mViewModelOnHomeTopClickAndroidViewViewOnClickListener;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public LayoutTopBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // A slot count of 12 covers indices 0 to 11, the highest index used by sViewsWithIds and
        // by the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private LayoutTopBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are tracked; the cast order must
        // match the LayoutTopBinding constructor's parameters, e.g. bindings[0] is the root
        // container.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (com.brilerex.android.tv.widget.ScaleConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.brilerex.android.tv.widget.ScaleConstraintLayout) bindings[2]
            , (android.widget.ImageView) bindings[10]
            , (com.brilerex.android.tv.widget.ScaleConstraintLayout) bindings[3]
            , (com.brilerex.android.tv.widget.ScaleConstraintLayout) bindings[1]
            , (com.brilerex.android.tv.widget.ScaleConstraintLayout) bindings[4]
            , (android.widget.TextView) bindings[8]
            );
        this.topContainer.setTag(null);
        this.topHistory.setTag(null);
        this.topMine.setTag(null);
        this.topSearch.setTag(null);
        this.topVip.setTag(null);
        // Ties this binding to the root view so a later lookup of the binding for that root finds
        // this instance.
        setRootTag(root);
        // The all-ones field initializer of mDirtyFlags runs after super returns and before this
        // line, so invalidateAll narrows it to 0x2 and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 forces a full pass; executeBindings tests mask 0x3, so the listeners are
                // reattached even when the model did not change.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, such as one left by setViewModel before the next executeBindings,
            // counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 4 is the binding id of the viewModel variable
        if (4 == variableId) {
            setViewModel((com.brilerex.android.tv.base.viewmodel.HeaderViewModel) variable);
        }
        else {
            // Any other id is not a variable of this layout, and returning false tells the caller
            // that nothing was set.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.brilerex.android.tv.base.viewmodel.HeaderViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 records the model change and stays set until executeBindings copies and
            // clears the flags.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so every change is reported as not handled.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing together under the lock means a setViewModel arriving during this
        // pass sets a fresh bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.brilerex.android.tv.base.viewmodel.HeaderViewModel viewModel = mViewModel;
        OnClickListenerImpl viewModelOnHomeTopClickAndroidViewViewOnClickListener = null;

        // Example: after setViewModel alone, dirtyFlags is 0x1 and 0x1 & 0x3 is nonzero, so the
        // listener is prepared; with flags of 0 nothing runs.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model the local listener stays null, and the next block sets a null
                // listener on all four views.
                if (viewModel != null) {
                    // read viewModel::onHomeTopClick
                    viewModelOnHomeTopClickAndroidViewViewOnClickListener = mViewModelOnHomeTopClickAndroidViewViewOnClickListener;
                    if (viewModelOnHomeTopClickAndroidViewViewOnClickListener == null) {
                        viewModelOnHomeTopClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                        mViewModelOnHomeTopClickAndroidViewViewOnClickListener = viewModelOnHomeTopClickAndroidViewViewOnClickListener;
                    }
                    // The model was checked non-null above, so setValue returns the cached
                    // listener itself.
                    viewModelOnHomeTopClickAndroidViewViewOnClickListener = viewModelOnHomeTopClickAndroidViewViewOnClickListener.setValue(viewModel);
                }
        }
        // The listener computed above, possibly null, is applied only when bit 0x1 or 0x2 was set.
        if ((dirtyFlags & 0x3L) != 0) {
            this.topHistory.setOnClickListener(viewModelOnHomeTopClickAndroidViewViewOnClickListener);
            this.topMine.setOnClickListener(viewModelOnHomeTopClickAndroidViewViewOnClickListener);
            this.topSearch.setOnClickListener(viewModelOnHomeTopClickAndroidViewViewOnClickListener);
            this.topVip.setOnClickListener(viewModelOnHomeTopClickAndroidViewViewOnClickListener);
        }
    }

    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Model the click is forwarded to, replaced on every rebind through setValue.
         */
        private com.brilerex.android.tv.base.viewmodel.HeaderViewModel value;
        public OnClickListenerImpl setValue(com.brilerex.android.tv.base.viewmodel.HeaderViewModel value) {
            this.value = value;
            // Returning null for a null model lets the caller clear the click listener rather than
            // attach one with no model.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // The clicked view is passed through, so the model receives which of the four top
            // items was clicked.
            this.value.onHomeTopClick(arg0); 
        }
    }
}
