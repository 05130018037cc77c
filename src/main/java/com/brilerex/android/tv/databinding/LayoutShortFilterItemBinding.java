/*
 * Binds the views of the layout_short_filter_item layout to typed fields. inflate turns the layout
 * resource into a view tree and passes it to bind, which looks up each required child by id and
 * builds the holder. The root must be a ScaleConstraintLayout, and it also serves as the container
 * field, so rootView and container refer to the same view. A missing child makes bind throw a
 * NullPointerException naming the resource, so a layout mismatch shows up at bind time rather than
 * at first use of a field.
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

public final class LayoutShortFilterItemBinding implements ViewBinding {
  @NonNull
  private final ScaleConstraintLayout rootView;

  @NonNull
  public final ScaleConstraintLayout container;

  @NonNull
  public final View currentState;

  @NonNull
  public final TextView itemName;

  private LayoutShortFilterItemBinding(@NonNull ScaleConstraintLayout rootView,
      @NonNull ScaleConstraintLayout container, @NonNull View currentState,
      @NonNull TextView itemName) {
    this.rootView = rootView;
    this.container = container;
    this.currentState = currentState;
    this.itemName = itemName;
  }

  @Override
  @NonNull
  public ScaleConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShortFilterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShortFilterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attachToRoot false and added afterwards, because with true
    // LayoutInflater would return the parent rather than the inflated root, and bind needs the
    // root. When attachToParent is true, parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.layout_short_filter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShortFilterItemBinding bind(@NonNull View rootView) {
    // The root view itself is the container.
    ScaleConstraintLayout container = (ScaleConstraintLayout) rootView;

    // Each required child is checked before construction, in field order. getResourceName turns
    // the numeric id into its resource name so the message says which view the layout lacks.
    View currentState = ViewBindings.findChildViewById(rootView, R.id.current_state);
    if (currentState == null) {
      String missingId = rootView.getResources().getResourceName(R.id.current_state);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    TextView itemName = ViewBindings.findChildViewById(rootView, R.id.item_name);
    if (itemName == null) {
      String missingId = rootView.getResources().getResourceName(R.id.item_name);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new LayoutShortFilterItemBinding((ScaleConstraintLayout) rootView, container,
        currentState, itemName);
  }
}
