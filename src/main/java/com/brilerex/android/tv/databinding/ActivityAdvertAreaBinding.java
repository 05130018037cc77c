/*
 * Holds typed references to the views of the activity_advert_area layout: a grid, two text views,
 * a logo image, and a radio group with two radio buttons, all fixed at construction. Each static
 * inflate and bind overload ends in a ViewDataBinding helper called with
 * R.layout.activity_advert_area, so callers get an instance without naming the concrete subclass.
 * Overloads without a component argument pass DataBindingUtil.getDefaultComponent() to the fuller
 * overload. The protected constructor is the only place the view references are set, so a subclass
 * must supply them in parameter order.
 */
package com.brilerex.android.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brilerex.android.tv.R;
import com.brilerex.android.tv.widget.BaseVerticalGridView;

public abstract class ActivityAdvertAreaBinding extends ViewDataBinding {

  public final BaseVerticalGridView areaSelect;

  public final TextView currentArea;

  public final ImageView imageLogo;

  public final RadioButton preServer;

  public final RadioButton releaseServer;

  public final TextView selectAreaTitle;

  public final RadioGroup serverGroup;

  /**
   * _localFieldCount goes to ViewDataBinding unchanged, and the remaining arguments are stored as
   * passed in the public final fields.
   */
  protected ActivityAdvertAreaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BaseVerticalGridView areaSelect, TextView currentArea, ImageView imageLogo,
      RadioButton preServer, RadioButton releaseServer, TextView selectAreaTitle,
      RadioGroup serverGroup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.areaSelect = areaSelect;
    this.currentArea = currentArea;
    this.imageLogo = imageLogo;
    this.preServer = preServer;
    this.releaseServer = releaseServer;
    this.selectAreaTitle = selectAreaTitle;
    this.serverGroup = serverGroup;
  }

  @NonNull
  public static ActivityAdvertAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAdvertAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true and a non-null root, the inflated view is added to root; with false,
    // root only supplies layout parameters.
    return ViewDataBinding.<ActivityAdvertAreaBinding>inflateInternal(inflater, R.layout.activity_advert_area, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAdvertAreaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAdvertAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so the inflated view stays detached from any parent.
    return ViewDataBinding.<ActivityAdvertAreaBinding>inflateInternal(inflater, R.layout.activity_advert_area, null, false, component);
  }

  @NonNull
  public static ActivityAdvertAreaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAdvertAreaBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated rather than inflating a new one; the base bind result
    // is cast to this type.
    return (ActivityAdvertAreaBinding)bind(component, view, R.layout.activity_advert_area);
  }
}
