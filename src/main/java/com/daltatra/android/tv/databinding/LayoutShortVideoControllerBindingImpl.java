/*
 * Holds typed references to the views of the short-video controller layout. The static table maps
 * 30 view ids to slots 1 to 30 of the array that mapBindings fills, with slot 0 holding the root
 * ConstraintLayout. The private constructor casts each slot into the matching superclass field.
 * The binding has no variables and observes no fields, so a rebind only clears the dirty-flag
 * word. That word is the one piece of shared state, read and written under a lock on this:
 * invalidateAll sets it, hasPendingBindings tests it and executeBindings zeroes it.
 */
package com.daltatra.android.tv.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import tv.ifvod.classic.R;

public class LayoutShortVideoControllerBindingImpl extends LayoutShortVideoControllerBinding {

    /**
     * Null because this layout includes no other layouts, so mapBindings has no included bindings
     * to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each child view id to its fixed index in the bindings array; the constructor reads
     * views back by these indices, so an index changed here must be changed there too.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Index 0 is not used in this table because it belongs to the root view; numbering starts
        // at 1.
        sViewsWithIds.put(R.id.player_top_container, 1);
        sViewsWithIds.put(R.id.player_logo, 2);
        sViewsWithIds.put(R.id.bottom_control, 3);
        sViewsWithIds.put(R.id.short_title, 4);
        sViewsWithIds.put(R.id.upper_info, 5);
        sViewsWithIds.put(R.id.upper_container, 6);
        sViewsWithIds.put(R.id.upper_logo, 7);
        sViewsWithIds.put(R.id.upper_name, 8);
        sViewsWithIds.put(R.id.upper_fans, 9);
        sViewsWithIds.put(R.id.update_time, 10);
        sViewsWithIds.put(R.id.controller_layout, 11);
        sViewsWithIds.put(R.id.play_state, 12);
        sViewsWithIds.put(R.id.progress_time, 13);
        sViewsWithIds.put(R.id.video_time, 14);
        sViewsWithIds.put(R.id.seek_bar, 15);
        sViewsWithIds.put(R.id.down_arrow, 16);
        sViewsWithIds.put(R.id.like_state, 17);
        sViewsWithIds.put(R.id.like_text, 18);
        sViewsWithIds.put(R.id.collect_state, 19);
        sViewsWithIds.put(R.id.collect_text, 20);
        sViewsWithIds.put(R.id.unlike_state, 21);
        sViewsWithIds.put(R.id.unlike_text, 22);
        sViewsWithIds.put(R.id.attention_state, 23);
        sViewsWithIds.put(R.id.attention_text, 24);
        sViewsWithIds.put(R.id.choose_gather_text, 25);
        sViewsWithIds.put(R.id.clarity_text, 26);
        sViewsWithIds.put(R.id.speed_text, 27);
        sViewsWithIds.put(R.id.language, 28);
        sViewsWithIds.put(R.id.barrage_status, 29);
        sViewsWithIds.put(R.id.focus_tip, 30);
    }
    /**
     * The root view itself, taken from slot 0 of the bindings array.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public LayoutShortVideoControllerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Array size 31 is the root's slot 0 plus the 30 mapped ids, so the highest index read
        // later, 30, stays in range.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    /**
     * Receives the filled bindings array; any slot whose view the layout lacks would be null, and
     * the casts below pass that null through unchanged.
     */
    private LayoutShortVideoControllerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local field count, since no observable fields are tracked. The remaining
        // arguments must follow the superclass constructor's parameter order. For example,
        // bindings[23] is read first because that parameter comes first, not because of its index.
        super(bindingComponent, root, 0
            , (com.brilerex.android.tv.widget.ScaleConstraintLayout) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[29]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (com.brilerex.android.tv.widget.ScaleConstraintLayout) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[28]
            , (com.brilerex.android.tv.widget.ScaleConstraintLayout) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[13]
            , (android.widget.SeekBar) bindings[15]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[27]
            , (com.brilerex.android.tv.widget.ScaleConstraintLayout) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[10]
            , (com.brilerex.android.tv.widget.ScaleConstraintLayout) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[14]
            );
        // Slot 0 is cast to ConstraintLayout, so the inflated root must be of that type or a
        // ClassCastException is thrown.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag on the root view.
        this.mboundView0.setTag(null);
        // Attaches this binding to the root view.
        setRootTag(root);
        // Runs last, so the first rebind is requested only after every field above is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock on this makes the flag write visible to a thread calling hasPendingBindings or
        // executeBindings.
        synchronized(this) {
                // Sets the single dirty bit. This replaces the all-ones value the field starts
                // with, so any non-zero value means work is pending.
                mDirtyFlags = 0x1L;
        }
        // Called outside the synchronized block, so the lock is released before the rebind is
        // scheduled.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flag under the same lock that guards its writes.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * There are no variables to store, so the argument is ignored and true is returned for any id.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
