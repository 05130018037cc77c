/*
 * Binds the layout_row_filter_item layout: a ScaleConstraintLayout root with one TextView child.
 * inflate builds the view tree and hands it to bind. bind finds filter_name and builds the holder.
 * If filter_name is absent, bind throws a NullPointerException that names the id.
 */
package com.brilerex.android.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilerex.android.tv.R;
import com.brilerex.android.tv.widget.ScaleConstraintLayout;

public final class LayoutRowFilterItemBinding implements ViewBinding {
  /**
   * The root has no public field of its own here; it is reachable only through getRoot.
   */
  @NonNull
  private final ScaleConstraintLayout rootView;

  @NonNull
  public final TextView filterName;

  private LayoutRowFilterItemBinding(@NonNull ScaleConstraintLayout rootView,
      @NonNull TextView filterName) {
    this.rootView = rootView;
    this.filterName = filterName;
  }

  @Override
  @NonNull
  public ScaleConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRowFilterItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent leaves the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRowFilterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params at this point; attaching happens separately, and only
    // when asked.
    View root = inflater.inflate(R.layout.layout_row_filter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRowFilterItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a miss leaves its id in "id" for the error.
    int id;
    missingId: {
      id = R.id.filter_name;
      // The search covers only the root's descendants, so filter_name must sit below the root.
      TextView filterName = ViewBindings.findChildViewById(rootView, id);
      if (filterName == null) {
        break missingId;
      }

      // The cast comes after the lookup, so a wrong root type shows up only once filter_name has
      // been found.
      return new LayoutRowFilterItemBinding((ScaleConstraintLayout) rootView, filterName);
    }
    // A missing filter_name gives a message ending in id/filter_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
