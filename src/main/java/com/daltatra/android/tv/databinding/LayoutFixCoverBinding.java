/*
 * Binds the layout_fix_cover layout, whose only required child is the player_logo image. inflate
 * builds the tree without attaching it, adds it to the parent only on request, then calls bind,
 * which looks up the logo and throws NullPointerException naming its resource when it is absent.
 */
package com.daltatra.android.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.ifvod.classic.R;

public final class LayoutFixCoverBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView playerLogo;

    private LayoutFixCoverBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView playerLogo) {
        this.rootView = rootView;
        this.playerLogo = playerLogo;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutFixCoverBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the inflater drops the root's own layout_width and layout_height
        // attributes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutFixCoverBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_fix_cover, parent, false);
        if (attachToParent) {
            // The root carries the layout params built from this parent during inflation.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutFixCoverBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.player_logo;
            ImageView playerLogo = ViewBindings.findChildViewById(rootView, id);
            if (playerLogo == null) {
                break missingId;
            }

            // The layout's root has to be a ConstraintLayout, or this cast throws
            // ClassCastException.
            return new LayoutFixCoverBinding((ConstraintLayout) rootView, playerLogo);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
