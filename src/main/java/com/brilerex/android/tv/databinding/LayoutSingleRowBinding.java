/*
 * Wraps layout_single_row, whose whole tree is a single ShakeRecyclerView. The root and the
 * singleRow field are the same object, so there are no child lookups. inflate creates the view
 * detached and adds it to the parent only when asked. bind checks only for null and casts.
 */
package com.brilerex.android.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brilerex.android.tv.R;
import com.brilerex.android.tv.widget.ShakeRecyclerView;

public final class LayoutSingleRowBinding implements ViewBinding {
  @NonNull
  private final ShakeRecyclerView rootView;

  @NonNull
  public final ShakeRecyclerView singleRow;

  private LayoutSingleRowBinding(@NonNull ShakeRecyclerView rootView,
      @NonNull ShakeRecyclerView singleRow) {
    this.rootView = rootView;
    this.singleRow = singleRow;
  }

  @Override
  @NonNull
  public ShakeRecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSingleRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSingleRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_single_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSingleRowBinding bind(@NonNull View rootView) {
    // A cast lets null through, so this explicit check is what makes a null root fail immediately
    // with a named NullPointerException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutSingleRowBinding((ShakeRecyclerView) rootView, (ShakeRecyclerView) rootView);
  }
}
