/*
 * Caches the views of one reply row when the holder is built. The ids match the comment row's,
 * except that line is replaced by reply_user_name.
 */
package com.daltatra.android.tv.presenter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.leanback.widget.Presenter

import tv.ifvod.classic.R

// 播放器评论item presenter holder
class CommendReplyHolder(view: View) : Presenter.ViewHolder(view) {
    /**
     * Field names differ from CommendHolder (logo, likeText, comment), so binding code for one
     * holder does not compile against the other.
     */
    val logo = view.findViewById<ImageView>(R.id.user_logo)
    val level = view.findViewById<ImageView>(R.id.user_level)
    val name = view.findViewById<TextView>(R.id.user_name)
    val likeState = view.findViewById<View>(R.id.like_state)
    val likeText = view.findViewById<TextView>(R.id.like_text)

    val comment = view.findViewById<TextView>(R.id.user_comment)
    val time = view.findViewById<TextView>(R.id.comment_time)
    val replyUserName = view.findViewById<TextView>(R.id.reply_user_name)
    val vipExpress = view.findViewById<LinearLayout>(R.id.vip_express)
}
