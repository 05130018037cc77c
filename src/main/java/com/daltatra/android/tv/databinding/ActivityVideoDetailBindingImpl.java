/*
 * Binds a video detail screen's views to two variables: a view model that handles clicks and an
 * item model that supplies the displayed text. Each setter records a dirty bit under the object
 * lock and requests a rebind. executeBindings later takes those bits, reads only the groups they
 * select, pushes text or click listeners to the views, and then runs the included header binding.
 * The constructor locates all 30 view slots from the root, clears their tags and calls
 * invalidateAll, so the first pass fills every view.
 */
package com.daltatra.android.tv.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.daltatra.android.tv.activity.model.VideoDetailModel;
import com.daltatra.android.tv.activity.viewmodel.VideoDetailViewModel;
import com.daltatra.android.tv.utils.CountFormatter;

import tv.ifvod.classic.R;

@SuppressWarnings("unchecked")
public class ActivityVideoDetailBindingImpl extends ActivityVideoDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The table holds 30 slots, the same count passed to mapBindings; slot 0, the root layout,
        // includes layout_top, whose binding lands in slot 13.
        sIncludes = new ViewDataBinding.IncludedLayouts(30);
        sIncludes.setIncludes(0, new String[] {"layout_top"}, new int[] {13}, new int[] {R.layout.layout_top});
        // These views have ids but no binding expressions and are mapped to slots 14 to 29. Slots
        // 1 to 12 are views that mapBindings finds by their tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.center_line, 14);
        sViewsWithIds.put(R.id.left_line, 15);
        sViewsWithIds.put(R.id.right_line, 16);
        sViewsWithIds.put(R.id.video_info_bg, 17);
        sViewsWithIds.put(R.id.collection_title, 18);
        sViewsWithIds.put(R.id.normal_vip, 19);
        sViewsWithIds.put(R.id.play_score_logo, 20);
        sViewsWithIds.put(R.id.play_score, 21);
        sViewsWithIds.put(R.id.score_line, 22);
        sViewsWithIds.put(R.id.language_line, 23);
        sViewsWithIds.put(R.id.video_actor_title, 24);
        sViewsWithIds.put(R.id.bottom_recycler, 25);
        sViewsWithIds.put(R.id.player_container, 26);
        sViewsWithIds.put(R.id.video_player, 27);
        sViewsWithIds.put(R.id.ad_player, 28);
        sViewsWithIds.put(R.id.button_group, 29);
    }
    /**
     * A lazily created listener that every rebind reuses, so a change of model only re-points it
     * instead of allocating a new one.
     */
    private VideoDetailClickListener mModelOnClickAndroidViewViewOnClickListener;

    public ActivityVideoDetailBindingImpl(@Nullable DataBindingComponent bindingComponent,
          @NonNull View root) {
        // mapBindings walks the view tree once and fills a 30-element array by slot, using the
        // include table and the id table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private ActivityVideoDetailBindingImpl(DataBindingComponent bindingComponent, View root,
          Object[] bindings) {
        // The 1 is the number of locally observed objects, which is only the header, at local
        // field id 0. The casts must follow the superclass constructor's parameter order, since
        // each argument is taken from a fixed slot.
        super(bindingComponent, root, 1
            , (com.daltatra.android.tv.video.advert.AdVideoPlayer) bindings[28]
            , (com.daltatra.android.tv.widget.ShakeRecyclerView) bindings[25]
            , (androidx.constraintlayout.widget.Group) bindings[29]
            , (com.daltatra.android.tv.widget.ScaleConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[14]
            , (android.widget.TextView) bindings[18]
            , (com.daltatra.android.tv.widget.ScaleConstraintLayout) bindings[2]
            , (com.daltatra.android.tv.widget.ScaleConstraintLayout) bindings[1]
            , (com.daltatra.android.tv.databinding.LayoutTopBinding) bindings[13]
            , (android.view.View) bindings[23]
            , (androidx.constraintlayout.widget.Guideline) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[21]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.FrameLayout) bindings[26]
            , (androidx.constraintlayout.widget.Guideline) bindings[16]
            , (android.view.View) bindings[22]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (com.daltatra.android.tv.widget.ScaleConstraintLayout) bindings[3]
            , (com.daltatra.android.tv.widget.ExpandTextView) bindings[6]
            , (com.daltatra.android.tv.widget.ScaleConstraintLayout) bindings[5]
            , (android.view.View) bindings[17]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (com.daltatra.android.tv.video.player.VideoPlayer) bindings[27]
            , (android.widget.TextView) bindings[8]
            );
        // These tags only served mapBindings in locating views; clearing them drops that marker
        // once the views are held in fields.
        this.buyVip.setTag(null);
        this.comment.setTag(null);
        this.fullScreen.setTag(null);
        // Registers the header as a child binding so that it shares this binding's rebind and
        // lifecycle handling.
        setContainedBinding(this.header);
        this.motionLayout.setTag(null);
        this.playCount.setTag(null);
        this.videoActors.setTag(null);
        this.videoCategory.setTag(null);
        this.videoCollection.setTag(null);
        this.videoDes.setTag(null);
        this.videoDesContainer.setTag(null);
        this.videoLanguage.setTag(null);
        this.videoName.setTag(null);
        this.videoType.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is flag 3. The click branch tests mask 0xa and the text branch tests 0xc, so
                // this one bit makes both branches run. Plain assignment also discards any bits
                // that were set before.
                mDirtyFlags = 0x8L;
        }
        // The included header is invalidated as well, so a full rebind covers the whole tree.
        header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Work is pending if this binding has any dirty bit or if the header still has work of
            // its own.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // These ids are the same ones that setModel and setItemModel pass to
        // notifyPropertyChanged. An unknown id returns false so the caller knows the variable was
        // not accepted.
        if (3 == variableId) {
            setModel((com.daltatra.android.tv.activity.viewmodel.VideoDetailViewModel) variable);
        }
        else if (2 == variableId) {
            setItemModel((com.daltatra.android.tv.activity.model.VideoDetailModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable VideoDetailViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x2 falls only in mask 0xa, so a new view model refreshes the click listeners
            // but not the text.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        // requestRebind schedules executeBindings to run later rather than running it at once, so
        // several setters in a row lead to one pass.
        super.requestRebind();
    }
    @Override
    public void setItemModel(@Nullable VideoDetailModel ItemModel) {
        this.mItemModel = ItemModel;
        synchronized(this) {
            // Bit 0x4 falls only in mask 0xc, so a new item model refreshes the text views but
            // leaves the listeners alone.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The header is a separate binding, so it receives the same lifecycle owner explicitly.
        this.header.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The header, at local field id 0, is the only observed object; any other id returns
        // false, which triggers no rebind.
        switch (localFieldId) {
            case 0 :
                return onHeaderChanged((com.daltatra.android.tv.databinding.LayoutTopBinding) object, fieldId);
        }
        return false;
    }
    private boolean onHeaderChanged(LayoutTopBinding Header, int fieldId) {
        // Only fieldId 0 marks this binding dirty, and it returns true so a rebind is requested;
        // any other field change is ignored here.
        if (fieldId == 0) {
            synchronized(this) {
                    // No branch of executeBindings tests bit 0x1. The header is refreshed by
                    // executeBindingsOn, which runs on every pass anyway.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else {
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared in one locked step, so a setter running at the same time
        // sets bits for the next pass and none are lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int itemModelPlayCount = 0;
        java.lang.String itemModelPlayCountString = null;
        java.lang.String itemModelCidMapper = null;
        java.lang.String itemModelOtherDes = null;
        java.lang.String stringValueOfItemModelDescriptionString = null;
        java.lang.String itemModelDescription = null;
        VideoDetailViewModel model = mModel;
        com.daltatra.android.tv.activity.model.VideoDetailModel itemModel = mItemModel;
        VideoDetailClickListener modelOnClickAndroidViewViewOnClickListener = null;
        java.lang.String itemModelActor = null;
        java.lang.String itemModelActorString = null;
        java.lang.String itemModelTypeName = null;
        int itemModelDescriptionIsNull = 0;
        java.lang.String itemModelTitle = null;

        if ((dirtyFlags & 0xaL) != 0) {



                // If the model is null the listener stays null, and the views below then have
                // their click listeners cleared.
                if (model != null) {
                    // read model::onClick
                    modelOnClickAndroidViewViewOnClickListener = (((mModelOnClickAndroidViewViewOnClickListener == null) ? (mModelOnClickAndroidViewViewOnClickListener = new VideoDetailClickListener()) : mModelOnClickAndroidViewViewOnClickListener).bindModel(model));
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {



                // If the item model is null every text stays null and playCount stays 0, so the
                // play count view still shows CountFormatter's result for 0.
                if (itemModel != null) {
                    // read itemModel.description
                    itemModelDescription = itemModel.getDescription();
                    // read itemModel.cidMapper
                    itemModelCidMapper = itemModel.getCidMapper();
                    // read itemModel.otherDes
                    itemModelOtherDes = itemModel.getOtherDes();
                    // read itemModel.title
                    itemModelTitle = itemModel.getTitle();
                    // read itemModel.actor
                    itemModelActor = itemModel.getActor();
                    // read itemModel.playCount
                    itemModelPlayCount = itemModel.getPlayCount();
                    // read itemModel.typeName
                    itemModelTypeName = itemModel.getTypeName();
                }


                // read itemModel.description == null
                itemModelDescriptionIsNull = ((itemModelDescription) == null) ? 1 : 0;
            // These bits are set only in the local copy to record which description branch was
            // taken; nothing reads them afterwards.
            if((dirtyFlags & 0xcL) != 0) {
                if(itemModelDescriptionIsNull != 0) {
                        // read itemModel.description == null ? " " : itemModel.description
                        dirtyFlags |= 0x20L;
                }
                else {
                        // read itemModel.description == null ? " " : itemModel.description
                        dirtyFlags |= 0x10L;
                }
            }
                // read CountFormatter.format(itemModel.playCount)
                itemModelPlayCountString = CountFormatter.format(itemModelPlayCount);

                // Commas in the actor list become spaces, so "A,B" is shown as "A B". A null actor
                // leaves the text null.
                if (itemModelActor != null) {
                    // read itemModel.actor.replace(',', ' ')
                    itemModelActorString = itemModelActor.replace(',', ' ');
                }


                // A null description is shown as a single space, the one-character string that
                // String.valueOf(' ') returns, rather than as null.
                if (itemModelDescriptionIsNull != 0) {

                        // read itemModel.description == null ? " " : itemModel.description
                        stringValueOfItemModelDescriptionString = String.valueOf(' ');
                }
                else {

                        // read itemModel.description == null ? " " : itemModel.description
                        stringValueOfItemModelDescriptionString = itemModelDescription;
                }
        }

        // All seven texts are set together whenever the item model changes or a full invalidate
        // runs, so each view always matches the current item model.
        if ((dirtyFlags & 0xcL) != 0) {

            TextViewBindingAdapter.setText(this.playCount, itemModelPlayCountString);
            TextViewBindingAdapter.setText(this.videoActors, itemModelActorString);
            TextViewBindingAdapter.setText(this.videoCategory, itemModelCidMapper);
            TextViewBindingAdapter.setText(this.videoDes, stringValueOfItemModelDescriptionString);
            TextViewBindingAdapter.setText(this.videoLanguage, itemModelOtherDes);
            TextViewBindingAdapter.setText(this.videoName, itemModelTitle);
            TextViewBindingAdapter.setText(this.videoType, itemModelTypeName);
        }
        // The same listener instance, or null, goes to all five clickable views, so the view
        // model's onClick receives whichever of them was pressed.
        if ((dirtyFlags & 0xaL) != 0) {

            this.buyVip.setOnClickListener(modelOnClickAndroidViewViewOnClickListener);
            this.comment.setOnClickListener(modelOnClickAndroidViewViewOnClickListener);
            this.fullScreen.setOnClickListener(modelOnClickAndroidViewViewOnClickListener);
            this.videoCollection.setOnClickListener(modelOnClickAndroidViewViewOnClickListener);
            this.videoDesContainer.setOnClickListener(modelOnClickAndroidViewViewOnClickListener);
        }
        // The header's own bindings run after this layer's on every pass, whatever the dirty bits
        // were.
        executeBindingsOn(header);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): header
        flag 1 (0x2L): model
        flag 2 (0x4L): itemModel
        flag 3 (0x8L): null
        flag 4 (0x10L): itemModel.description == null ? " " : itemModel.description
        flag 5 (0x20L): itemModel.description == null ? " " : itemModel.description
    flag mapping end*/

    public static class VideoDetailClickListener implements android.view.View.OnClickListener{
        /**
         * The view model that receives every click; bindModel replaces it on each rebind that
         * involves the model.
         */
        private VideoDetailViewModel value;
        @Override
        public void onClick(android.view.View arg0) {
            // The clicked view is passed through, so the view model's onClick is left to tell the
            // five views apart.
            value.onClick(arg0); 
        }
        /**
         * Returning null for a null model makes executeBindings clear the listeners rather than
         * install one whose target is null.
         */
        public VideoDetailClickListener bindModel(VideoDetailViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
}
