/*
 * Abstract binding for the activity_live_full_player layout. It exposes two PlayerContainer views,
 * one for playback and one for adverts, plus previous, next and show-menu buttons. The layout
 * declares no variables. The inflate and bind overloads resolve the concrete subclass through
 * R.layout.activity_live_full_player.
 */
package com.brilerex.android.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brilerex.android.tv.video.player.PlayerContainer;

import com.brilerex.android.tv.R;

public abstract class ActivityLiveFullPlayerBinding extends ViewDataBinding {
  /**
   * Separate from playerContainer, so advert playback and main playback each have their own
   * container view.
   */
  @NonNull
  public final PlayerContainer advertContainer;

  /**
   * The three buttons are plain Button views. Any click handling is attached by the caller,
   * because this class sets no listeners.
   */
  @NonNull
  public final Button next;

  @NonNull
  public final PlayerContainer playerContainer;

  @NonNull
  public final Button previous;

  @NonNull
  public final Button showMenu;

  /**
   * Views are passed in alphabetical order. The subclass maps binding slots 2, 4, 1, 3 and 5 onto
   * these parameters in this order.
   */
  protected ActivityLiveFullPlayerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, PlayerContainer advertContainer, Button next,
      PlayerContainer playerContainer, Button previous, Button showMenu) {
    super(_bindingComponent, _root, _localFieldCount);
    this.advertContainer = advertContainer;
    this.next = next;
    this.playerContainer = playerContainer;
    this.previous = previous;
    this.showMenu = showMenu;
  }

  /**
   * Uses the default component; root and attachToRoot behave as in LayoutInflater.inflate.
   */
  @NonNull
  public static ActivityLiveFullPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates detached from any parent, so the caller must add the returned root to a container.
   */
  @NonNull
  public static ActivityLiveFullPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLiveFullPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLiveFullPlayerBinding>inflateInternal(inflater, R.layout.activity_live_full_player, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityLiveFullPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityLiveFullPlayerBinding>inflateInternal(inflater, R.layout.activity_live_full_player, null, false, component);
  }

  /**
   * For a view already inflated from activity_live_full_player, resolved with the default
   * component.
   */
  public static ActivityLiveFullPlayerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLiveFullPlayerBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityLiveFullPlayerBinding)bind(component, view, R.layout.activity_live_full_player);
  }
}
