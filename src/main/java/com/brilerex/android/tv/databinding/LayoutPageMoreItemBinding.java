/*
 * Binds the page-more item layout: its ScaleConstraintLayout root doubles as the item container
 * and holds one text view. inflate loads the layout unattached and attaches it on request. bind
 * casts the root, looks up the text by id, and throws naming more_text if that view is absent.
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

public final class LayoutPageMoreItemBinding implements ViewBinding {
  @NonNull
  private final ScaleConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, so changes made through either field affect one view.
   */
  @NonNull
  public final ScaleConstraintLayout moreItem;

  @NonNull
  public final TextView moreText;

  private LayoutPageMoreItemBinding(@NonNull ScaleConstraintLayout rootView,
      @NonNull ScaleConstraintLayout moreItem, @NonNull TextView moreText) {
    this.rootView = rootView;
    this.moreItem = moreItem;
    this.moreText = moreText;
  }

  @Override
  @NonNull
  public ScaleConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPageMoreItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPageMoreItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here; a true attachToParent needs a non-null parent
    // for addView.
    View root = inflater.inflate(R.layout.layout_page_more_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPageMoreItemBinding bind(@NonNull View rootView) {
    // The root view itself is the item container.
    ScaleConstraintLayout moreItem = (ScaleConstraintLayout) rootView;

    int id;
    missingId: {
      id = R.id.more_text;
      TextView moreText = ViewBindings.findChildViewById(rootView, id);
      if (moreText == null) {
        break missingId;
      }

      return new LayoutPageMoreItemBinding((ScaleConstraintLayout) rootView, moreItem, moreText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
