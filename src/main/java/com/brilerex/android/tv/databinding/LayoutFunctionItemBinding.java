/*
 * Binds the function item layout, whose root is a ScaleConstraintLayout holding two text views.
 * inflate produces a detached root, adds it to the parent when asked, then runs bind, which needs
 * both children before it builds the binding.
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

public final class LayoutFunctionItemBinding implements ViewBinding {
  @NonNull
  private final ScaleConstraintLayout rootView;

  @NonNull
  public final TextView itemText;

  @NonNull
  public final TextView itemTip;

  private LayoutFunctionItemBinding(@NonNull ScaleConstraintLayout rootView,
      @NonNull TextView itemText, @NonNull TextView itemTip) {
    this.rootView = rootView;
    this.itemText = itemText;
    this.itemTip = itemTip;
  }

  @Override
  @NonNull
  public ScaleConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFunctionItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToParent false, the returned root has no parent until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFunctionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_function_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFunctionItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run as item_text then item_tip, and id is overwritten before each, so when both
      // are absent the error names item_text, the first one to fail.
      id = R.id.item_text;
      TextView itemText = ViewBindings.findChildViewById(rootView, id);
      if (itemText == null) {
        break missingId;
      }

      id = R.id.item_tip;
      TextView itemTip = ViewBindings.findChildViewById(rootView, id);
      if (itemTip == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a ScaleConstraintLayout,
      // because only the children were checked above.
      return new LayoutFunctionItemBinding((ScaleConstraintLayout) rootView, itemText, itemTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
