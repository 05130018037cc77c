/*
 * Binds layout_hot_search_item, whose root ConstraintLayout is itself the item container and holds
 * a number text and a title text. inflate creates the tree and passes it to bind. bind checks both
 * texts by id and throws, naming the first one that is absent.
 */
package com.daltatra.android.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.ifvod.classic.R;

public final class LayoutHotSearchItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind takes it by casting the root, not by an id lookup.
   */
  @NonNull
  public final ConstraintLayout hotItem;

  @NonNull
  public final TextView hotNumb;

  @NonNull
  public final TextView hotTitle;

  private LayoutHotSearchItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout hotItem, @NonNull TextView hotNumb, @NonNull TextView hotTitle) {
    this.rootView = rootView;
    this.hotItem = hotItem;
    this.hotNumb = hotNumb;
    this.hotTitle = hotTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHotSearchItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHotSearchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so bind gets the item root rather than the parent; addView below attaches
    // it only when asked.
    View root = inflater.inflate(R.layout.layout_hot_search_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHotSearchItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is the item, so this cast runs before any id check and throws ClassCastException
      // if the root is another type.
      ConstraintLayout hotItem = (ConstraintLayout) rootView;

      id = R.id.hot_numb;
      TextView hotNumb = ViewBindings.findChildViewById(rootView, id);
      if (hotNumb == null) {
        break missingId;
      }

      id = R.id.hot_title;
      TextView hotTitle = ViewBindings.findChildViewById(rootView, id);
      if (hotTitle == null) {
        break missingId;
      }

      return new LayoutHotSearchItemBinding((ConstraintLayout) rootView, hotItem, hotNumb,
          hotTitle);
    }
    // id still holds the failed lookup's id; for example, hot_title is reported when the number
    // view exists but the title does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
