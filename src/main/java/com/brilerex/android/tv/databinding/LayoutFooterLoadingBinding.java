/*
 * Wraps the footer loading layout. inflate creates the view without attaching it, optionally adds
 * it to the parent, and then bind looks up the progress bar child. The root LinearLayout also
 * serves as footerLoading, so those two fields refer to the same view.
 */
package com.brilerex.android.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilerex.android.tv.R;

public final class LayoutFooterLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout footerLoading;

  @NonNull
  public final ContentLoadingProgressBar loadingProgress;

  private LayoutFooterLoadingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout footerLoading,
      @NonNull ContentLoadingProgressBar loadingProgress) {
    this.rootView = rootView;
    this.footerLoading = footerLoading;
    this.loadingProgress = loadingProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFooterLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFooterLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root instead of the parent, which
    // is what bind expects; the view is attached by hand right after.
    View root = inflater.inflate(R.layout.layout_footer_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFooterLoadingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root view is itself the footerLoading container, so no lookup is needed for it.
      LinearLayout footerLoading = (LinearLayout) rootView;

      id = R.id.loading_progress;
      ContentLoadingProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        // Breaking out leaves id holding loading_progress, so the exception below names that view.
        break missingId;
      }

      return new LayoutFooterLoadingBinding((LinearLayout) rootView, footerLoading, loadingProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName turns the int id into its package:type/name form for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
