/*
 * Binds a television group item whose root is a ScaleConstraintLayout, with a TextView for the
 * group name and an SVGAImageView for the playing state. inflate builds the view without attaching
 * it, adds it to the parent only when asked, and then calls bind. bind finds both children by id
 * in order and throws if one is absent, so a returned binding always has both fields non-null.
 */
package com.daltatra.android.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.opensource.svgaplayer.SVGAImageView;
import com.brilerex.android.tv.widget.ScaleConstraintLayout;

import tv.ifvod.classic.R;

public final class LayoutTelevisionGroupItemBinding implements ViewBinding {

  @NonNull
  private final ScaleConstraintLayout rootView;

  @NonNull
  public final TextView groupName;

  @NonNull
  public final SVGAImageView playingImage;

  private LayoutTelevisionGroupItemBinding(@NonNull ScaleConstraintLayout rootView,
      @NonNull TextView groupName, @NonNull SVGAImageView playingImage) {
    this.rootView = rootView;
    this.groupName = groupName;
    this.playingImage = playingImage;
  }

  @Override
  @NonNull
  public ScaleConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTelevisionGroupItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTelevisionGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.layout_television_group_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTelevisionGroupItemBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id set.
    int id;
    missingId: {
      id = R.id.group_name;
      // group_name is checked before playing_image, so if both are absent the error names
      // group_name.
      TextView groupName = ViewBindings.findChildViewById(rootView, id);
      if (groupName == null) {
        break missingId;
      }

      id = R.id.playing_image;
      SVGAImageView playingImage = ViewBindings.findChildViewById(rootView, id);
      if (playingImage == null) {
        break missingId;
      }

      // Casting the root happens only after both lookups succeed; a root of another type causes a
      // ClassCastException here.
      return new LayoutTelevisionGroupItemBinding((ScaleConstraintLayout) rootView, groupName,
          playingImage);
    }
    // The resource name of the failed id is put into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
