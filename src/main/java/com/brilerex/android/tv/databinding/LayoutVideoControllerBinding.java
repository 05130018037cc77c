/*
 * Declares the view handles of the video controller layout, from the player logo, title and seek
 * bar to the text labels and the focus tip, together with the static factories that produce a
 * binding for it. Every factory ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind
 * with R.layout.layout_video_controller, and the overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). The class is abstract; its constructor receives views
 * already resolved by a subclass such as LayoutVideoControllerBindingImpl, which casts them out of
 * its bindings array.
 */
package com.brilerex.android.tv.databinding;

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

import com.brilerex.android.tv.R;

public abstract class LayoutVideoControllerBinding extends ViewDataBinding {
  @NonNull
  public final TextView barrageStatus;

  @NonNull
  public final ConstraintLayout bottomControl;

  @NonNull
  public final TextView chooseGatherText;

  @NonNull
  public final TextView clarityText;

  @NonNull
  public final ImageView downArrow;

  @NonNull
  public final TextView focusTip;

  @NonNull
  public final TextView language;

  @NonNull
  public final ImageView playState;

  @NonNull
  public final ImageView playerClarity;

  @NonNull
  public final ImageView playerLive;

  @NonNull
  public final ImageView playerLogo;

  @NonNull
  public final LinearLayout playerTopContainer;

  @NonNull
  public final TextView progressTime;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView speedText;

  @NonNull
  public final TextView videoTime;

  @NonNull
  public final TextView videoTitle;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks; each argument is
   * assigned positionally to the field of the same name, so this parameter order must match the
   * casts in the subclass constructor.
   */
  protected LayoutVideoControllerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView barrageStatus, ConstraintLayout bottomControl, TextView chooseGatherText,
      TextView clarityText, ImageView downArrow, TextView focusTip, TextView language,
      ImageView playState, ImageView playerClarity, ImageView playerLive, ImageView playerLogo,
      LinearLayout playerTopContainer, TextView progressTime, SeekBar seekBar, TextView speedText,
      TextView videoTime, TextView videoTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrageStatus = barrageStatus;
    this.bottomControl = bottomControl;
    this.chooseGatherText = chooseGatherText;
    this.clarityText = clarityText;
    this.downArrow = downArrow;
    this.focusTip = focusTip;
    this.language = language;
    this.playState = playState;
    this.playerClarity = playerClarity;
    this.playerLive = playerLive;
    this.playerLogo = playerLogo;
    this.playerTopContainer = playerTopContainer;
    this.progressTime = progressTime;
    this.seekBar = seekBar;
    this.speedText = speedText;
    this.videoTime = videoTime;
    this.videoTitle = videoTitle;
  }

  @NonNull
  public static LayoutVideoControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, with DataBindingUtil.getDefaultComponent() as the component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutVideoControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout under root, attaching it when attachToRoot is true, and
    // returns the binding created for this layout resource; the cast to
    // LayoutVideoControllerBinding relies on that resource ID.
    return ViewDataBinding.<LayoutVideoControllerBinding>inflateInternal(inflater, R.layout.layout_video_controller, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutVideoControllerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutVideoControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the inflated root gets no layout params from a parent
    // and must be added to a hierarchy by the caller.
    return ViewDataBinding.<LayoutVideoControllerBinding>inflateInternal(inflater, R.layout.layout_video_controller, null, false, component);
  }

  @NonNull
  public static LayoutVideoControllerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutVideoControllerBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated layout_video_controller; the binding looked up for
    // that layout resource is cast to this type.
    return (LayoutVideoControllerBinding)bind(component, view, R.layout.layout_video_controller);
  }
}
