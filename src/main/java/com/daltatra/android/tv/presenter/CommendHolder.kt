/*
 * Caches the views of one comment row when the holder is built, so CommentPresenter can bind each
 * recycled row without looking them up again.
 */
package com.daltatra.android.tv.presenter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.leanback.widget.Presenter

import tv.ifvod.classic.R

// 播放器评论item presenter holder
class CommendHolder(view: View) : Presenter.ViewHolder(view) {
    val mLogo = view.findViewById<ImageView>(R.id.user_logo)
    val level = view.findViewById<ImageView>(R.id.user_level)
    val name = view.findViewById<TextView>(R.id.user_name)
    /**
     * likeState takes focus and clicks, while mLikeText shows the count and is recoloured from
     * likeState's focus.
     */
    val likeState = view.findViewById<View>(R.id.like_state)
    val mLikeText = view.findViewById<TextView>(R.id.like_text)

    val mComment = view.findViewById<TextView>(R.id.user_comment)
    val time = view.findViewById<TextView>(R.id.comment_time)
    val line = view.findViewById<View>(R.id.line)
    /**
     * Cleared and refilled with image views by CommentPresenter on every bind.
     */
    val vipExpress = view.findViewById<LinearLayout>(R.id.vip_express)
}
