/*
 * View binding for a ScaleConstraintLayout row holding two TextViews, areaCode and areaName.
 * inflate always inflates unattached, adds the root to the parent only when asked, then calls
 * bind. bind looks up each child in turn and builds the binding only if both exist; otherwise it
 * throws a NullPointerException naming the first missing id.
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

public final class LayoutAreaSelectBinding implements ViewBinding {
  @NonNull
  private final ScaleConstraintLayout rootView;

  @NonNull
  public final TextView areaCode;

  @NonNull
  public final TextView areaName;

  private LayoutAreaSelectBinding(@NonNull ScaleConstraintLayout rootView,
      @NonNull TextView areaCode, @NonNull TextView areaName) {
    this.rootView = rootView;
    this.areaCode = areaCode;
    this.areaName = areaName;
  }

  @Override
  @NonNull
  public ScaleConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAreaSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAreaSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent fails at addView with NullPointerException.
    View root = inflater.inflate(R.layout.layout_area_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAreaSelectBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.area_code;
      // findChildViewById searches below rootView, not rootView itself, and returns null when no
      // such id exists.
      TextView areaCode = ViewBindings.findChildViewById(rootView, id);
      if (areaCode == null) {
        break missingId;
      }

      id = R.id.area_name;
      TextView areaName = ViewBindings.findChildViewById(rootView, id);
      if (areaName == null) {
        break missingId;
      }

      // Reached only once both lookups succeed; a root that isn't a ScaleConstraintLayout throws
      // ClassCastException here.
      return new LayoutAreaSelectBinding((ScaleConstraintLayout) rootView, areaCode, areaName);
    }
    // id still holds the failed lookup, e.g. if only area_name is absent, id equals R.id.area_name
    // and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
