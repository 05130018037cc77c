/*
 * Implements the video detail binding. mapBindings fills a 27-slot array, using the include table
 * and the id table, and the private constructor casts the slots into the parent's fields. The two
 * variable setters each set a bit in mDirtyFlags and schedule a rebind. executeBindings reads and
 * clears the flags under the lock, then recomputes only the outputs whose inputs changed: click
 * listeners come from the view model, texts from the item model, and the category line from both.
 * The header binding gets the same invalidation, lifecycle owner and execution, so it stays in
 * step with this one.
 */
package com.brilerex.android.tv.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brilerex.android.tv.R;
import com.brilerex.android.tv.activity.viewmodel.VideoDetailViewModel;

public class ActivityVideoDetailBindingImpl extends ActivityVideoDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The include table covers all 27 slots. Slot 0 (the root) includes layout_top, and the
        // resulting binding goes into slot 14.
        sIncludes = new ViewDataBinding.IncludedLayouts(
                27);
        sIncludes.setIncludes(
            0, new String[] {"layout_top"},
            new int[] {14},
            new int[] {R.layout.layout_top});
        // Only views found by id are listed here, in slots 12 and 13 and in 15 to 26. Slots 0 to
        // 11 are located by tag, which is why the constructor later clears those tags with
        // setTag(null).
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vip_info, 12);
        sViewsWithIds.put(R.id.vip_hover, 13);
        sViewsWithIds.put(R.id.center_line, 15);
        sViewsWithIds.put(R.id.left_line, 16);
        sViewsWithIds.put(R.id.right_line, 17);
        sViewsWithIds.put(R.id.video_info_bg, 18);
        sViewsWithIds.put(R.id.collection_title, 19);
        sViewsWithIds.put(R.id.normal_vip, 20);
        sViewsWithIds.put(R.id.video_actor_title, 21);
        sViewsWithIds.put(R.id.bottom_recycler, 22);
        sViewsWithIds.put(R.id.player_container, 23);
        sViewsWithIds.put(R.id.video_player, 24);
        sViewsWithIds.put(R.id.ad_player, 25);
        sViewsWithIds.put(R.id.button_group, 26);
    }
    /**
     * This single listener is created on first use and then re-pointed at each new model through
     * setValue, so a rebind does not allocate a new one.
     */
    private OnClickListenerImpl mModelOnClickListener;

    public ActivityVideoDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 27 passed here must match the size of the include table, or slots would be missing.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private ActivityVideoDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 1, for the header binding, which is watched as local field 0
        // (see onFieldChange).
        super(bindingComponent, root, 1
            , (com.brilerex.android.tv.video.advert.AdVideoPlayer) bindings[25]
            , (com.brilerex.android.tv.widget.ShakeRecyclerView) bindings[22]
            , (androidx.constraintlayout.widget.Group) bindings[26]
            , (com.brilerex.android.tv.widget.ScaleConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[15]
            , (android.widget.TextView) bindings[19]
            , (com.brilerex.android.tv.widget.ScaleConstraintLayout) bindings[1]
            , (com.brilerex.android.tv.databinding.LayoutTopBinding) bindings[14]
            , (androidx.constraintlayout.widget.Guideline) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.FrameLayout) bindings[23]
            , (androidx.constraintlayout.widget.Guideline) bindings[17]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (com.brilerex.android.tv.widget.ScaleConstraintLayout) bindings[2]
            , (com.brilerex.android.tv.widget.ExpandTextView) bindings[5]
            , (com.brilerex.android.tv.widget.ScaleConstraintLayout) bindings[4]
            , (android.view.View) bindings[18]
            , (android.widget.TextView) bindings[6]
            , (com.brilerex.android.tv.video.player.VideoPlayer) bindings[24]
            , (android.widget.TextView) bindings[9]
            , bindings[13] != null ? com.brilerex.android.tv.databinding.LayoutPlayVipHoverBinding.bind((android.view.View) bindings[13]) : null
            , bindings[12] != null ? com.brilerex.android.tv.databinding.LayoutPlayVipInfoBinding.bind((android.view.View) bindings[12]) : null
            );
        // Clearing the tags that were used to locate slots 0 to 11 leaves the views with no
        // leftover binding tag.
        this.buyVip.setTag(null);
        this.fullScreen.setTag(null);
        // Registering the header as a contained binding lets its changes reach this class through
        // onFieldChange.
        setContainedBinding(this.header);
        this.motionLayout.setTag(null);
        this.playCount.setTag(null);
        this.playScore.setTag(null);
        this.videoActors.setTag(null);
        this.videoCategory.setTag(null);
        this.videoCollection.setTag(null);
        this.videoDes.setTag(null);
        this.videoDesContainer.setTag(null);
        this.videoName.setTag(null);
        this.videoType.setTag(null);
        setRootTag(root);
        // Marking everything dirty makes the first executeBindings fill every view.
        invalidateAll();
    }

    /**
     * Bit 0x8 falls inside each of the masks 0xe, 0xa and 0xc that executeBindings tests. For
     * example, 0x8 & 0xa = 0x8, which is not 0, so every block runs once. The header is
     * invalidated separately below.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        header.invalidateAll();
        requestRebind();
    }

    /**
     * Pending work exists if any of this binding's bits are set, or if the header still has
     * bindings to run.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Id 3 is routed to setModel and id 2 to setItemModel; any other id returns false. A value of
     * the wrong type throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (3 == variableId) {
            setModel((com.brilerex.android.tv.activity.viewmodel.VideoDetailViewModel) variable);
        }
        else if (2 == variableId) {
            setItemModel((com.brilerex.android.tv.activity.model.VideoDetailModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x2 triggers the listener block (mask 0xa) and the category block (mask 0xe) but not the
     * item texts (mask 0xc).
     */
    public void setModel(@Nullable com.brilerex.android.tv.activity.viewmodel.VideoDetailViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    /**
     * Bit 0x4 triggers the item texts (mask 0xc) and the category block (mask 0xe). It does not
     * trigger the listeners, because 0x4 & 0xa = 0.
     */
    public void setItemModel(@Nullable com.brilerex.android.tv.activity.model.VideoDetailModel ItemModel) {
        this.mItemModel = ItemModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * The header gets the same owner, so any lifecycle-aware data it observes follows this
     * screen's lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        header.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Local field 0 is the header binding. No other field is observed, so any other id reports no
     * change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHeader((com.brilerex.android.tv.databinding.LayoutTopBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Bit 0x1 lies outside the masks 0xe, 0xa and 0xc, so a header change makes hasPendingBindings
     * true but touches none of this binding's views. The header's own update happens through
     * executeBindingsOn.
     */
    private boolean onChangeHeader(LayoutTopBinding Header, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * The flags are copied and zeroed inside the lock, so a setter that runs during this pass sets
     * fresh bits and schedules another pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String videoDesDescription = null;
        java.lang.String playScoreJavaLangStringScore = null;
        java.lang.String videoInfoTvVideoActivityVideoDetailModelVideoDetailViewModel = null;
        java.lang.String playCountNormalUtilFormatPlayCountItemModelPlayCount = null;
        com.brilerex.android.tv.activity.viewmodel.VideoDetailViewModel model = mModel;
        java.lang.String itemModelGetTitle = null;
        android.text.Spanned videoDesJavaLangObjectVideoDetailModelDescription = null;
        java.lang.String itemModelActor = null;
        int itemModelPlayCount = 0;
        com.brilerex.android.tv.activity.model.VideoDetailModel itemModel = mItemModel;
        java.lang.String itemModelTypeName = null;
        boolean videoDesJavaLangObjectVideoDetailModelDescriptionItemModelDescriptionVideoDetailModelJavaLangObjectNull = false;
        OnClickListenerImpl modelOnClickListener = null;
        boolean playScoreJavaLangObjectItemModelScoreItemModelScoreVideoDetailModelJavaLangObjectNull = false;

        // Mask 0xe covers a model change, an item model change and a full invalidation, which
        // together are every input the value computations use.
        if ((dirtyFlags & 0xeL) != 0) {


                // A listener is produced only when the model is non-null. Otherwise
                // modelOnClickListener stays null and the four views lose their click handler.
                if ((dirtyFlags & 0xaL) != 0) {
                        if (model != null) {
                            // read model::onClick
                            modelOnClickListener = (((mModelOnClickListener == null) ? (mModelOnClickListener = new OnClickListenerImpl()) : mModelOnClickListener).setValue(model));
                        }
                }
                // For item changes, a null description becomes a single space before Html.fromHtml
                // parses it. A null score becomes a single space before R.string.score formats it.
                // Commas in the actor string become spaces, so "A,B" shows as "A B". The play
                // count goes through NormalUtil.formatPlayCount.
                if ((dirtyFlags & 0xcL) != 0) {


                        // With a null item model every string stays null and the play count stays
                        // 0, so formatPlayCount(0) still runs and the description and score fall
                        // back to a space.
                        if (itemModel != null) {
                            // read itemModel.getDescription()
                            videoDesDescription = itemModel.getDescription();
                            // read itemModel.getScore()
                            playScoreJavaLangStringScore = itemModel.getScore();
                            // read itemModel.getTitle()
                            itemModelGetTitle = itemModel.getTitle();
                            // read itemModel.getActor()
                            itemModelActor = itemModel.getActor();
                            // read itemModel.getPlayCount()
                            itemModelPlayCount = itemModel.getPlayCount();
                            // read itemModel.getTypeName()
                            itemModelTypeName = itemModel.getTypeName();
                        }


                        // read (itemModel.getDescription()) == (null)
                        videoDesJavaLangObjectVideoDetailModelDescriptionItemModelDescriptionVideoDetailModelJavaLangObjectNull = (videoDesDescription) == (null);
                        // read (itemModel.getScore()) == (null)
                        playScoreJavaLangObjectItemModelScoreItemModelScoreVideoDetailModelJavaLangObjectNull = (playScoreJavaLangStringScore) == (null);
                    // read NormalUtil.formatPlayCount(itemModel.getPlayCount())
                    playCountNormalUtilFormatPlayCountItemModelPlayCount = com.brilerex.android.tv.utils.NormalUtil.formatPlayCount(itemModelPlayCount);
                    if((dirtyFlags & 0xcL) != 0) {
                        if(videoDesJavaLangObjectVideoDetailModelDescriptionItemModelDescriptionVideoDetailModelJavaLangObjectNull) {
                                dirtyFlags |= 0x20L;
                        }
                        else {
                                dirtyFlags |= 0x10L;
                        }
                    }
                    if((dirtyFlags & 0xcL) != 0) {
                        if(playScoreJavaLangObjectItemModelScoreItemModelScoreVideoDetailModelJavaLangObjectNull) {
                                dirtyFlags |= 0x80L;
                        }
                        else {
                                dirtyFlags |= 0x40L;
                        }
                    }


                    // read (itemModel.getDescription() == null) ? (String.valueOf(' ')) : (itemModel.getDescription())
                    videoDesDescription = ((videoDesJavaLangObjectVideoDetailModelDescriptionItemModelDescriptionVideoDetailModelJavaLangObjectNull) ? (java.lang.String.valueOf(' ')) : (videoDesDescription));
                    // read (itemModel.getScore() == null) ? (String.valueOf(' ')) : (itemModel.getScore())
                    playScoreJavaLangStringScore = ((playScoreJavaLangObjectItemModelScoreItemModelScoreVideoDetailModelJavaLangObjectNull) ? (java.lang.String.valueOf(' ')) : (playScoreJavaLangStringScore));
                    // read itemModel.getActor().replace(',', ' ')
                    itemModelActor = itemModelActor != null ? itemModelActor.replace(',', ' ') : null;
                    // read Html.fromHtml(itemModel.getDescription() == null ? String.valueOf(' ') : itemModel.getDescription())
                    videoDesJavaLangObjectVideoDetailModelDescription = android.text.Html.fromHtml(videoDesDescription);
                    // read StringUtils.getString(R.string.score, itemModel.getScore() == null ? String.valueOf(' ') : itemModel.getScore())
                    playScoreJavaLangStringScore = com.blankj.utilcode.util.StringUtils.getString(R.string.score, playScoreJavaLangStringScore);
                }
                // The category line depends on both variables. The date, language and cid mapper
                // are each passed as null when the item model is null. If the model itself is
                // null, the category text is set to null.
                if ((dirtyFlags & 0xeL) != 0) {


                        if (model != null) {
                            // read model.videoInfoBuilder(itemModel.getDate(), itemModel.getLang(), itemModel.getCidMapper())
                            videoInfoTvVideoActivityVideoDetailModelVideoDetailViewModel = model.videoInfoBuilder((((itemModel) != null) ? (itemModel.getDate()) : null), (((itemModel) != null) ? (itemModel.getLang()) : null), (((itemModel) != null) ? (itemModel.getCidMapper()) : null));
                        }
                }
            }
        // The same listener instance serves all four clickable containers.
        if ((dirtyFlags & 0xaL) != 0) {

            this.buyVip.setOnClickListener(modelOnClickListener);
            this.fullScreen.setOnClickListener(modelOnClickListener);
            this.videoCollection.setOnClickListener(modelOnClickListener);
            this.videoDesContainer.setOnClickListener(modelOnClickListener);
        }
        // These texts are written only when the item model changed or everything was invalidated,
        // so a model-only change leaves them alone.
        if ((dirtyFlags & 0xcL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.playCount, playCountNormalUtilFormatPlayCountItemModelPlayCount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.playScore, playScoreJavaLangStringScore);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.videoActors, itemModelActor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.videoDes, videoDesJavaLangObjectVideoDetailModelDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.videoName, itemModelGetTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.videoType, itemModelTypeName);
        }
        // This block writes the text that videoInfoBuilder produced, combining model and item
        // data.
        if ((dirtyFlags & 0xeL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.videoCategory, videoInfoTvVideoActivityVideoDetailModelVideoDetailViewModel);
        }
        // The header's own pending bindings run after this binding's views are updated.
        executeBindingsOn(header);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * This field holds the view model that receives clicks; it is replaced on each rebind
         * through setValue.
         */
        private VideoDetailViewModel value;
        /**
         * Returning null for a null model means the views get no listener at all, rather than one
         * whose onClick would dereference a null model.
         */
        public OnClickListenerImpl setValue(VideoDetailViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Any of the four views lands here, so the view model's onClick must tell them apart
            // by the view it receives.
            this.value.onClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): header
        flag 1 (0x2L): model
        flag 2 (0x4L): itemModel
        flag 3 (0x8L): null
        flag 4 (0x10L): itemModel.getDescription() != null
        flag 5 (0x20L): itemModel.getDescription() == null
        flag 6 (0x40L): itemModel.getScore() != null
        flag 7 (0x80L): itemModel.getScore() == null
    flag mapping end*/
}
