/*
 * Binds a CommentModel into a CommendHolder row: avatar, name, time, linked comment text, VIP
 * expression images, level badge, name colour, separator and like button. The like label and
 * colour depend on the model and on the like button's focus. They are therefore painted once and
 * then again on each focus change. Clicking the like button only posts a ReplyEvent carrying
 * replyID on the default EventBus.
 */
package com.daltatra.android.tv.presenter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.leanback.widget.Presenter

import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.SizeUtils
import com.daltatra.android.tv.activity.ui.VideoDetailActivity
import com.daltatra.android.tv.utils.CountFormatter
import com.daltatra.android.tv.utils.ImageLoader
import com.daltatra.android.tv.utils.PlayerViewHelper
import com.daltatra.android.tv.utils.TimeFormatter2
import com.daltatra.android.tv.video.model.CommentModel

import eventbus.EventBus

import tv.ifvod.classic.R

import event.ReplyEvent

// 播放器评论item presenter
class CommentPresenter : Presenter() {

    /**
     * A null or zero likesNumber shows the like string; a positive value goes through
     * CountFormatter. A liked comment uses the selected drawable and is blue when unfocused
     * instead of white_40. Focus always gives black_80.
     */
    private fun updateLikeState(model: CommentModel, hasFocus: Boolean, text: TextView) {
        if ((model.likesNumber ?: 0) > 0) {
            text.text = CountFormatter.format(model.likesNumber)
        } else {
            text.setText(R.string.like)
        }
        if (model.likeStatus == true) {
            text.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.like_selected_selector, 0)
        } else {
            text.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.like_unselected_selector, 0)
        }
        if (hasFocus) {
            text.setTextColor(ColorUtils.getColor(R.color.black_80))
        } else {
            if (model.likeStatus == true) {
                text.setTextColor(ColorUtils.getColor(R.color.blue_00C0FF))
            } else {
                text.setTextColor(ColorUtils.getColor(R.color.white_40))
            }
        }
    }

    override fun onCreateViewHolder(group: ViewGroup?): ViewHolder {
        val view = LayoutInflater.from(group?.context)
            .inflate(R.layout.layout_comment_item, group, false)
        return CommendHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder?, o: Any?) {
        // Any other holder or item type is ignored, and the row keeps its old content.
        if (holder is CommendHolder && o is CommentModel) {
            // With no avatar URL no load starts, so mLogo keeps whatever it last showed.
            o.replierUser?.avatar?.let {
                ImageLoader.loadImage(holder.view.context, it, holder.mLogo)
            }
            holder.name.text = o.replierUser?.nickName
            holder.time.text = TimeFormatter2.format(o.postTime)
            // Cleared first because the holder is recycled; otherwise the previous comment's
            // images would remain.
            holder.vipExpress.removeAllViews()
            // vipexpression is split on commas into URLs. For example, "a,b" gives two 50dp views
            // on black_50, each loaded by ImageLoader. Every view except the one at index 4 gets a
            // 10dp right margin.
            o.vipexpression?.let {
                if (it.isNotEmpty()) {
                    val arr = it.split(",")
                    val size = SizeUtils.dp2px(50f)
                    arr.forEachIndexed { index, url ->
                        val layoutParams = LinearLayout.LayoutParams(size, size)
                        val imageView = ImageView(holder.view.context)
                        imageView.setBackgroundColor(ColorUtils.getColor(R.color.black_50))
                        if (index != 4) layoutParams.rightMargin = SizeUtils.dp2px(10f)
                        imageView.layoutParams = layoutParams
                        holder.vipExpress.addView(imageView)
                        ImageLoader.loadImageWithOptions(holder.view.context, url, imageView)
                    }
                }
            }
            PlayerViewHelper.setTextWithLinks(holder.mComment, o.contxt)
            // Skipped when replierUser is null, so the badge and name colour keep their previous
            // values.
            if (o.replierUser != null) {
                val vipLevel = o.replierUser?.vipLevel ?: 0
                // A big-V badge takes precedence over VIP level. Levels 1 to 3 map to icon indices
                // 0 to 2, and any other level hides the badge. The name still turns yellow for any
                // level above 0, so level 5 gives no badge but a yellow name.
                if (o.replierUser?.bigV == true) {
                    holder.level.visibility = View.VISIBLE
                    holder.level.setImageResource(R.mipmap.icon_big_v_small)
                } else if (vipLevel in 1..3) {
                    holder.level.visibility = View.VISIBLE
                    holder.level.setImageResource(
                        VideoDetailActivity.getVipLevelIcon(
                            vipLevel - 1
                        )
                    )
                } else {
                    holder.level.visibility = View.GONE
                }
                if (vipLevel > 0) {
                    holder.name.setTextColor(ColorUtils.getColor(R.color.yellow_FFAD7E))
                } else {
                    holder.name.setTextColor(ColorUtils.getColor(R.color.white_80))
                }
            }
            if (o.isLineVisible) {
                holder.line.visibility = View.VISIBLE
            } else {
                holder.line.visibility = View.GONE
            }
            // Focus is read from likeState, though the text painted is mLikeText.
            updateLikeState(o, holder.likeState.hasFocus(), holder.mLikeText)
            holder.likeState.setOnFocusChangeListener { _, hasFocus ->
                updateLikeState(o, hasFocus, holder.mLikeText)
            }

            holder.likeState.setOnClickListener {
                // A null replyID makes the click do nothing.
                o.replyID?.let {
                    EventBus.getDefault().post(ReplyEvent(it))
                }
            }
        }
    }

    override fun onUnbindViewHolder(holder: ViewHolder?) {}
}
