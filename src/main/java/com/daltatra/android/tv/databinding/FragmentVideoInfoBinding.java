/*
 * Holds typed references to the fifteen views of the fragment_video_info layout and a bindable
 * VideoModel whose fields fill the TextViews. setInfo is abstract, so a subclass stores the model
 * and schedules the rebind, while getInfo returns whatever was last stored. The static inflate and
 * bind overloads without a component supply DataBindingUtil's default component. They then
 * delegate with the fragment_video_info layout id to ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind.
 */
package com.daltatra.android.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.daltatra.android.tv.fragment.model.VideoModel;

import tv.ifvod.classic.R;

public abstract class FragmentVideoInfoBinding extends ViewDataBinding {
  @NonNull
  public final View languageLine;

  @NonNull
  public final View line;

  @NonNull
  public final TextView playCount;

  @NonNull
  public final LinearLayout scoreContainer;

  @NonNull
  public final View scoreLine;

  @NonNull
  public final TextView videoActorTitle;

  @NonNull
  public final TextView videoActors;

  @NonNull
  public final TextView videoCategory;

  @NonNull
  public final TextView videoDes;

  @NonNull
  public final TextView videoDesTitle;

  @NonNull
  public final TextView videoDirector;

  @NonNull
  public final TextView videoDirectorTitle;

  @NonNull
  public final TextView videoLanguage;

  @NonNull
  public final TextView videoName;

  @NonNull
  public final TextView videoType;

  /**
   * Set only through setInfo and read back by getInfo and by the binding pass; it stays null until
   * a model is supplied.
   */
  @Bindable
  protected VideoModel mInfo;

  /**
   * Views are stored in parameter order and _localFieldCount goes to ViewDataBinding unchanged, so
   * a subclass must match this sequence exactly.
   */
  protected FragmentVideoInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View languageLine, View line, TextView playCount, LinearLayout scoreContainer, View scoreLine,
      TextView videoActorTitle, TextView videoActors, TextView videoCategory, TextView videoDes,
      TextView videoDesTitle, TextView videoDirector, TextView videoDirectorTitle,
      TextView videoLanguage, TextView videoName, TextView videoType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.languageLine = languageLine;
    this.line = line;
    this.playCount = playCount;
    this.scoreContainer = scoreContainer;
    this.scoreLine = scoreLine;
    this.videoActorTitle = videoActorTitle;
    this.videoActors = videoActors;
    this.videoCategory = videoCategory;
    this.videoDes = videoDes;
    this.videoDesTitle = videoDesTitle;
    this.videoDirector = videoDirector;
    this.videoDirectorTitle = videoDirectorTitle;
    this.videoLanguage = videoLanguage;
    this.videoName = videoName;
    this.videoType = videoType;
  }

  /**
   * A subclass must store the model in mInfo and arrange a rebind so that the TextViews pick up
   * the new values.
   */
  public abstract void setInfo(@Nullable VideoModel info);

  @Nullable
  public VideoModel getInfo() {
    return mInfo;
  }

  @NonNull
  public static FragmentVideoInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentVideoInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument overload, which passes a null parent and attachToRoot false,
    // leaving attachment to the caller.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentVideoInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id decides which binding class inflateInternal constructs for the inflated root.
    return ViewDataBinding.<FragmentVideoInfoBinding>inflateInternal(inflater, R.layout.fragment_video_info, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentVideoInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentVideoInfoBinding>inflateInternal(inflater, R.layout.fragment_video_info, null, false, component);
  }

  public static FragmentVideoInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentVideoInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from fragment_video_info, since the layout id picks
    // the binding class.
    return (FragmentVideoInfoBinding)bind(component, view, R.layout.fragment_video_info);
  }
}
