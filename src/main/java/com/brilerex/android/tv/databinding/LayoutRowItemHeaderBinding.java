/*
 * Binds the layout_row_item_header layout, a LinearLayout root with a header image, a tip and a
 * title. Both inflate overloads inflate the layout and pass it to bind. bind finds the three
 * children in order and builds the holder only when all of them exist. The root is exposed only
 * through getRoot.
 */
package com.brilerex.android.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilerex.android.tv.R;

public final class LayoutRowItemHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView headerImage;

  @NonNull
  public final TextView headerTip;

  @NonNull
  public final TextView headerTitle;

  /**
   * Only stores references; bind checks each child before calling this.
   */
  private LayoutRowItemHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView headerImage, @NonNull TextView headerTip,
      @NonNull TextView headerTitle) {
    this.rootView = rootView;
    this.headerImage = headerImage;
    this.headerTip = headerTip;
    this.headerTitle = headerTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRowItemHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root is left detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRowItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes layout params only; adding to it is done explicitly and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_row_item_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRowItemHeaderBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a miss leaves its id in "id" for the error.
    int id;
    missingId: {
      // Search order is image, tip, title, and the first miss stops the search.
      id = R.id.header_image;
      ImageView headerImage = ViewBindings.findChildViewById(rootView, id);
      if (headerImage == null) {
        break missingId;
      }

      id = R.id.header_tip;
      TextView headerTip = ViewBindings.findChildViewById(rootView, id);
      if (headerTip == null) {
        break missingId;
      }

      id = R.id.header_title;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      // The LinearLayout cast is the last step, so a wrong root type shows up only after all three
      // children are found.
      return new LayoutRowItemHeaderBinding((LinearLayout) rootView, headerImage, headerTip,
          headerTitle);
    }
    // If header_tip is missing, id holds R.id.header_tip here, and the message ends in
    // id/header_tip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
