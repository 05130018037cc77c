/*
 * Holds typed references to the views of R.layout.activity_search, such as the edit row, the key
 * board grid, and the hot search and result grids, along with the static factories that create
 * them. The inflate overloads build the layout, and bind wraps a view that already exists. Both
 * paths go through the data binding library, which constructs the concrete subclass and passes the
 * views to the protected constructor, where they are stored once in final fields. Overloads
 * without a component use DataBindingUtil.getDefaultComponent().
 */
package com.daltatra.android.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.daltatra.android.tv.widget.BaseVerticalGridView;
import com.daltatra.android.tv.widget.ScaleConstraintLayout;

import tv.ifvod.classic.R;

public abstract class ActivitySearchBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout editLayout;

  @NonNull
  public final BaseVerticalGridView hotSearch;

  @NonNull
  public final TextView hotSearchTv;

  @NonNull
  public final BaseVerticalGridView keyBoard;

  @NonNull
  public final TextView resultTitle;

  @NonNull
  public final ScaleConstraintLayout searchClear;

  @NonNull
  public final ScaleConstraintLayout searchDelete;

  @NonNull
  public final TextView searchEdit;

  @NonNull
  public final ImageView searchImage;

  @NonNull
  public final View searchLine;

  @NonNull
  public final BaseVerticalGridView searchVideo;

  /**
   * The parameter order must match the order the subclass passes views in. The three
   * BaseVerticalGridView parameters are interchangeable to the compiler, so swapping two of them
   * would compile but attach the wrong grid.
   */
  protected ActivitySearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout editLayout, BaseVerticalGridView hotSearch, TextView hotSearchTv,
      BaseVerticalGridView keyBoard, TextView resultTitle, ScaleConstraintLayout searchClear,
      ScaleConstraintLayout searchDelete, TextView searchEdit, ImageView searchImage,
      View searchLine, BaseVerticalGridView searchVideo) {
    // The subclass passes 0, so the base class watches no observable fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.editLayout = editLayout;
    this.hotSearch = hotSearch;
    this.hotSearchTv = hotSearchTv;
    this.keyBoard = keyBoard;
    this.resultTitle = resultTitle;
    this.searchClear = searchClear;
    this.searchDelete = searchDelete;
    this.searchEdit = searchEdit;
    this.searchImage = searchImage;
    this.searchLine = searchLine;
    this.searchVideo = searchVideo;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a null root, attachToRoot is ignored and the layout is inflated without parent layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached from any parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_search and returns it typed as this class. The
    // component may be null.
    return ViewDataBinding.<ActivitySearchBinding>inflateInternal(inflater, R.layout.activity_search, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySearchBinding>inflateInternal(inflater, R.layout.activity_search, null, false, component);
  }

  public static ActivitySearchBinding bind(@NonNull View view) {
    // The view must be the root of an inflated activity_search layout, because the lookup is keyed
    // on that layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySearchBinding bind(@NonNull View view, @Nullable Object component) {
    // The library resolves the binding for the view and layout id, and the cast narrows it to this
    // type.
    return (ActivitySearchBinding)bind(component, view, R.layout.activity_search);
  }
}
