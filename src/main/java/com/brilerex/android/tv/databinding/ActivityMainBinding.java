/*
 * Abstract binding for the activity_main layout. It exposes the root ConstraintLayout, a tab grid,
 * a tab pager, and the binding of an included header layout. The inflate and bind overloads hand
 * R.layout.activity_main to ViewDataBinding, which builds the concrete subclass that fills these
 * fields.
 */
package com.brilerex.android.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brilerex.android.tv.R;

public abstract class ActivityMainBinding extends ViewDataBinding {
  /**
   * A nested binding rather than a View: header's own fields give access to the views of the
   * included layout.
   */
  @NonNull
  public final LayoutTopBinding header;

  /**
   * The root ConstraintLayout is exposed as a field because it has an id in the layout.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout mainRoot;

  @NonNull
  public final com.brilerex.android.tv.widget.TabHorizontalGridView tabMain;

  @NonNull
  public final com.brilerex.android.tv.widget.TabViewPager tabPager;

  /**
   * Parameters follow alphabetical order. The subclass must pass the views and the nested binding
   * in this order.
   */
  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutTopBinding header,
      androidx.constraintlayout.widget.ConstraintLayout mainRoot,
      com.brilerex.android.tv.widget.TabHorizontalGridView tabMain,
      com.brilerex.android.tv.widget.TabViewPager tabPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    this.mainRoot = mainRoot;
    this.tabMain = tabMain;
    this.tabPager = tabPager;
  }

  /**
   * Uses the default component; attachToRoot decides whether the root is added to root.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, leaving placement to the caller.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  /**
   * For a view already inflated from activity_main. The nested header binding is built as part of
   * this call.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
  }
}
