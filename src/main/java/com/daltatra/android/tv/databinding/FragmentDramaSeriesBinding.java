/*
 * Holds typed references to the views of the fragment_drama_series layout: a
 * BaseHistoryVerticalGridView, a login area with a tip text, and two included layouts wrapped in
 * their own bindings. inflate inflates the layout and hands the root to bind. bind looks up each
 * required id under the root in a fixed order and builds the object through the private
 * constructor. If a lookup fails, bind stops and throws a NullPointerException naming the missing
 * resource, so a successful binding always has every field set.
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

import com.daltatra.android.tv.widget.BaseHistoryVerticalGridView;
import com.daltatra.android.tv.widget.ScaleConstraintLayout;

import tv.ifvod.classic.R;

public final class FragmentDramaSeriesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BaseHistoryVerticalGridView dramaSeriesVideo;

  @NonNull
  public final ConstraintLayout layoutLogin;

  /**
   * This is a binding for an included layout, not a view. It is created by
   * LayoutFooterLoadingBinding.bind on the view with id loading.
   */
  @NonNull
  public final LayoutFooterLoadingBinding loading;

  @NonNull
  public final ScaleConstraintLayout loginCons;

  @NonNull
  public final TextView lookLoginTip;

  /**
   * This is a binding for an included layout. It is created by LayoutMoreRecommandBinding.bind on
   * the view with id no_more_data.
   */
  @NonNull
  public final LayoutMoreRecommandBinding noMoreData;

  private FragmentDramaSeriesBinding(@NonNull ConstraintLayout rootView,
      @NonNull BaseHistoryVerticalGridView dramaSeriesVideo,
      @NonNull ConstraintLayout layoutLogin, @NonNull LayoutFooterLoadingBinding loading,
      @NonNull ScaleConstraintLayout loginCons, @NonNull TextView lookLoginTip,
      @NonNull LayoutMoreRecommandBinding noMoreData) {
    this.rootView = rootView;
    this.dramaSeriesVideo = dramaSeriesVideo;
    this.layoutLogin = layoutLogin;
    this.loading = loading;
    this.loginCons = loginCons;
    this.lookLoginTip = lookLoginTip;
    this.noMoreData = noMoreData;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout that bind received as rootView.
    return rootView;
  }

  @NonNull
  public static FragmentDramaSeriesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the caller adds getRoot() to a view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDramaSeriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached, and it is added to parent separately below. That
    // means parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_drama_series, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDramaSeriesBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so that if a lookup fails, the code after the
    // labeled block can report which view was missing.
    int id;
    // Each failed lookup breaks out of this block with id still set to the resource that was not
    // found. Only a full run of the block reaches the return.
    missingId: {
      id = R.id.drama_series_video;
      BaseHistoryVerticalGridView dramaSeriesVideo = ViewBindings.findChildViewById(rootView, id);
      if (dramaSeriesVideo == null) {
        break missingId;
      }

      id = R.id.layout_login;
      ConstraintLayout layoutLogin = ViewBindings.findChildViewById(rootView, id);
      if (layoutLogin == null) {
        break missingId;
      }

      id = R.id.loading;
      View loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }
      // The included layout's root is found first and then wrapped in its own binding, which
      // resolves that layout's children.
      LayoutFooterLoadingBinding binding_loading = LayoutFooterLoadingBinding.bind(loading);

      id = R.id.login_cons;
      ScaleConstraintLayout loginCons = ViewBindings.findChildViewById(rootView, id);
      if (loginCons == null) {
        break missingId;
      }

      id = R.id.look_login_tip;
      TextView lookLoginTip = ViewBindings.findChildViewById(rootView, id);
      if (lookLoginTip == null) {
        break missingId;
      }

      id = R.id.no_more_data;
      View noMoreData = ViewBindings.findChildViewById(rootView, id);
      if (noMoreData == null) {
        break missingId;
      }
      LayoutMoreRecommandBinding binding_noMoreData = LayoutMoreRecommandBinding.bind(noMoreData);

      // The cast needs the inflated layout's root to be a ConstraintLayout.
      return new FragmentDramaSeriesBinding((ConstraintLayout) rootView, dramaSeriesVideo,
          layoutLogin, binding_loading, loginCons, lookLoginTip, binding_noMoreData);
    }
    // Turns the failed id into its resource name for the message. For example, a missing
    // login_cons gives a message that ends in that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
