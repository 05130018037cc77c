/*
 * Wraps the layout_player_error layout, whose LinearLayout root is the only view exposed. There
 * are no child lookups, so bind cannot fail for a missing id; it only checks for null and casts
 * the root.
 */
package com.brilerex.android.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brilerex.android.tv.R;

public final class LayoutPlayerErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout errorContainer;

  private LayoutPlayerErrorBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout errorContainer) {
    this.rootView = rootView;
    this.errorContainer = errorContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPlayerErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPlayerErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_player_error, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPlayerErrorBinding bind(@NonNull View rootView) {
    // An explicit null check stands in for the id lookups the other bindings use, and it gives a
    // NullPointerException whose message names rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout throws ClassCastException here.
    LinearLayout errorContainer = (LinearLayout) rootView;

    return new LayoutPlayerErrorBinding((LinearLayout) rootView, errorContainer);
  }
}
