/*
 * Binds the short filter item layout, whose root is a ScaleConstraintLayout that also serves as
 * the container field. Inflation expands the layout detached, adds it to the parent only on
 * request, and passes the root to bind. bind looks up the two required children in a fixed order
 * and fails on the first one missing.
 */
package com.daltatra.android.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltatra.android.tv.widget.ScaleConstraintLayout;

import tv.ifvod.classic.R;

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
    // Passing false keeps inflation from attaching; when attachToParent is true the parent must be
    // non-null for the addView call.
    View root = inflater.inflate(R.layout.layout_short_filter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShortFilterItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    // For example, if current_state is missing the block exits with id still set to current_state,
    // and item_name is never searched.
    missingId: {
      // No lookup is needed for container because it is the root view cast, so the root must be a
      // ScaleConstraintLayout.
      ScaleConstraintLayout container = (ScaleConstraintLayout) rootView;

      id = R.id.current_state;
      View currentState = ViewBindings.findChildViewById(rootView, id);
      if (currentState == null) {
        break missingId;
      }

      id = R.id.item_name;
      TextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      return new LayoutShortFilterItemBinding((ScaleConstraintLayout) rootView, container,
          currentState, itemName);
    }
    // The resource name is resolved only on failure, turning the numeric id into a readable name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
