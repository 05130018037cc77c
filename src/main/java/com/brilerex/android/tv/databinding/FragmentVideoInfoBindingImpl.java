/*
 * Binds a VideoModel into eight text views of the video-info fragment layout and leaves the title
 * views unbound. setInfo stores the model, sets dirty bit 0x1 and asks for a rebind. invalidateAll
 * sets bit 0x2 instead, and the constructor calls it so the first frame is bound. executeBindings
 * takes and clears the flags under the object lock. If either bit is set, it reads the model,
 * formats the score, play count, description and actors, and writes all eight views in one pass.
 */
package com.brilerex.android.tv.databinding;

import android.text.Html;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.blankj.utilcode.util.StringUtils;
import com.brilerex.android.tv.R;
import com.brilerex.android.tv.fragment.model.VideoModel;
import com.brilerex.android.tv.utils.NormalUtil;

public class FragmentVideoInfoBindingImpl extends FragmentVideoInfoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These views have ids but no binding expressions, so they take the array slots after the
        // eight bound text views (1 to 8) and the root (0).
        sViewsWithIds.put(R.id.line, 9);
        sViewsWithIds.put(R.id.video_director_title, 10);
        sViewsWithIds.put(R.id.video_actor_title, 11);
        sViewsWithIds.put(R.id.video_des_title, 12);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public FragmentVideoInfoBindingImpl (DataBindingComponent bindingComponent, @NonNull View root) {
        // The 13 slots are the root, eight bound views and four id-only views; indexes 9 to 12
        // come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private FragmentVideoInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked, and each cast must match the view type
        // that mapBindings stored in that slot.
        super(bindingComponent, root , 0
            , (View) bindings[9]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[11]
            , (TextView) bindings[7]
            , (TextView) bindings[5]
            , (TextView) bindings[8]
            , (TextView) bindings[12]
            , (TextView) bindings[6]
            , (TextView) bindings[10]
            , (TextView) bindings[1]
            , (TextView) bindings[4]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the layout tags that mapBindings used to find the bound views, then the root tag
        // marks the view as owned by this binding.
        this.mboundView0.setTag(null);
        this.playCount.setTag(null);
        this.playScore.setTag(null);
        this.videoActors.setTag(null);
        this.videoCategory.setTag(null);
        this.videoDes.setTag(null);
        this.videoDirector.setTag(null);
        this.videoName.setTag(null);
        this.videoType.setTag(null);
        setRootTag(root);
        // Schedules the first bind so the views show the current (initially null) model.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the invalidate-all bit; executeBindings tests mask 0x3, so this
                // forces the same full rebind that a new model does.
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
        // Returns false for any other id so the caller can tell the variable is not part of this
        // layout.
        boolean variableSet = true;
        // 1 is the id of the info variable
        if (1 == variableId) {
            setInfo((VideoModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setInfo(@Nullable VideoModel Info) {
        this.mInfo = Info;
        synchronized(this) {
            // The dirty bit is set under the lock because executeBindings reads and clears the
            // flags under that same lock.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since the model is held as a plain reference and no field changes are
        // observed.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and reset together, so a setInfo that arrives during binding
            // sets a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        VideoModel info = mInfo;
        String infoVideoSpannedDescription = null;
        String infoVideoSpannedRescale = null;
        String infoVideoSpannedScore = null;
        String stringValueInfoOtherDes = null;
        String infoVideoSpannedTitle = null;
        int infoPlayCount = 0;
        String infoPlayCountText = null;
        String stringValueInfoActoR = null;
        String infoTypeName = null;
        String infoDirector = null;
        Spanned infoVideoSpannedIntroduction = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model every field stays null and the count stays 0, so the text
                // views are cleared but the score format and play count formatter still run with
                // those values.
                if (info != null) {
                    // read info.score
                    infoVideoSpannedScore = info.getScore();
                    // read info.playCount
                    infoPlayCount = info.getPlayCount();
                    // read info.typeName
                    infoTypeName = info.getTypeName();
                    // read info.actor
                    stringValueInfoActoR = info.getActor();
                    // read info.otherDes
                    stringValueInfoOtherDes = info.getOtherDes();
                    // read info.director
                    infoDirector = info.getDirector();
                    // read info.description
                    infoVideoSpannedDescription = info.getDescription();
                    // read info.title
                    infoVideoSpannedTitle = info.getTitle();
                }


                // read com.blankj.utilcode.util.StringUtils.getString(@com.brilerex.android.tv:string/score,info.score)
                infoVideoSpannedScore = StringUtils.getString(R.string.score, infoVideoSpannedScore);
                // read com.brilerex.android.tv.utils.NormalUtil.formatPlayCount(info.playCount)
                infoPlayCountText = NormalUtil.formatPlayCount(infoPlayCount);
                // read android.text.Html.fromHtml(info.description)
                infoVideoSpannedIntroduction = Html.fromHtml(infoVideoSpannedDescription);
                // read info.actor.replace(',', ' ')
                infoVideoSpannedRescale = stringValueInfoActoR!=null? stringValueInfoActoR.replace(',', ' '):null;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.playCount, infoPlayCountText);
            TextViewBindingAdapter.setText(this.playScore, infoVideoSpannedScore);
            TextViewBindingAdapter.setText(this.videoActors, infoVideoSpannedRescale);
            TextViewBindingAdapter.setText(this.videoCategory, stringValueInfoOtherDes);
            TextViewBindingAdapter.setText(this.videoDes, infoVideoSpannedIntroduction);
            TextViewBindingAdapter.setText(this.videoDirector, infoDirector);
            TextViewBindingAdapter.setText(this.videoName, infoVideoSpannedTitle);
            TextViewBindingAdapter.setText(this.videoType, infoTypeName);
        }
    }

    /**
     * The all-ones start value is replaced by 0x2 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

}
