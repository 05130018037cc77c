/*
 * Binds the more-recommend layout to typed fields: a constraint-layout root with a guideline, an
 * empty-state image and text, and a scaled recommend container. inflate loads the layout
 * unattached and attaches it itself when asked. bind then finds each child by id in a fixed order
 * and returns an immutable holder, or throws naming the first id it did not find.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilerex.android.tv.R;
import com.brilerex.android.tv.widget.ScaleConstraintLayout;

public final class LayoutMoreRecommandBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline centerLine;

  /**
   * Not a looked-up child: bind fills this with the root itself, so emptyRoot and getRoot return
   * the same object.
   */
  @NonNull
  public final ConstraintLayout emptyRoot;

  @NonNull
  public final ImageView imageHistoryRecordNoData;

  @NonNull
  public final ScaleConstraintLayout showRecommend;

  @NonNull
  public final TextView tvHistoryRecordNoData;

  private LayoutMoreRecommandBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline centerLine, @NonNull ConstraintLayout emptyRoot,
      @NonNull ImageView imageHistoryRecordNoData, @NonNull ScaleConstraintLayout showRecommend,
      @NonNull TextView tvHistoryRecordNoData) {
    this.rootView = rootView;
    this.centerLine = centerLine;
    this.emptyRoot = emptyRoot;
    this.imageHistoryRecordNoData = imageHistoryRecordNoData;
    this.showRecommend = showRecommend;
    this.tvHistoryRecordNoData = tvHistoryRecordNoData;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMoreRecommandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMoreRecommandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only layout parameters here, so parent must be non-null when attachToParent
    // is true, because addView is called on it.
    View root = inflater.inflate(R.layout.layout_more_recommand, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMoreRecommandBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the first missing view.
    int id;
    // Lookups stop at the first miss; with center_line present and image_history_record_no_data
    // absent, the message names image_history_record_no_data, and show_recommend is never
    // searched.
    missingId: {
      id = R.id.center_line;
      Guideline centerLine = ViewBindings.findChildViewById(rootView, id);
      if (centerLine == null) {
        break missingId;
      }

      // Taken from the root rather than searched for, so it can never be the view reported as
      // missing.
      ConstraintLayout emptyRoot = (ConstraintLayout) rootView;

      id = R.id.image_history_record_no_data;
      ImageView imageHistoryRecordNoData = ViewBindings.findChildViewById(rootView, id);
      if (imageHistoryRecordNoData == null) {
        break missingId;
      }

      id = R.id.show_recommend;
      ScaleConstraintLayout showRecommend = ViewBindings.findChildViewById(rootView, id);
      if (showRecommend == null) {
        break missingId;
      }

      id = R.id.tv_history_record_no_data;
      TextView tvHistoryRecordNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryRecordNoData == null) {
        break missingId;
      }

      // Both this cast and the earlier one require a ConstraintLayout root; any other root type
      // throws ClassCastException.
      return new LayoutMoreRecommandBinding((ConstraintLayout) rootView, centerLine, emptyRoot,
          imageHistoryRecordNoData, showRecommend, tvHistoryRecordNoData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
