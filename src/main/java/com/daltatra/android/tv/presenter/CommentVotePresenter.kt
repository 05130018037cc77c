/*
 * Shows one comment vote as a Leanback card with the author's avatar, a badge, a name colored by
 * VIP level, the vote text, the participant count with a voted marker, and the post time. Below
 * that it adds one row per vote option, each with a colored bar for that option's share of
 * participants. onCreateViewHolder inflates the card and wraps it in VoteHolder. onBindViewHolder
 * fills the card and rebuilds all option rows on every bind, calling applyProgressColor once per
 * row.
 */
package com.daltatra.android.tv.presenter

import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.leanback.widget.Presenter
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.StringUtils
import com.daltatra.android.tv.activity.ui.VideoDetailActivity
import com.daltatra.android.tv.utils.ImageLoader
import com.daltatra.android.tv.utils.TimeFormatter2
import com.daltatra.android.tv.video.model.CommentVoteModel
import tv.ifvod.classic.R

class CommentVotePresenter : Presenter() {

    /**
     * The option index picks the color and wraps around, so the sixth option (index 5) gets
     * progressBar_1 again because 5 % 5 = 0.
     */
    private val progressColors = arrayOf(R.color.progressBar_1, R.color.progressBar_2,
        R.color.progressBar_3, R.color.progressBar_4, R.color.progressBar_5)

    private fun applyProgressColor(index: Int, progressBar: ProgressBar) {
        val gradient = GradientDrawable().apply {
            cornerRadius = 0f
            setColor(ColorUtils.getColor(progressColors[index % progressColors.size]))
        }

        // Anchoring a horizontal ClipDrawable at START lets the ProgressBar's level reveal the
        // color from the left; a plain drawable would fill the whole width at any progress.
        val clipDrawable = ClipDrawable(gradient, Gravity.START, ClipDrawable.HORIZONTAL)
        progressBar.progressDrawable = clipDrawable
    }

    override fun onCreateViewHolder(parent: ViewGroup?): ViewHolder {
        val v = LayoutInflater.from(parent?.context).inflate(
            R.layout.layout_comment_vote, parent, false)
        return VoteHolder(v)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder?, item: Any?) {
        // Any other item type or holder class leaves the view as it was.
        if (item !is CommentVoteModel || viewHolder !is VoteHolder) {
            return
        }
        viewHolder.nameView.text = item.nickName
        val model: CommentVoteModel = item
        ImageLoader.loadAvatar(viewHolder.view.context,
            model.avatar,
            viewHolder.mLogo
        )

        val isBigV = item.bigV
        val vipLevel = item.vipLevel
        // The big-V badge takes priority; otherwise VIP levels 1 to 3 map to getVipIcon indexes 0
        // to 2, and any other level hides the badge.
        if (isBigV == true) {
            viewHolder.levelView.visibility = View.VISIBLE
            viewHolder.levelView.setImageResource(R.mipmap.icon_big_v_small)
        } else {
            if (vipLevel != null && vipLevel in 1..3) {
                viewHolder.levelView.visibility = View.VISIBLE
                viewHolder.levelView.setImageResource(VideoDetailActivity.getVipIcon(vipLevel - 1))
            } else {
                viewHolder.levelView.visibility = View.GONE
            }
        }
        // A positive level above 3 still turns the name yellow even though it shows no badge;
        // null, zero and negative levels all stay white.
        if (vipLevel != null) {
            if (vipLevel > 0) {
                viewHolder.nameView.setTextColor(ColorUtils.getColor(R.color.yellow_FFAD7E))
            } else {
                viewHolder.nameView.setTextColor(ColorUtils.getColor(R.color.white_80))
            }
        } else {
            viewHolder.nameView.setTextColor(ColorUtils.getColor(R.color.white_80))
        }
        viewHolder.titleView.text = item.contxt

        // The voted suffix appears only when voteStatus is true, and a null status counts as not
        // voted.
        viewHolder.userNumberView.text = StringUtils.getString(R.string.vote_number, item.participateCount) +
                if (item.voteStatus == true) StringUtils.getString(R.string.has_voted) else ""
        viewHolder.timeView.text = TimeFormatter2.formatTime(item.postTime)

        // Holders are reused, so without this the option rows of an earlier item would pile up
        // under the new ones.
        viewHolder.containerLayout.removeAllViews()
        val voteItem = item.voteItem
        if (voteItem.isNullOrEmpty()) {
            return
        }
        voteItem.forEachIndexed { index, item ->
            val v = LayoutInflater.from(viewHolder.view.context).inflate(
                R.layout.layout_vote_item,
                null
            )
            val nameView = v.findViewById<TextView>(R.id.item_name)
            val progressBar = v.findViewById<ProgressBar>(R.id.item_progress)
            // A null option shows as empty text and a null count as 0.
            nameView.text = StringUtils.getString(R.string.vote_item, item?.option ?: "", item?.count ?: 0)
            applyProgressColor(index, progressBar)
            // The share is the option count over participateCount, scaled to 100 and truncated, so
            // 3 of 8 gives 37.
            progressBar.progress = ((item?.count ?: 0) / (model.participateCount ?: 0).toFloat()  * 100).toInt()
            viewHolder.containerLayout.addView(v)
        }
    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder?) {
    }
}
