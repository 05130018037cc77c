/*
 * Binds the pay-type item layout, a constraint layout with an icon and a label, to typed fields.
 * inflate loads the layout unattached and adds it to the parent only when asked. bind resolves the
 * image and then the text by id and returns an immutable holder, or throws naming the first id it
 * could not find.
 */
package com.brilerex.android.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilerex.android.tv.R;

public final class LayoutPayTypeItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imagePayType;

  @NonNull
  public final TextView payItemType;

  private LayoutPayTypeItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imagePayType, @NonNull TextView payItemType) {
    this.rootView = rootView;
    this.imagePayType = imagePayType;
    this.payItemType = payItemType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPayTypeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPayTypeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here, so it must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.layout_pay_type_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPayTypeItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the first missing view.
    int id;
    // Lookups run in order, so if image_pay_type is missing the exception names it and
    // pay_item_type is never searched.
    missingId: {
      id = R.id.image_pay_type;
      ImageView imagePayType = ViewBindings.findChildViewById(rootView, id);
      if (imagePayType == null) {
        break missingId;
      }

      id = R.id.pay_item_type;
      TextView payItemType = ViewBindings.findChildViewById(rootView, id);
      if (payItemType == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed; any other type throws
      // ClassCastException.
      return new LayoutPayTypeItemBinding((ConstraintLayout) rootView, imagePayType, payItemType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
