/*
 * Binds a comment reply model to a leanback row, setting its background and top gap from the
 * reply's position in its group, plus the avatar, names, time, VIP expression images, linked text
 * and level badge. updateLikeView sets the like text, icon and color. It runs on bind and again on
 * each focus change of the like area, so the color follows focus. Clicking that area posts an
 * event with the reply ID on the shared dispatcher and changes no state here.
 */
package com.daltatra.android.tv.presenter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.leanback.widget.GridLayoutManager
import androidx.leanback.widget.Presenter
import bus.EventDispatcher
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.StringUtils
import com.daltatra.android.tv.activity.ui.VideoDetailActivity
import com.daltatra.android.tv.utils.CountFormatter
import com.daltatra.android.tv.utils.ImageLoader
import com.daltatra.android.tv.utils.PlayerViewHelper
import com.daltatra.android.tv.utils.TimeFormatter2
import com.daltatra.android.tv.video.model.CommentReplyModel
import comment.CommentItemPosition
import event.LikeReplyEvent
import tv.ifvod.classic.R

class CommentReplyPresenter : Presenter() {

    /**
     * Shows the formatted count when likes are above zero and the plain like string otherwise. The
     * icon follows likeStatus, where null counts as not liked. Focus is checked first: a focused
     * area is always black_80, otherwise it is blue when liked and white_40 when not, so a liked
     * reply turns from blue to black on focus.
     */
    private fun updateLikeView(model: CommentReplyModel, holder: CommendReplyHolder) {
        if (model.likesNumber > 0) {
            holder.likeText.text = CountFormatter.formatCount(model.likesNumber)
        } else {
            holder.likeText.setText(R.string.like)
        }

        if (model.likeStatus == true) {
            holder.likeText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.like_selected_selector, 0)
        } else {
            holder.likeText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.like_unselected_selector, 0)
        }
        if (holder.likeState.hasFocus()) {
            holder.likeText.setTextColor(ColorUtils.getColor(R.color.black_80))
        } else {
            if (model.likeStatus == true) {
                holder.likeText.setTextColor(ColorUtils.getColor(R.color.blue_00C0FF))
            } else {
                holder.likeText.setTextColor(ColorUtils.getColor(R.color.white_40))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup?): ViewHolder {
        val v = LayoutInflater.from(parent?.context).inflate(
            R.layout.layout_comment_reply_item, parent, false
        )
        return CommendReplyHolder(v)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder?, item: Any?) {
        // Binding does nothing unless both the holder and the item have the expected types.
        if (viewHolder is CommendReplyHolder) {
            if (item is CommentReplyModel) {
                when (item.itemType) {
                    CommentItemPosition.FIRST -> viewHolder.view.setBackgroundResource(R.drawable.white5_top_corner_4_bg)
                    CommentItemPosition.LAST -> viewHolder.view.setBackgroundResource(R.drawable.white5_bottom_corner_4_bg)
                    else -> viewHolder.view.setBackgroundResource(R.color.white_5)
                }
                // Casting the layout params means the view must sit in a leanback grid. Only the
                // first row of a group gets a 10dp top gap, and others are reset to 0 because
                // holders are recycled.
                val margin = viewHolder.view.layoutParams as GridLayoutManager.LayoutParams
                if (item.itemType == CommentItemPosition.FIRST) {
                    margin.topMargin = SizeUtils.dp2px(10f)
                } else {
                    margin.topMargin = 0
                }
                viewHolder.view.layoutParams = margin

                item.avatar?.let {
                    ImageLoader.loadAvatar(
                        viewHolder.view.context,
                        it,
                        viewHolder.mLogo
                    )
                }
                viewHolder.name.text = item.nickName
                viewHolder.replyUserName.text = StringUtils.getString(R.string.reply_to_user, item.replierUser ?: "")
                viewHolder.time.text = TimeFormatter2.formatTime(item.postTime)
                // Clears images left by an earlier bind of this recycled holder before new ones
                // are added.
                viewHolder.vipExpress.removeAllViews()
                val vipexpression = item.vipexpression
                if (!vipexpression.isNullOrEmpty()) {
                    // Splits the string on commas into one 50dp square image per part, e.g.
                    // "a,b,c" gives three images, each with a 10dp right margin.
                    val res = vipexpression.split(",")
                    val size = SizeUtils.dp2px(50f)
                    for ((index, value) in res.withIndex()) {
                        val param = LinearLayout.LayoutParams(size, size)
                        val img = ImageView(viewHolder.view.context)
                        img.setBackgroundColor(ColorUtils.getColor(R.color.black_50))
                        // No right margin after the fifth image
                        if (index != 4) {
                            param.rightMargin = SizeUtils.dp2px(10f)
                        }
                        img.layoutParams = param
                        viewHolder.vipExpress.addView(img)
                        ImageLoader.loadImage(viewHolder.view.context, value, img)
                    }
                }
                PlayerViewHelper.setTextWithLinks(viewHolder.mComment, item.contxt)
                // A null level counts as 0. Big V takes precedence, and levels 1 to 3 map to icon
                // index level minus one, e.g. level 2 uses index 1. Any other level hides the
                // badge.
                val vipLevel = item.vipLevel ?: 0
                if (item.bigV == true) {
                    viewHolder.level.visibility = View.VISIBLE
                    viewHolder.level.setImageResource(R.mipmap.icon_big_v_small)
                } else if (vipLevel in 1..3) {
                    viewHolder.level.visibility = View.VISIBLE
                    viewHolder.level.setImageResource(VideoDetailActivity.getVipIcon(vipLevel - 1))
                } else {
                    viewHolder.level.visibility = View.GONE
                }

                // Any positive level, even one outside 1 to 3, colors the name yellow.
                if (vipLevel > 0) {
                    viewHolder.name.setTextColor(ColorUtils.getColor(R.color.yellow_FFAD7E))
                } else {
                    viewHolder.name.setTextColor(ColorUtils.getColor(R.color.white_80))
                }

                updateLikeView(item, viewHolder)
                // Replaces any earlier listener on this recycled view and captures the current
                // item, so focus changes restyle the reply now shown.
                viewHolder.likeState.setOnFocusChangeListener { _, _ ->
                    updateLikeView(item, viewHolder)
                }

                // Clicking the like area posts a like event for this reply
                viewHolder.likeState.setOnClickListener {
                    // A reply without an ID posts nothing.
                    item.replyID?.let {
                        EventDispatcher.getDefault().post(LikeReplyEvent(it))
                    }
                }
            }
        }
    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder?) {
    }
}
