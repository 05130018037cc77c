/*
 * Abstract binding for the activity_upper layout. It exposes twelve views, namely profile image,
 * name, level, sex, location, counters, attention controls, a tab grid and a pager, plus the
 * nested binding of the included layout_upper_empty layout. The layout declares no variables. Each
 * inflate and bind overload passes R.layout.activity_upper to ViewDataBinding, which returns the
 * concrete subclass.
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

public abstract class ActivityUpperBinding extends ViewDataBinding {
  /**
   * attention is a TextView inside or beside the attentionState FrameLayout; both are exposed
   * separately so callers can change the text and the container independently.
   */
  @NonNull
  public final android.widget.TextView attention;

  @NonNull
  public final android.widget.FrameLayout attentionState;

  /**
   * The three counter TextViews, creationNumber, fansNumber and praisedNumber, receive text from
   * the caller; no binding expression sets them.
   */
  @NonNull
  public final android.widget.TextView creationNumber;

  /**
   * The binding of the included empty-state layout. The subclass registers it as a contained
   * binding, so invalidation and execution reach it too.
   */
  @NonNull
  public final com.brilerex.android.tv.databinding.LayoutUpperEmptyBinding emptyContainer;

  @NonNull
  public final android.widget.TextView fansNumber;

  @NonNull
  public final android.widget.TextView praisedNumber;

  /**
   * upperImage, upperLevel and upperSex are ImageViews, so the caller loads their content into
   * them.
   */
  @NonNull
  public final android.widget.ImageView upperImage;

  @NonNull
  public final android.widget.ImageView upperLevel;

  @NonNull
  public final android.widget.TextView upperLocation;

  @NonNull
  public final android.widget.TextView upperName;

  /**
   * upperPager is a ViewPager and upperTab a leanback HorizontalGridView. This class does not link
   * the two.
   */
  @NonNull
  public final androidx.viewpager.widget.ViewPager upperPager;

  @NonNull
  public final android.widget.ImageView upperSex;

  @NonNull
  public final androidx.leanback.widget.HorizontalGridView upperTab;

  /**
   * Parameters are in alphabetical order. The subclass maps its binding slots to them in exactly
   * this order, with slot 13 being the nested binding.
   */
  protected ActivityUpperBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView attention,
      android.widget.FrameLayout attentionState,
      android.widget.TextView creationNumber,
      com.brilerex.android.tv.databinding.LayoutUpperEmptyBinding emptyContainer,
      android.widget.TextView fansNumber,
      android.widget.TextView praisedNumber,
      android.widget.ImageView upperImage,
      android.widget.ImageView upperLevel,
      android.widget.TextView upperLocation,
      android.widget.TextView upperName,
      androidx.viewpager.widget.ViewPager upperPager,
      android.widget.ImageView upperSex,
      androidx.leanback.widget.HorizontalGridView upperTab) {
    super(_bindingComponent, _root, _localFieldCount);
    this.attention = attention;
    this.attentionState = attentionState;
    this.creationNumber = creationNumber;
    this.emptyContainer = emptyContainer;
    this.fansNumber = fansNumber;
    this.praisedNumber = praisedNumber;
    this.upperImage = upperImage;
    this.upperLevel = upperLevel;
    this.upperLocation = upperLocation;
    this.upperName = upperName;
    this.upperPager = upperPager;
    this.upperSex = upperSex;
    this.upperTab = upperTab;
  }

  /**
   * Uses the default component. When attachToRoot is false, root only supplies layout parameters.
   */
  @NonNull
  public static ActivityUpperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityUpperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityUpperBinding>inflateInternal(inflater, R.layout.activity_upper, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, so the caller must add the returned view.
   */
  @NonNull
  public static ActivityUpperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityUpperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityUpperBinding>inflateInternal(inflater, R.layout.activity_upper, null, false, component);
  }

  /**
   * Binds a view already inflated from activity_upper, including building the nested
   * empty-container binding.
   */
  @NonNull
  public static ActivityUpperBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityUpperBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityUpperBinding)bind(component, view, R.layout.activity_upper);
  }
}
