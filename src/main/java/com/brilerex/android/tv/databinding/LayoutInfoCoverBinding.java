/*
 * Binds the info cover layout, a ConstraintLayout root with four tip text views identified as
 * bottom, center, focus and top. bind checks the children in that order and builds the binding
 * only when all four exist; otherwise it throws with the resource name of the first missing id.
 * The inflate overloads pass a freshly inflated, detached root to bind.
 */
package com.brilerex.android.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilerex.android.tv.R;

public final class LayoutInfoCoverBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bottomTip;

  @NonNull
  public final TextView centerTip;

  @NonNull
  public final TextView focusTip;

  @NonNull
  public final TextView topTip;

  private LayoutInfoCoverBinding(@NonNull ConstraintLayout rootView, @NonNull TextView bottomTip,
      @NonNull TextView centerTip, @NonNull TextView focusTip, @NonNull TextView topTip) {
    this.rootView = rootView;
    this.bottomTip = bottomTip;
    this.centerTip = centerTip;
    this.focusTip = focusTip;
    this.topTip = topTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutInfoCoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutInfoCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_info_cover, parent, false);
    if (attachToParent) {
      // With attachToParent true, addView places the root as the parent's last child.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutInfoCoverBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // ViewBindings.findChildViewById looks up this id below the root, and a null result means
      // the layout lacks that view.
      id = R.id.bottom_tip;
      TextView bottomTip = ViewBindings.findChildViewById(rootView, id);
      if (bottomTip == null) {
        break missingId;
      }

      id = R.id.center_tip;
      TextView centerTip = ViewBindings.findChildViewById(rootView, id);
      if (centerTip == null) {
        break missingId;
      }

      id = R.id.focus_tip;
      TextView focusTip = ViewBindings.findChildViewById(rootView, id);
      if (focusTip == null) {
        break missingId;
      }

      id = R.id.top_tip;
      TextView topTip = ViewBindings.findChildViewById(rootView, id);
      if (topTip == null) {
        break missingId;
      }

      // The root cast succeeds only when the inflated or supplied view is a ConstraintLayout.
      return new LayoutInfoCoverBinding((ConstraintLayout) rootView, bottomTip, centerTip, focusTip,
          topTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as a NullPointerException carrying the full resource name of the
    // missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
