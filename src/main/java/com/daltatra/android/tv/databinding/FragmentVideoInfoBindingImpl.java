/*
 * Binds a VideoModel to eight TextViews of the fragment_video_info layout. setInfo, or setVariable
 * with id 1, stores the model, sets dirty bit 0x1 and requests a rebind, while invalidateAll sets
 * bit 0x2. executeBindings copies and clears the flags under the lock, then, if either bit is set,
 * reads the model, derives display strings and pushes all eight texts. Views without expressions
 * come from sViewsWithIds at slots 9 to 15, and the eight text targets occupy slots 1 to 8.
 */
package com.daltatra.android.tv.databinding;

import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import tv.ifvod.classic.R;

public class FragmentVideoInfoBindingImpl extends FragmentVideoInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Lists only the seven views that receive no text, at slots 9 to 15; slots 1 to 8 belong
        // to the TextViews filled in executeBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.language_line, 9);
        sViewsWithIds.put(R.id.score_line, 10);
        sViewsWithIds.put(R.id.score_container, 11);
        sViewsWithIds.put(R.id.line, 12);
        sViewsWithIds.put(R.id.video_director_title, 13);
        sViewsWithIds.put(R.id.video_actor_title, 14);
        sViewsWithIds.put(R.id.video_des_title, 15);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentVideoInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 16 slots are the root at 0, the eight bound TextViews at 1 to 8 and the seven
        // id-mapped views at 9 to 15.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentVideoInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[12]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[11]
            , (android.view.View) bindings[10]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the tags on the eight bound TextViews after mapBindings has used them to place
        // those views in their slots.
        this.playCount.setTag(null);
        this.videoActors.setTag(null);
        this.videoCategory.setTag(null);
        this.videoDes.setTag(null);
        this.videoDirector.setTag(null);
        this.videoLanguage.setTag(null);
        this.videoName.setTag(null);
        this.videoType.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns bit 0x2 rather than OR-ing it in, but executeBindings tests the mask
                // 0x3, so this still triggers a full pass.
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
        // Id 1 is the same id that setInfo passes to notifyPropertyChanged; any other id returns
        // false and changes nothing.
        if (1 == variableId) {
            setInfo((com.daltatra.android.tv.fragment.model.VideoModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setInfo(@Nullable com.daltatra.android.tv.fragment.model.VideoModel Info) {
        // The field is written outside the lock; setting the dirty bit afterwards makes the next
        // pass read the new model.
        this.mInfo = Info;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells property listeners that the value with id 1 changed before the rebind is
        // scheduled.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed together under the lock, so a setInfo call made during
        // this pass sets a fresh bit and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read once into a local, so every text in this pass comes from the same
        // VideoModel even if setInfo runs meanwhile.
        com.daltatra.android.tv.fragment.model.VideoModel info = mInfo;
        int infoPlayCount = 0;
        String infoTypeName = null;
        String infoActor = null;
        String infoOtherDes = null;
        String infoDirector = null;
        String infoDescription = null;
        String infoCidMapper = null;
        String infoTitle = null;
        String playCountText = null;
        Spanned infoDescriptionHtml = null;
        String infoActorText = null;

        // The mask 0x3 covers both the info bit and the invalidateAll bit, so either a new model
        // or a full invalidation recomputes all eight texts.
        if ((dirtyFlags & 0x3L) != 0) {



                // When info is null, the locals keep their defaults, a play count of 0 and null
                // strings, and these defaults still pass through the derivations and setters
                // below.
                if (info != null) {
                    // read info.getPlayCount()
                    infoPlayCount = info.getPlayCount();
                    // read info.getTypeName()
                    infoTypeName = info.getTypeName();
                    // read info.getActor()
                    infoActor = info.getActor();
                    // read info.getOtherDes()
                    infoOtherDes = info.getOtherDes();
                    // read info.getDirector()
                    infoDirector = info.getDirector();
                    // read info.getDescription()
                    infoDescription = info.getDescription();
                    // read info.getCidMapper()
                    infoCidMapper = info.getCidMapper();
                    // read info.getTitle()
                    infoTitle = info.getTitle();
                }


                // read CountFormatter.format(info.getPlayCount())
                playCountText = com.daltatra.android.tv.utils.CountFormatter.format(infoPlayCount);
                // read android.text.Html.fromHtml(info.getDescription())
                infoDescriptionHtml = android.text.Html.fromHtml(infoDescription);
                // read info.getActor().replace(',', ' ')
                infoActorText = ((infoActor) != null) ? infoActor.replace(',', ' ') : null;
        }
        // There is no per-field check, so every pass rewrites all eight views, even those whose
        // values did not change.
        if ((dirtyFlags & 0x3L) != 0) {

            // The play count is always shown through CountFormatter.format, including the default
            // 0 used when info is null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.playCount, playCountText);
            // Each comma in the actor list becomes a space, so "A,B" is shown as "A B"; a null
            // actor list leaves null text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.videoActors, infoActorText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.videoCategory, infoCidMapper);
            // videoDes receives the Spanned produced by Html.fromHtml, so markup in the
            // description is shown as styled text rather than as raw tags.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.videoDes, infoDescriptionHtml);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.videoDirector, infoDirector);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.videoLanguage, infoOtherDes);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.videoName, infoTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.videoType, infoTypeName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): info
        flag 1 (0x2L): invalidateAll
    flag mapping end*/
}
