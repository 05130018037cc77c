/*
 * Binds the page-more layout, a constraint-layout root holding one ShakeRecyclerView, to typed
 * fields. inflate loads the layout unattached and adds it to the parent only when asked. bind then
 * resolves the recycler by id, or throws with that id's resource name.
 */
package com.brilerex.android.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilerex.android.tv.R;
import com.brilerex.android.tv.widget.ShakeRecyclerView;

public final class LayoutPageMoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShakeRecyclerView moreRecycler;

  private LayoutPageMoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShakeRecyclerView moreRecycler) {
    this.rootView = rootView;
    this.moreRecycler = moreRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPageMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPageMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because the inflater never attaches, parent must be non-null when attachToParent is true for
    // the addView that follows.
    View root = inflater.inflate(R.layout.layout_page_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPageMoreBinding bind(@NonNull View rootView) {
    int id;
    // Only one lookup sits in the block, so the error path can only ever report more_recycler.
    missingId: {
      id = R.id.more_recycler;
      ShakeRecyclerView moreRecycler = ViewBindings.findChildViewById(rootView, id);
      if (moreRecycler == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root and throws ClassCastException otherwise.
      return new LayoutPageMoreBinding((ConstraintLayout) rootView, moreRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
