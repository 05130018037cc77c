/*
 * View binding for a comment row whose ConstraintLayout root holds nine child views, among them
 * the author's logo, name and level, the comment text, time and like controls. inflate always
 * inflates unattached, adds the root to the parent only when asked, and then calls bind. bind
 * looks up the children one after another in a fixed order and builds the binding only when all
 * nine are present. A missing child stops the lookups and throws a NullPointerException naming its
 * id.
 */
package com.daltatra.android.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltatra.android.tv.widget.ScaleConstraintLayout;
import com.welrenor.x.spedit.view.SpXTextView;

import tv.ifvod.classic.R;

public final class LayoutCommentItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView commentTime;

  @NonNull
  public final ScaleConstraintLayout likeState;

  @NonNull
  public final TextView likeText;

  @NonNull
  public final View line;

  @NonNull
  public final SpXTextView userComment;

  @NonNull
  public final ImageView userLevel;

  @NonNull
  public final ImageView userLogo;

  @NonNull
  public final TextView userName;

  @NonNull
  public final LinearLayout vipExpress;

  private LayoutCommentItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView commentTime, @NonNull ScaleConstraintLayout likeState,
      @NonNull TextView likeText, @NonNull View line, @NonNull SpXTextView userComment,
      @NonNull ImageView userLevel, @NonNull ImageView userLogo, @NonNull TextView userName,
      @NonNull LinearLayout vipExpress) {
    this.rootView = rootView;
    this.commentTime = commentTime;
    this.likeState = likeState;
    this.likeText = likeText;
    this.line = line;
    this.userComment = userComment;
    this.userLevel = userLevel;
    this.userLogo = userLogo;
    this.userName = userName;
    this.vipExpress = vipExpress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent fails at addView with NullPointerException.
    View root = inflater.inflate(R.layout.layout_comment_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommentItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.comment_time;
      // Each lookup first stores its id in id, so the failure path after the block can report the
      // exact view that was absent.
      TextView commentTime = ViewBindings.findChildViewById(rootView, id);
      if (commentTime == null) {
        break missingId;
      }

      id = R.id.like_state;
      // findChildViewById is generic, so the assigned type sets the cast; a like_state view that
      // isn't a ScaleConstraintLayout throws ClassCastException rather than returning null.
      ScaleConstraintLayout likeState = ViewBindings.findChildViewById(rootView, id);
      if (likeState == null) {
        break missingId;
      }

      id = R.id.like_text;
      TextView likeText = ViewBindings.findChildViewById(rootView, id);
      if (likeText == null) {
        break missingId;
      }

      id = R.id.line;
      // line is typed as a plain View, so any view type with this id is accepted.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.user_comment;
      // The comment text must be an SpXTextView; an ordinary TextView with this id fails the cast.
      SpXTextView userComment = ViewBindings.findChildViewById(rootView, id);
      if (userComment == null) {
        break missingId;
      }

      id = R.id.user_level;
      ImageView userLevel = ViewBindings.findChildViewById(rootView, id);
      if (userLevel == null) {
        break missingId;
      }

      id = R.id.user_logo;
      ImageView userLogo = ViewBindings.findChildViewById(rootView, id);
      if (userLogo == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.vip_express;
      // This last lookup must succeed before the binding is built; a layout lacking vip_express
      // fails here after the other eight were found.
      LinearLayout vipExpress = ViewBindings.findChildViewById(rootView, id);
      if (vipExpress == null) {
        break missingId;
      }

      // The root cast needs a ConstraintLayout root; argument order must match the private
      // constructor's parameters, since several share the type TextView or ImageView.
      return new LayoutCommentItemBinding((ConstraintLayout) rootView, commentTime, likeState,
          likeText, line, userComment, userLevel, userLogo, userName, vipExpress);
    }
    // Lookups stop at the first gap, e.g. if user_level and user_name are both absent, id holds
    // R.id.user_level and only that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
