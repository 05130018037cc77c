/*
 * Binds a layout made of a single BaseHorizontalGridView with no children to look up. bind casts
 * the given view and stores it both as the root and as singleRow, which are the same object.
 * inflate creates the view without attaching it, adds it to the parent only on request, and then
 * binds it.
 */
package com.daltatra.android.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.daltatra.android.tv.widget.BaseHorizontalGridView;

import tv.ifvod.classic.R;

public final class LayoutSingleRowLeanBackBinding implements ViewBinding {

  @NonNull
  private final BaseHorizontalGridView rootView;

  @NonNull
  public final BaseHorizontalGridView singleRow;

  private LayoutSingleRowLeanBackBinding(@NonNull BaseHorizontalGridView rootView,
      @NonNull BaseHorizontalGridView singleRow) {
    this.rootView = rootView;
    this.singleRow = singleRow;
  }

  @Override
  @NonNull
  public BaseHorizontalGridView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSingleRowLeanBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSingleRowLeanBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.layout_single_row_lean_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSingleRowLeanBackBinding bind(@NonNull View rootView) {
    // A null view fails here with the message "rootView", before the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any view that is not a BaseHorizontalGridView causes a ClassCastException.
    BaseHorizontalGridView singleRow = (BaseHorizontalGridView) rootView;

    return new LayoutSingleRowLeanBackBinding((BaseHorizontalGridView) rootView, singleRow);
  }
}
