/*
 * Binds the login-type layout to typed references. inflate loads the layout resource without
 * attaching it, attaches it itself when asked, and then hands the root to bind. bind looks up a
 * text view and an image view under the root and wraps all three in one immutable holder, or
 * throws an exception naming the first id it could not find.
 */
package com.brilerex.android.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilerex.android.tv.R;
import com.brilerex.android.tv.widget.ScaleConstraintLayout;

public final class LayoutLoginTypeBinding implements ViewBinding {
  @NonNull
  private final ScaleConstraintLayout rootView;

  @NonNull
  public final TextView loginType;

  @NonNull
  public final ImageView typeImage;

  private LayoutLoginTypeBinding(@NonNull ScaleConstraintLayout rootView,
      @NonNull TextView loginType, @NonNull ImageView typeImage) {
    this.rootView = rootView;
    this.loginType = loginType;
    this.typeImage = typeImage;
  }

  @Override
  @NonNull
  public ScaleConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoginTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoginTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only uses parent for layout parameters here, and the view is added afterwards
    // only on request, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_login_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoginTypeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the first missing view.
    int id;
    // A failed lookup breaks out of the labelled block with id still set; for example, with
    // login_type found but type_image absent, the message names type_image.
    missingId: {
      id = R.id.login_type;
      TextView loginType = ViewBindings.findChildViewById(rootView, id);
      if (loginType == null) {
        break missingId;
      }

      id = R.id.type_image;
      ImageView typeImage = ViewBindings.findChildViewById(rootView, id);
      if (typeImage == null) {
        break missingId;
      }

      // The root is cast to ScaleConstraintLayout, so binding a root of another type throws
      // ClassCastException instead of the missing-view error.
      return new LayoutLoginTypeBinding((ScaleConstraintLayout) rootView, loginType, typeImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
