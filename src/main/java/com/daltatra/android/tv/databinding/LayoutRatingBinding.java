/*
 * Holds direct references to the rating layout's logo image and score text under a
 * ConstraintLayout root. inflate creates the layout and defers to bind. bind looks up each child
 * by id and fails fast with the missing id's resource name if one is absent.
 */
package com.daltatra.android.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.ifvod.classic.R;

public final class LayoutRatingBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ratingLogo;

    @NonNull
    public final TextView score;

    private LayoutRatingBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ratingLogo, @NonNull TextView score) {
        this.rootView = rootView;
        this.ratingLogo = ratingLogo;
        this.score = score;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutRatingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutRatingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false so layout params come from parent, then attaches by
        // hand; when attachToParent is true, parent must not be null or addView throws.
        View root = inflater.inflate(R.layout.layout_rating, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutRatingBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id before searching, so breaking out of this block leaves id
        // naming the first child not found; a missing score view, for example, puts score's
        // resource name in the exception.
        missingId: {
            id = R.id.rating_logo;
            ImageView ratingLogo = ViewBindings.findChildViewById(rootView, id);
            if (ratingLogo == null) {
                break missingId;
            }

            id = R.id.score;
            TextView score = ViewBindings.findChildViewById(rootView, id);
            if (score == null) {
                break missingId;
            }

            // The cast throws ClassCastException unless the layout root is a ConstraintLayout.
            return new LayoutRatingBinding((ConstraintLayout) rootView, ratingLogo, score);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
