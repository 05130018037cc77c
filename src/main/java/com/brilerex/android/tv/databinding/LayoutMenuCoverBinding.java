/*
 * Declares the typed view fields of the menu-cover layout on top of the data binding base class.
 * These are titles and horizontal grids for functions, shows, clarity, speed, language and
 * barrage, plus two arrows, a group and an update text. Every inflate and bind overload passes
 * this layout id and a binding component to the base class, using the default component unless one
 * is given. The base class then creates the concrete subclass, which fills these fields through
 * the protected constructor.
 */
package com.brilerex.android.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brilerex.android.tv.R;
import com.brilerex.android.tv.widget.BaseHorizontalGridView;

/**
 * Abstract, so instances come only from inflateInternal or bind, never from direct construction.
 */
public abstract class LayoutMenuCoverBinding extends ViewDataBinding {
  @NonNull
  public final ImageView arrowLeft;

  @NonNull
  public final ImageView arrowRight;

  @NonNull
  public final BaseHorizontalGridView barrageGrid;

  @NonNull
  public final TextView barrageTitle;

  @NonNull
  public final BaseHorizontalGridView clarityGrid;

  @NonNull
  public final TextView clarityTitle;

  /**
   * A constraint Group, so changing its visibility changes every view it references at once.
   */
  @NonNull
  public final Group episodeGroup;

  @NonNull
  public final BaseHorizontalGridView functionGrid;

  @NonNull
  public final TextView functionText;

  @NonNull
  public final BaseHorizontalGridView languageGrid;

  @NonNull
  public final TextView languageTitle;

  @NonNull
  public final TextView selectShowTitle;

  @NonNull
  public final BaseHorizontalGridView showsGrid;

  @NonNull
  public final BaseHorizontalGridView showsGroup;

  @NonNull
  public final BaseHorizontalGridView speedGrid;

  @NonNull
  public final TextView speedTitle;

  @NonNull
  public final TextView videoUpdateDes;

  /**
   * _localFieldCount tells the base class how many observable fields to track; the implementation
   * in this document passes 0.
   */
  protected LayoutMenuCoverBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView arrowLeft, ImageView arrowRight, BaseHorizontalGridView barrageGrid,
      TextView barrageTitle, BaseHorizontalGridView clarityGrid, TextView clarityTitle,
      Group episodeGroup, BaseHorizontalGridView functionGrid, TextView functionText,
      BaseHorizontalGridView languageGrid, TextView languageTitle, TextView selectShowTitle,
      BaseHorizontalGridView showsGrid, BaseHorizontalGridView showsGroup,
      BaseHorizontalGridView speedGrid, TextView speedTitle, TextView videoUpdateDes) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrowLeft = arrowLeft;
    this.arrowRight = arrowRight;
    this.barrageGrid = barrageGrid;
    this.barrageTitle = barrageTitle;
    this.clarityGrid = clarityGrid;
    this.clarityTitle = clarityTitle;
    this.episodeGroup = episodeGroup;
    this.functionGrid = functionGrid;
    this.functionText = functionText;
    this.languageGrid = languageGrid;
    this.languageTitle = languageTitle;
    this.selectShowTitle = selectShowTitle;
    this.showsGrid = showsGrid;
    this.showsGroup = showsGroup;
    this.speedGrid = speedGrid;
    this.speedTitle = speedTitle;
    this.videoUpdateDes = videoUpdateDes;
  }

  @NonNull
  public static LayoutMenuCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component held by DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutMenuCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and, when attachToRoot is true, adds it to root before
    // returning the typed binding.
    return ViewDataBinding.inflateInternal(inflater, R.layout.layout_menu_cover, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutMenuCoverBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is not attached and gets no layout parameters from
    // a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutMenuCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.layout_menu_cover, null, false, component);
  }

  public static LayoutMenuCoverBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutMenuCoverBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind resolves the binding for view against this layout id; the cast assumes view
    // was inflated from layout_menu_cover.
    return (LayoutMenuCoverBinding)bind(component, view, R.layout.layout_menu_cover);
  }
}
