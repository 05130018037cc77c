/*
 * Wraps the empty-state layout, a ConstraintLayout root holding an image view, either by inflating
 * it or by binding an existing root; bind looks the image up by ID and throws at once if it is
 * absent.
 */
package com.brilerex.android.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilerex.android.tv.R;

public final class LayoutVerticalEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout empty;

  @NonNull
  public final ImageView imageNoData;

  private LayoutVerticalEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout empty, @NonNull ImageView imageNoData) {
    this.rootView = rootView;
    this.empty = empty;
    this.imageNoData = imageNoData;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVerticalEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVerticalEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params; attaching is done by hand
    // below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_vertical_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVerticalEmptyBinding bind(@NonNull View rootView) {
    // The root itself serves as the empty field, so empty and getRoot() return the same view; the
    // cast throws ClassCastException if the root is not a ConstraintLayout.
    ConstraintLayout empty = (ConstraintLayout) rootView;

    int id = R.id.image_no_data;
    ImageView imageNoData = ViewBindings.findChildViewById(rootView, id);
    // A missing child raises NullPointerException whose message carries the resource name of the
    // ID.
    if (imageNoData == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    return new LayoutVerticalEmptyBinding((ConstraintLayout) rootView, empty, imageNoData);
  }
}
