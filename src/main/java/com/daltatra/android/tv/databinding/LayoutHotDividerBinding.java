/*
 * Binds layout_hot_divider, a ConstraintLayout root holding a text and two line views, to typed
 * fields. inflate builds the view tree and always finishes in bind. bind looks up each child by id
 * and fails on the first one missing, so any binding it returns has every field set.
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

public final class LayoutHotDividerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView hotText;

  @NonNull
  public final View leftLine;

  @NonNull
  public final View rightLine;

  private LayoutHotDividerBinding(@NonNull ConstraintLayout rootView, @NonNull TextView hotText,
      @NonNull View leftLine, @NonNull View rightLine) {
    this.rootView = rootView;
    this.hotText = hotText;
    this.leftLine = leftLine;
    this.rightLine = rightLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHotDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHotDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the layout root, not the parent, reaches bind. The parent still
    // supplies layout params, and addView attaches the view once, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_hot_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHotDividerBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup leaves its id in id and breaks out of the labeled block. The error then
    // names the first missing view in lookup order: if left_line is absent, it is reported and
    // right_line is never searched.
    missingId: {
      id = R.id.hot_text;
      TextView hotText = ViewBindings.findChildViewById(rootView, id);
      if (hotText == null) {
        break missingId;
      }

      id = R.id.left_line;
      View leftLine = ViewBindings.findChildViewById(rootView, id);
      if (leftLine == null) {
        break missingId;
      }

      id = R.id.right_line;
      View rightLine = ViewBindings.findChildViewById(rootView, id);
      if (rightLine == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new LayoutHotDividerBinding((ConstraintLayout) rootView, hotText, leftLine,
          rightLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName turns the numeric id into its resource name, so the message names the view
    // rather than a number.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
