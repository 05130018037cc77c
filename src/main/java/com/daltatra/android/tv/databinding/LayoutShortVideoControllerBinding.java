/*
 * Abstract data binding base for the short video player controller overlay, exposing each
 * id-bearing view of the layout as a public final field. A generated subclass supplies the views
 * through the protected constructor. Callers obtain instances through inflate, which expands
 * layout_short_video_controller, or bind, which wraps an already inflated view. Overloads without
 * a component argument forward DataBindingUtil's default component to the deprecated forms, so
 * every path ends in inflateInternal or the base class bind keyed by the same layout id.
 */
package com.daltatra.android.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brilerex.android.tv.widget.ScaleConstraintLayout;

import tv.ifvod.classic.R;

public abstract class LayoutShortVideoControllerBinding extends ViewDataBinding {
  /**
   * attentionState, collectState, likeState and unlikeState each have a TextView field with the
   * same prefix.
   */
  @NonNull
  public final ScaleConstraintLayout attentionState;

  @NonNull
  public final TextView attentionText;

  @NonNull
  public final TextView barrageStatus;

  @NonNull
  public final ConstraintLayout bottomControl;

  @NonNull
  public final TextView chooseGatherText;

  @NonNull
  public final TextView clarityText;

  @NonNull
  public final ScaleConstraintLayout collectState;

  @NonNull
  public final TextView collectText;

  @NonNull
  public final ConstraintLayout controllerLayout;

  @NonNull
  public final ImageView downArrow;

  @NonNull
  public final TextView focusTip;

  @NonNull
  public final TextView language;

  @NonNull
  public final ScaleConstraintLayout likeState;

  @NonNull
  public final TextView likeText;

  @NonNull
  public final ImageView playState;

  @NonNull
  public final ImageView playerLogo;

  @NonNull
  public final LinearLayout playerTopContainer;

  @NonNull
  public final TextView progressTime;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView shortTitle;

  @NonNull
  public final TextView speedText;

  @NonNull
  public final ScaleConstraintLayout unlikeState;

  @NonNull
  public final TextView unlikeText;

  @NonNull
  public final TextView updateTime;

  @NonNull
  public final ScaleConstraintLayout upperContainer;

  @NonNull
  public final TextView upperFans;

  @NonNull
  public final LinearLayout upperInfo;

  @NonNull
  public final ImageView upperLogo;

  @NonNull
  public final TextView upperName;

  @NonNull
  public final TextView videoTime;

  /**
   * Parameters are in alphabetical order of field name, and a subclass must pass views in exactly
   * this order because each is assigned by position; _localFieldCount is forwarded so the base
   * class can size its observable-field tracking.
   */
  protected LayoutShortVideoControllerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ScaleConstraintLayout attentionState, TextView attentionText,
      TextView barrageStatus, ConstraintLayout bottomControl, TextView chooseGatherText,
      TextView clarityText, ScaleConstraintLayout collectState, TextView collectText,
      ConstraintLayout controllerLayout, ImageView downArrow, TextView focusTip, TextView language,
      ScaleConstraintLayout likeState, TextView likeText, ImageView playState, ImageView playerLogo,
      LinearLayout playerTopContainer, TextView progressTime, SeekBar seekBar, TextView shortTitle,
      TextView speedText, ScaleConstraintLayout unlikeState, TextView unlikeText,
      TextView updateTime, ScaleConstraintLayout upperContainer, TextView upperFans,
      LinearLayout upperInfo, ImageView upperLogo, TextView upperName, TextView videoTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.attentionState = attentionState;
    this.attentionText = attentionText;
    this.barrageStatus = barrageStatus;
    this.bottomControl = bottomControl;
    this.chooseGatherText = chooseGatherText;
    this.clarityText = clarityText;
    this.collectState = collectState;
    this.collectText = collectText;
    this.controllerLayout = controllerLayout;
    this.downArrow = downArrow;
    this.focusTip = focusTip;
    this.language = language;
    this.likeState = likeState;
    this.likeText = likeText;
    this.playState = playState;
    this.playerLogo = playerLogo;
    this.playerTopContainer = playerTopContainer;
    this.progressTime = progressTime;
    this.seekBar = seekBar;
    this.shortTitle = shortTitle;
    this.speedText = speedText;
    this.unlikeState = unlikeState;
    this.unlikeText = unlikeText;
    this.updateTime = updateTime;
    this.upperContainer = upperContainer;
    this.upperFans = upperFans;
    this.upperInfo = upperInfo;
    this.upperLogo = upperLogo;
    this.upperName = upperName;
    this.videoTime = videoTime;
  }

  @NonNull
  public static LayoutShortVideoControllerBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the process-wide default component set on DataBindingUtil, which is null unless one was
    // installed.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutShortVideoControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the deprecated four-argument form, so changes to inflation belong there.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutShortVideoControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates through the data binding framework, which picks the subclass
    // registered for this layout id; the generic argument only fixes the return type.
    return ViewDataBinding.<LayoutShortVideoControllerBinding>inflateInternal(inflater, R.layout.layout_short_video_controller, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LayoutShortVideoControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with no parent and no attachment, so the root gets no layout
    // params from a parent.
    return ViewDataBinding.<LayoutShortVideoControllerBinding>inflateInternal(inflater, R.layout.layout_short_video_controller, null, false, component);
  }

  public static LayoutShortVideoControllerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutShortVideoControllerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base class bind checks the view against this layout id and builds the matching binding;
    // the cast narrows its ViewDataBinding result.
    return (LayoutShortVideoControllerBinding)bind(component, view, R.layout.layout_short_video_controller);
  }
}
