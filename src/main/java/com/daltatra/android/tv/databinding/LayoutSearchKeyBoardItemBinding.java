/*
 * Wraps the search keyboard key layout so callers reach its label through a typed field. Both
 * inflate forms expand the layout detached and pass the root to bind, which resolves the one
 * required TextView and throws if it is absent, so a built instance never holds a null keyName.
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

public final class LayoutSearchKeyBoardItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView keyName;

  private LayoutSearchKeyBoardItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView keyName) {
    this.rootView = rootView;
    this.keyName = keyName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchKeyBoardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchKeyBoardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false so the parent only supplies layout params; attaching is
    // done separately below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_search_key_board_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchKeyBoardItemBinding bind(@NonNull View rootView) {
    TextView keyName = ViewBindings.findChildViewById(rootView, R.id.key_name);
    if (keyName == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(R.id.key_name)));
    }

    // The root must itself be a ConstraintLayout, or this cast throws.
    return new LayoutSearchKeyBoardItemBinding((ConstraintLayout) rootView, keyName);
  }
}
