/*
 * View binding for a ScaleConstraintLayout item holding one TextView, clarityName. inflate always
 * inflates unattached, adds the root to the parent only on request, and calls bind. bind returns
 * the binding when the child exists and otherwise throws a NullPointerException naming the missing
 * id.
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

import com.brilerex.android.tv.widget.ScaleConstraintLayout;

import tv.ifvod.classic.R;

public final class LayoutClarityItemBinding implements ViewBinding {
  @NonNull
  private final ScaleConstraintLayout rootView;

  @NonNull
  public final TextView clarityName;

  private LayoutClarityItemBinding(@NonNull ScaleConstraintLayout rootView,
      @NonNull TextView clarityName) {
    this.rootView = rootView;
    this.clarityName = clarityName;
  }

  @Override
  @NonNull
  public ScaleConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutClarityItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutClarityItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent fails at addView with NullPointerException.
    View root = inflater.inflate(R.layout.layout_clarity_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutClarityItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.clarity_name;
      // The search covers views below rootView only; the generic return is cast to TextView, so a
      // view of another type throws ClassCastException.
      TextView clarityName = ViewBindings.findChildViewById(rootView, id);
      if (clarityName == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the layout's root isn't a
      // ScaleConstraintLayout.
      return new LayoutClarityItemBinding((ScaleConstraintLayout) rootView, clarityName);
    }
    // Only one lookup exists, so id here is always R.id.clarity_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
