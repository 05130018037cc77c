/*
 * Binds the layout_login_tip_cover layout to its two required text views, countDown and
 * detailButtonTip. inflate creates the tree unattached, adds it to the parent only on request, and
 * passes it to bind, which checks count_down before detail_button_tip and throws on the first one
 * that is absent.
 */
package com.daltatra.android.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.ifvod.classic.R;

public final class LayoutLoginTipCoverBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView countDown;

    @NonNull
    public final TextView detailButtonTip;

    private LayoutLoginTipCoverBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView countDown,
            @NonNull TextView detailButtonTip) {
        this.rootView = rootView;
        this.countDown = countDown;
        this.detailButtonTip = detailButtonTip;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutLoginTipCoverBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutLoginTipCoverBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with the parent but false gives the root layout params from that parent, while
        // addView below decides attaching; attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.layout_login_tip_cover, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutLoginTipCoverBinding bind(@NonNull View rootView) {
        int id;
        // A break from this labeled block skips the return, leaving id holding the view that was
        // not found.
        missingId: {
            id = R.id.count_down;
            TextView countDown = ViewBindings.findChildViewById(rootView, id);
            if (countDown == null) {
                break missingId;
            }

            id = R.id.detail_button_tip;
            TextView detailButtonTip = ViewBindings.findChildViewById(rootView, id);
            if (detailButtonTip == null) {
                break missingId;
            }

            return new LayoutLoginTipCoverBinding((ConstraintLayout) rootView, countDown, detailButtonTip);
        }
        // The message carries the full resource name of the missing id; a missing
        // detail_button_tip is reported only once count_down has been found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
