/*
 * Binds the layout_play_vip_info layout, a LinearLayout root that holds a name label, an end-time
 * label and an image. Both inflate overloads lead into bind, which looks up the three children and
 * only then builds the holder. The root is stored twice, as the private rootView and as the public
 * infoContainer.
 */
package com.brilerex.android.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilerex.android.tv.R;

public final class LayoutPlayVipInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout infoContainer;

  @NonNull
  public final TextView vipEndTime;

  @NonNull
  public final ImageView vipImage;

  @NonNull
  public final TextView vipName;

  private LayoutPlayVipInfoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout infoContainer, @NonNull TextView vipEndTime,
      @NonNull ImageView vipImage, @NonNull TextView vipName) {
    this.rootView = rootView;
    this.infoContainer = infoContainer;
    this.vipEndTime = vipEndTime;
    this.vipImage = vipImage;
    this.vipName = vipName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPlayVipInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPlayVipInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; a non-null parent only supplies layout params, and the explicit addView
    // below does the attaching.
    View root = inflater.inflate(R.layout.layout_play_vip_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPlayVipInfoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a miss leaves its id in "id" for the error.
    int id;
    missingId: {
      // Casting first means a root of another type fails here, before any child is searched.
      LinearLayout infoContainer = (LinearLayout) rootView;

      // findChildViewById searches below the root, so these ids must belong to descendants, not to
      // the root itself.
      id = R.id.vip_end_time;
      TextView vipEndTime = ViewBindings.findChildViewById(rootView, id);
      if (vipEndTime == null) {
        break missingId;
      }

      id = R.id.vip_image;
      ImageView vipImage = ViewBindings.findChildViewById(rootView, id);
      if (vipImage == null) {
        break missingId;
      }

      id = R.id.vip_name;
      TextView vipName = ViewBindings.findChildViewById(rootView, id);
      if (vipName == null) {
        break missingId;
      }

      // The root argument and infoContainer are the same view.
      return new LayoutPlayVipInfoBinding((LinearLayout) rootView, infoContainer, vipEndTime,
          vipImage, vipName);
    }
    // If vip_image is missing, id still holds R.id.vip_image at the break, and the message names
    // that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
