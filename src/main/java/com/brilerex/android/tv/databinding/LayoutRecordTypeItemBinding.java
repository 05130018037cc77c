/*
 * Binds the layout_record_type_item layout, whose root is itself a single TextView, so the root
 * and recordTypeName are one object. Inflating and binding never search for children; bind checks
 * only that the root is non-null and of the right type.
 */
package com.brilerex.android.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brilerex.android.tv.R;

public final class LayoutRecordTypeItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView recordTypeName;

  private LayoutRecordTypeItemBinding(@NonNull TextView rootView,
      @NonNull TextView recordTypeName) {
    this.rootView = rootView;
    this.recordTypeName = recordTypeName;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRecordTypeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRecordTypeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that a given parent only supplies layout params; the add below is
    // explicit and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_record_type_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRecordTypeItemBinding bind(@NonNull View rootView) {
    // A null root fails here with a message naming rootView, not later at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated or passed root is not a TextView.
    TextView recordTypeName = (TextView) rootView;

    return new LayoutRecordTypeItemBinding((TextView) rootView, recordTypeName);
  }
}
