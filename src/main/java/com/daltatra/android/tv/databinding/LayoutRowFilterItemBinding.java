/*
 * Wraps a row filter item whose ScaleConstraintLayout root contains one filter name text view.
 * Inflation and binding follow the same path as the other single-view bindings: inflate, then bind
 * by id, failing with the resource name when the view is absent.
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

public final class LayoutRowFilterItemBinding implements ViewBinding {
    @NonNull
    private final ScaleConstraintLayout rootView;

    @NonNull
    public final TextView filterName;

    private LayoutRowFilterItemBinding(@NonNull ScaleConstraintLayout rootView,
            @NonNull TextView filterName) {
        this.rootView = rootView;
        this.filterName = filterName;
    }

    @Override
    @NonNull
    public ScaleConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutRowFilterItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflating with no parent and no attachment; the caller adds the returned
        // root where needed.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutRowFilterItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent only supplies layout params here, so attachToParent true with a null parent fails
        // at addView.
        View root = inflater.inflate(R.layout.layout_row_filter_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutRowFilterItemBinding bind(@NonNull View rootView) {
        // findChildViewById searches rootView's children for filter_name; a null result means the
        // layout lacks it and binding cannot proceed.
        TextView filterName = ViewBindings.findChildViewById(rootView, R.id.filter_name);
        if (filterName == null) {
            String missingId =
                    rootView.getResources().getResourceName(R.id.filter_name);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // Assumes the layout root is a ScaleConstraintLayout; any other root type fails this cast.
        return new LayoutRowFilterItemBinding((ScaleConstraintLayout) rootView, filterName);
    }
}
