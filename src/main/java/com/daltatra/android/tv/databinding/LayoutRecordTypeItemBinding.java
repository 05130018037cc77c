/*
 * Wraps a record-type list item: a ScaleConstraintLayout root with a single name text view.
 * inflate creates the layout and hands it to bind, which finds the text view by id or throws.
 */
package com.daltatra.android.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltatra.android.tv.widget.ScaleConstraintLayout;

import tv.ifvod.classic.R;

public final class LayoutRecordTypeItemBinding implements ViewBinding {
    @NonNull
    private final ScaleConstraintLayout rootView;

    @NonNull
    public final TextView recordTypeName;

    private LayoutRecordTypeItemBinding(@NonNull ScaleConstraintLayout rootView,
            @NonNull TextView recordTypeName) {
        this.rootView = rootView;
        this.recordTypeName = recordTypeName;
    }

    @Override
    @NonNull
    public ScaleConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutRecordTypeItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutRecordTypeItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent only supplies layout params here; attachment happens next and requires a non-null
        // parent when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_record_type_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutRecordTypeItemBinding bind(@NonNull View rootView) {
        // With a single child no labeled block is needed; a missing view is reported directly with
        // its resource name in a NullPointerException.
        TextView recordTypeName = ViewBindings.findChildViewById(rootView, R.id.record_type_name);
        if (recordTypeName == null) {
            String missingId =
                    rootView.getResources().getResourceName(R.id.record_type_name);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root cast throws ClassCastException unless the layout's root is a
        // ScaleConstraintLayout.
        return new LayoutRecordTypeItemBinding((ScaleConstraintLayout) rootView, recordTypeName);
    }
}
