/*
 * Gives typed access to the views of the activity_user_attention layout. Both inflate overloads
 * end in bind, which finds each required child by id in declaration order and throws as soon as
 * one is absent. The empty_container child is bound through LayoutUpperEmptyBinding, so its inner
 * views are reached via emptyContainer rather than as fields here.
 */
package com.daltatra.android.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilerex.android.tv.databinding.LayoutUpperEmptyBinding;
import com.brilerex.android.tv.widget.BaseVerticalGridView;

import tv.ifvod.classic.R;

public final class ActivityUserAttentionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BaseVerticalGridView attentionList;

  @NonNull
  public final LayoutUpperEmptyBinding emptyContainer;

  private ActivityUserAttentionBinding(@NonNull ConstraintLayout rootView,
      @NonNull BaseVerticalGridView attentionList, @NonNull LayoutUpperEmptyBinding emptyContainer) {
    this.rootView = rootView;
    this.attentionList = attentionList;
    this.emptyContainer = emptyContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserAttentionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserAttentionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that its layout params apply to the root; attaching is done
    // separately below, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_user_attention, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserAttentionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.attention_list;
      BaseVerticalGridView attentionList = ViewBindings.findChildViewById(rootView, id);
      if (attentionList == null) {
        break missingId;
      }

      id = R.id.empty_container;
      View emptyContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyContainer == null) {
        break missingId;
      }
      LayoutUpperEmptyBinding binding_emptyContainer = LayoutUpperEmptyBinding.bind(emptyContainer);

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new ActivityUserAttentionBinding((ConstraintLayout) rootView, attentionList,
          binding_emptyContainer);
    }
    // A layout lacking both children reports only attention_list, the first id checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
