/*
 * Abstract binding for the item_filter_right layout, holding its grid view, item container and
 * title view as final fields set once by the constructor. The static inflate and bind overloads
 * take the caller's view or inflater, and the overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). They then delegate to ViewDataBinding.inflateInternal or
 * bind with R.layout.item_filter_right, which creates the matching implementation.
 */
package com.brilerex.android.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brilerex.android.tv.R;
import com.brilerex.android.tv.widget.BaseHorizontalGridView;

public abstract class ItemFilterRightBinding extends ViewDataBinding {
  @NonNull
  public final BaseHorizontalGridView horFilterRight;

  @NonNull
  public final ConstraintLayout rcyItem;

  @NonNull
  public final TextView tvMainTitle;

  protected ItemFilterRightBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BaseHorizontalGridView horFilterRight, ConstraintLayout rcyItem, TextView tvMainTitle) {
    // The local field count goes straight to ViewDataBinding, which sizes its observer tracking
    // from it.
    super(_bindingComponent, _root, _localFieldCount);
    this.horFilterRight = horFilterRight;
    this.rcyItem = rcyItem;
    this.tvMainTitle = tvMainTitle;
  }

  @NonNull
  public static ItemFilterRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFilterRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemFilterRightBinding>inflateInternal(inflater, R.layout.item_filter_right, root, attachToRoot, component);
  }

  @NonNull
  public static ItemFilterRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFilterRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the inflated view is returned detached and the
    // caller must add it to a hierarchy.
    return ViewDataBinding.<ItemFilterRightBinding>inflateInternal(inflater, R.layout.item_filter_right, null, false, component);
  }

  public static ItemFilterRightBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFilterRightBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from item_filter_right, since the layout id
    // selects which binding class is built.
    return (ItemFilterRightBinding)bind(component, view, R.layout.item_filter_right);
  }
}
