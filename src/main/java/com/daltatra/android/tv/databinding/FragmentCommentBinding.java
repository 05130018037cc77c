/*
 * Holds the views of the fragment_comment layout: a VerticalGridView for the comments, title and
 * count texts, a divider line, like and unlike controls each with an image and a text, and a
 * nested LayoutVerticalEmptyBinding for the empty state. Static methods inflate the layout or bind
 * an existing root. Both go through ViewDataBinding with R.layout.fragment_comment, and the
 * returned subclass's constructor fills in these fields. Overloads without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.daltatra.android.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.leanback.widget.VerticalGridView;

import com.daltatra.android.tv.widget.ScaleConstraintLayout;

import tv.ifvod.classic.R;

public abstract class FragmentCommentBinding extends ViewDataBinding {
  @NonNull
  public final VerticalGridView commentList;

  @NonNull
  public final TextView commentNumber;

  @NonNull
  public final TextView commentTitle;

  /**
   * This is the binding of an included layout rather than a view, so its own views are reached
   * through it.
   */
  @NonNull
  public final LayoutVerticalEmptyBinding emptyContainer;

  @NonNull
  public final ImageView likeImage;

  @NonNull
  public final ScaleConstraintLayout likeState;

  @NonNull
  public final TextView likeText;

  @NonNull
  public final View line;

  @NonNull
  public final ImageView unlikeImage;

  @NonNull
  public final ScaleConstraintLayout unlikeState;

  @NonNull
  public final TextView unlikeText;

  /**
   * A subclass supplies views it has already resolved, along with the included layout's binding.
   * The base ViewDataBinding gets the component, the root and the observed-field count, and each
   * argument goes into its field once.
   */
  protected FragmentCommentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      VerticalGridView commentList, TextView commentNumber, TextView commentTitle,
      LayoutVerticalEmptyBinding emptyContainer, ImageView likeImage,
      ScaleConstraintLayout likeState, TextView likeText, View line, ImageView unlikeImage,
      ScaleConstraintLayout unlikeState, TextView unlikeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commentList = commentList;
    this.commentNumber = commentNumber;
    this.commentTitle = commentTitle;
    this.emptyContainer = emptyContainer;
    this.likeImage = likeImage;
    this.likeState = likeState;
    this.likeText = likeText;
    this.line = line;
    this.unlikeImage = unlikeImage;
    this.unlikeState = unlikeState;
    this.unlikeText = unlikeText;
  }

  public static FragmentCommentBinding bind(@NonNull View root) {
    // Delegates to the two-argument bind using the default component.
    return bind(root, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root must be non-null when attachToRoot is true, because the inflated tree is then added to
    // it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCommentBinding bind(@NonNull View root, @Nullable Object component) {
    // The layout id lets ViewDataBinding.bind create the binding for root, and the result is cast
    // to this type.
    return (FragmentCommentBinding)bind(component, root, R.layout.fragment_comment);
  }

  @Deprecated
  @NonNull
  public static FragmentCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_comment under root and returns the binding cast
    // to this type.
    return (FragmentCommentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_comment, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with a null parent and attach set to false. The caller adds getRoot() to
    // a view tree.
    return (FragmentCommentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_comment, null, false, component);
  }
}
