/*
 * Declares the typed handle for the video detail screen layout. Each public final field holds one
 * view, or one nested binding, found in that layout. Two bindable variables, a view model and an
 * item model, feed the layout's expressions. The static inflate methods build
 * R.layout.activity_video_detail, and bind wraps a view that is already inflated; both go through
 * ViewDataBinding with the default binding component unless a component is passed.
 * ActivityVideoDetailBindingImpl supplies the setters and the code that writes values into the
 * views.
 */
package com.brilerex.android.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brilerex.android.tv.R;
import com.brilerex.android.tv.activity.model.VideoDetailModel;
import com.brilerex.android.tv.activity.viewmodel.VideoDetailViewModel;
import com.brilerex.android.tv.video.advert.AdVideoPlayer;
import com.brilerex.android.tv.video.player.VideoPlayer;
import com.brilerex.android.tv.widget.ExpandTextView;
import com.brilerex.android.tv.widget.ScaleConstraintLayout;
import com.brilerex.android.tv.widget.ShakeRecyclerView;

/**
 * Abstract so the subclass can implement setModel and setItemModel, which mark bindings dirty and
 * schedule a rebind. The getters here just return the stored fields.
 */
public abstract class ActivityVideoDetailBinding extends ViewDataBinding {
  @NonNull
  public final AdVideoPlayer adPlayer;

  @NonNull
  public final ShakeRecyclerView bottomRecycler;

  @NonNull
  public final Group buttonGroup;

  @NonNull
  public final ScaleConstraintLayout buyVip;

  @NonNull
  public final Guideline centerLine;

  @NonNull
  public final TextView collectionTitle;

  @NonNull
  public final ScaleConstraintLayout fullScreen;

  /**
   * This field is a nested binding for the included layout_top, not a plain view. The subclass
   * forwards invalidation, the lifecycle owner and binding execution to it, so its expressions run
   * together with this one's.
   */
  @NonNull
  public final LayoutTopBinding header;

  @NonNull
  public final Guideline leftLine;

  @NonNull
  public final ConstraintLayout motionLayout;

  @NonNull
  public final TextView normalVip;

  @NonNull
  public final TextView playCount;

  @NonNull
  public final TextView playScore;

  @NonNull
  public final FrameLayout playerContainer;

  @NonNull
  public final Guideline rightLine;

  @NonNull
  public final TextView videoActorTitle;

  @NonNull
  public final TextView videoActors;

  @NonNull
  public final TextView videoCategory;

  @NonNull
  public final ScaleConstraintLayout videoCollection;

  @NonNull
  public final ExpandTextView videoDes;

  @NonNull
  public final ScaleConstraintLayout videoDesContainer;

  @NonNull
  public final View videoInfoBg;

  @NonNull
  public final TextView videoName;

  @NonNull
  public final VideoPlayer videoPlayer;

  @NonNull
  public final TextView videoType;

  /**
   * This is a nested binding built by calling LayoutPlayVipHoverBinding.bind on the view in its
   * slot; it is not a plain view.
   */
  @NonNull
  public final LayoutPlayVipHoverBinding vipHover;

  @NonNull
  public final LayoutPlayVipInfoBinding vipInfo;

  @Bindable
  protected VideoDetailViewModel mModel;

  @Bindable
  protected VideoDetailModel mItemModel;

  /**
   * _localFieldCount is the number of observed child objects the base class tracks. The subclass
   * passes 1, for the header binding.
   */
  protected ActivityVideoDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AdVideoPlayer adPlayer, ShakeRecyclerView bottomRecycler, Group buttonGroup,
      ScaleConstraintLayout buyVip, Guideline centerLine, TextView collectionTitle,
      ScaleConstraintLayout fullScreen, LayoutTopBinding header, Guideline leftLine,
      ConstraintLayout motionLayout, TextView normalVip, TextView playCount, TextView playScore,
      FrameLayout playerContainer, Guideline rightLine, TextView videoActorTitle,
      TextView videoActors, TextView videoCategory, ScaleConstraintLayout videoCollection,
      ExpandTextView videoDes, ScaleConstraintLayout videoDesContainer, View videoInfoBg,
      TextView videoName, VideoPlayer videoPlayer, TextView videoType,
      LayoutPlayVipHoverBinding vipHover, LayoutPlayVipInfoBinding vipInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adPlayer = adPlayer;
    this.bottomRecycler = bottomRecycler;
    this.buttonGroup = buttonGroup;
    this.buyVip = buyVip;
    this.centerLine = centerLine;
    this.collectionTitle = collectionTitle;
    this.fullScreen = fullScreen;
    this.header = header;
    this.leftLine = leftLine;
    this.motionLayout = motionLayout;
    this.normalVip = normalVip;
    this.playCount = playCount;
    this.playScore = playScore;
    this.playerContainer = playerContainer;
    this.rightLine = rightLine;
    this.videoActorTitle = videoActorTitle;
    this.videoActors = videoActors;
    this.videoCategory = videoCategory;
    this.videoCollection = videoCollection;
    this.videoDes = videoDes;
    this.videoDesContainer = videoDesContainer;
    this.videoInfoBg = videoInfoBg;
    this.videoName = videoName;
    this.videoPlayer = videoPlayer;
    this.videoType = videoType;
    this.vipHover = vipHover;
    this.vipInfo = vipInfo;
  }

  /**
   * Storing a model does not update any view at once. The implementation sets a dirty bit and
   * requests a rebind, and the views change when bindings next execute.
   */
  public abstract void setModel(@Nullable VideoDetailViewModel model);

  @Nullable
  public VideoDetailViewModel getModel() {
    return mModel;
  }

  public abstract void setItemModel(@Nullable VideoDetailModel itemModel);

  @Nullable
  public VideoDetailModel getItemModel() {
    return mItemModel;
  }

  /**
   * This is the same as the four-argument form with DataBindingUtil's default component. When
   * attachToRoot is false, root only supplies layout parameters, as with LayoutInflater.
   */
  @NonNull
  public static ActivityVideoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Both this method and the two-argument form delegate to inflateInternal with the
   * activity_video_detail layout id. That call picks the binding class for the layout.
   */
  @NonNull
  @Deprecated
  public static ActivityVideoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityVideoDetailBinding>inflateInternal(inflater, R.layout.activity_video_detail, root, attachToRoot, component);
  }

  /**
   * There is no parent, so the root view is inflated detached, and its layout parameters are not
   * resolved against a container.
   */
  @NonNull
  public static ActivityVideoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVideoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityVideoDetailBinding>inflateInternal(inflater, R.layout.activity_video_detail, null, false, component);
  }

  /**
   * The view passed in must be the root of an activity_video_detail layout, so that the id lookup
   * in the subclass can find every slot.
   */
  @NonNull
  public static ActivityVideoDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVideoDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the layout id resolves to a binding of this type.
    return (ActivityVideoDetailBinding)bind(component, view, R.layout.activity_video_detail);
  }
}
