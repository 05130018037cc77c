/*
 * Holds typed references to the ten child views of a record list item, whose root is a
 * ScaleConstraintLayout, so callers avoid repeated view lookups. inflate builds the view tree and
 * passes it to bind. bind resolves every child by id in a fixed order and builds the binding only
 * when all are present. A missing child stops binding with a NullPointerException naming that
 * child's resource.
 */
package com.daltatra.android.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltatra.android.tv.widget.ScaleConstraintLayout;

import tv.ifvod.classic.R;

public final class LayoutRecordItemBinding implements ViewBinding {
    @NonNull
    private final ScaleConstraintLayout rootView;

    @NonNull
    public final ImageView itemImage;

    @NonNull
    public final TextView itemRecord;

    @NonNull
    public final TextView itemTime;

    @NonNull
    public final TextView itemTitle;

    @NonNull
    public final LinearLayout liPlayCount;

    @NonNull
    public final TextView otherDes;

    @NonNull
    public final TextView playCount;

    @NonNull
    public final ProgressBar recordProgress;

    @NonNull
    public final TextView updateNumber;

    @NonNull
    public final TextView videoTime;

    /**
     * Every argument is required, and bind passes them in the same order as the fields above.
     */
    private LayoutRecordItemBinding(@NonNull ScaleConstraintLayout rootView,
            @NonNull ImageView itemImage, @NonNull TextView itemRecord,
            @NonNull TextView itemTime, @NonNull TextView itemTitle,
            @NonNull LinearLayout liPlayCount, @NonNull TextView otherDes,
            @NonNull TextView playCount, @NonNull ProgressBar recordProgress,
            @NonNull TextView updateNumber, @NonNull TextView videoTime) {
        this.rootView = rootView;
        this.itemImage = itemImage;
        this.itemRecord = itemRecord;
        this.itemTime = itemTime;
        this.itemTitle = itemTitle;
        this.liPlayCount = liPlayCount;
        this.otherDes = otherDes;
        this.playCount = playCount;
        this.recordProgress = recordProgress;
        this.updateNumber = updateNumber;
        this.videoTime = videoTime;
    }

    @Override
    @NonNull
    public ScaleConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutRecordItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, leaving placement of the returned root to the
        // caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutRecordItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes parent only for layout params and never attaches here; attachment, if requested,
        // happens once on the next line, so parent must be non-null whenever attachToParent is
        // true.
        View root = inflater.inflate(R.layout.layout_record_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutRecordItemBinding bind(@NonNull View rootView) {
        // Holds the id of the view being looked up; after a break it names the missing child for
        // the error message.
        int id;
        // The labeled block lets any failed lookup jump straight to the shared error path instead
        // of repeating the throw ten times.
        missingId: {
            // Lookups run in this order, so only the first absent child is reported: with
            // item_image present and item_record absent, id is R.id.item_record when the block
            // exits.
            id = R.id.item_image;
            ImageView itemImage = ViewBindings.findChildViewById(rootView, id);
            if (itemImage == null) {
                break missingId;
            }

            id = R.id.item_record;
            TextView itemRecord = ViewBindings.findChildViewById(rootView, id);
            if (itemRecord == null) {
                break missingId;
            }

            id = R.id.item_time;
            TextView itemTime = ViewBindings.findChildViewById(rootView, id);
            if (itemTime == null) {
                break missingId;
            }

            id = R.id.item_title;
            TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
            if (itemTitle == null) {
                break missingId;
            }

            id = R.id.li_play_count;
            LinearLayout liPlayCount = ViewBindings.findChildViewById(rootView, id);
            if (liPlayCount == null) {
                break missingId;
            }

            id = R.id.other_des;
            TextView otherDes = ViewBindings.findChildViewById(rootView, id);
            if (otherDes == null) {
                break missingId;
            }

            id = R.id.play_count;
            TextView playCount = ViewBindings.findChildViewById(rootView, id);
            if (playCount == null) {
                break missingId;
            }

            id = R.id.record_progress;
            ProgressBar recordProgress = ViewBindings.findChildViewById(rootView, id);
            if (recordProgress == null) {
                break missingId;
            }

            id = R.id.update_number;
            TextView updateNumber = ViewBindings.findChildViewById(rootView, id);
            if (updateNumber == null) {
                break missingId;
            }

            id = R.id.video_time;
            TextView videoTime = ViewBindings.findChildViewById(rootView, id);
            if (videoTime == null) {
                break missingId;
            }

            // Reached only when all ten lookups succeeded; the root cast throws ClassCastException
            // if the layout's root is not a ScaleConstraintLayout.
            return new LayoutRecordItemBinding((ScaleConstraintLayout) rootView, itemImage,
                    itemRecord, itemTime, itemTitle, liPlayCount, otherDes, playCount,
                    recordProgress, updateNumber, videoTime);
        }
        // getResourceName turns the numeric id into its full resource name so the message
        // identifies the view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
