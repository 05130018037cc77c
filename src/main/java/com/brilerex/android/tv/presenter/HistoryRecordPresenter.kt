/*
 * Renders watch-history cards for VideoModel items in a Leanback grid. Card and image sizes are
 * computed once, at construction, from the column count, spacing, margin and aspect ratios. Every
 * inflated card shares the resulting layout params. onCreateViewHolder inflates a card and adds a
 * focus listener that reveals a play icon. onBindViewHolder fills either a normal history entry or
 * a "more" tile, depending on hasMoreRecoMend. Logged-in users see a progress bar and a formatted
 * watch date; otherwise a date from DaoUtil is shown.
 */
package com.brilerex.android.tv.presenter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.leanback.widget.Presenter

import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.TimeUtils
import com.brilerex.android.tv.R
import com.brilerex.android.tv.fragment.model.VideoModel
import com.brilerex.android.tv.utils.Constants
import com.brilerex.android.tv.utils.DaoUtil
import com.brilerex.android.tv.utils.GlobalValue
import com.brilerex.android.tv.utils.ImageUtil
import com.brilerex.android.tv.utils.TimesUtils

/**
 * space and leftMargin are in dp and converted through dp2px, while a nonzero itemWidth is used
 * directly as pixels. itemScale and imageScale are width-to-height ratios.
 */
open class HistoryRecordPresenter(
    column: Int = 5,
    space: Int = 17,
    itemScale: Float = 1f,
    imageScale: Float = 1f,
    itemWidth: Float = 0f,
    leftMargin: Float = 291f
) : Presenter() {
    /**
     * Taken from the first parent seen, then reused for inflation and image loading, so a holder
     * must be created before any bind.
     */
    var mContext: Context? = null
    // Without a given width, the columns share the screen width left after margin and spacing
    private val mItemWidth: Float =
        if (itemWidth == 0f) (ScreenUtils.getAppScreenWidth() - SizeUtils.dp2px(
            leftMargin + space * (column - 1)
        )) / column.toFloat() else itemWidth
    /**
     * Height is width divided by the ratio; for example, a 300 px width with itemScale 1.5 gives a
     * 200 px card.
     */
    val mItemHeight = mItemWidth / itemScale
    /**
     * With the default imageScale of 1, the cover image is as tall as the card is wide.
     */
    private val mImageHeight = mItemWidth / imageScale

    /**
     * This one instance is assigned to every card, so all cards have the same size.
     */
    val layoutParams = ConstraintLayout.LayoutParams(mItemWidth.toInt(), mItemHeight.toInt())
    private val imageLayoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, mImageHeight.toInt())

    /**
     * Each call to onCreateViewHolder replaces this, so it only refers to the latest card.
     */
    var holder: RowItemHolder? = null

    /**
     * Looks up the child views once per card so that binding does not search the tree again.
     */
    class RowItemHolder(itemView: View) : FocusViewHolder(itemView) {
        val mItemImage = itemView.findViewById<ImageView>(R.id.item_image)
        val mItemTitle = itemView.findViewById<TextView>(R.id.item_title)
        val mItemRecord = itemView.findViewById<TextView>(R.id.item_record)
        val mItemTime = itemView.findViewById<TextView>(R.id.item_time)
        val mRecordProgress = itemView.findViewById<ProgressBar>(R.id.record_progress)
        val mItemPlay = itemView.findViewById<ImageView>(R.id.item_play)
        val mPlayCount = itemView.findViewById<TextView>(R.id.play_count)
        val mLPlayCount = itemView.findViewById<LinearLayout>(R.id.li_play_count)
    }

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        if (mContext == null) {
            mContext = parent.context
        }
        // The inflated root's own layout attributes are not applied here, so explicit params are
        // set right after.
        val itemView = LayoutInflater.from(mContext).inflate(R.layout.layout_record_item, null)
        itemView.layoutParams = layoutParams

        holder = RowItemHolder(itemView)
        holder!!.mItemImage.layoutParams = imageLayoutParams

        // These are the same views as the holder fields, captured so the focus lambda can reach
        // them.
        val itemPlay = itemView.findViewById<ImageView>(R.id.item_play)
        val itemTitle = itemView.findViewById<TextView>(R.id.item_title)
        val itemRecord = itemView.findViewById<TextView>(R.id.item_record)
        val itemTime = itemView.findViewById<TextView>(R.id.item_time)
        val split = SizeUtils.dp2px(10f)
        // On focus, the play icon appears and the texts get 10 dp of horizontal padding; losing
        // focus hides the icon and removes the padding.
        itemView.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                itemPlay.visibility = View.VISIBLE
                itemTitle.setPadding(split, 0, split, 0)
                itemRecord.setPadding(split, 0, split, 0)
                itemTime.setPadding(split, 0, split, 0)
            } else {
                itemPlay.visibility = View.GONE
                itemTitle.setPadding(0, 0, 0, 0)
                itemRecord.setPadding(0, 0, 0, 0)
                itemTime.setPadding(0, 0, 0, 0)
            }
        }
        return holder!!

    }

    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any) {
        // Items of any other type leave the recycled view unchanged.
        if (item !is VideoModel) {
            return
        }

        val viewHolder = viewHolder as RowItemHolder
        if (!item.hasMoreRecoMend) {
            // Unavailable entries get a fixed placeholder instead of loading their cover URL.
            if (item.isUnAvailable){
                viewHolder.mItemImage.setImageResource(R.mipmap.icon_invalid_movie)
            }else {
                ImageUtil.loadImage(
                    mContext!!,
                    item.coverImgUrl,
                    viewHolder.mItemImage,
                    scaleType = ImageView.ScaleType.CENTER_CROP
                )
            }
            viewHolder.mItemTitle.text = item.title
            // Movies always show cidMapper. Other types show a record line only when episodeTitle
            // is present, using an episode format for teleplays and a generic progress format
            // otherwise.
            if (item.videoType == Constants.VIDEO_MOVIE) {
                viewHolder.mItemRecord.visibility = View.VISIBLE
                viewHolder.mItemRecord.text = item.cidMapper
            } else {
                if (item.episodeTitle.isNullOrEmpty()) {
                    viewHolder.mItemRecord.visibility = View.GONE
                } else {
                    viewHolder.mItemRecord.visibility = View.VISIBLE
                    viewHolder.mItemRecord.text =
                        if (item.videoType == Constants.VIDEO_TELEPLAY) StringUtils.getString(
                            R.string.watch_progress_episode,
                            item.episodeTitle
                        ) else StringUtils.getString(
                            R.string.watch_progress,
                            item.episodeTitle
                        )
                }
            }
            // Progress is a percentage of the formatted duration; a durTime of 3600 with
            // watchingProgress 900 gives 25. A zero duration yields 0 instead of dividing.
            if (GlobalValue.isLogin()) {
                val durTime = TimesUtils.formatTime(item.duration!!)
                viewHolder.mRecordProgress.visibility = View.VISIBLE
                viewHolder.mItemTime.visibility = View.VISIBLE
                viewHolder.mRecordProgress.progress =
                    if (durTime != 0) (item.watchingProgress * 100 / durTime).toInt() else 0
                val watchDate = item.watchDate
                // The watch date is parsed and shown as yyyy-MM-dd HH:mm only when it is
                // non-empty.
                if (watchDate != null && watchDate.isNotEmpty()) {
                    val date2 = TimesUtils.formatDate(watchDate)
                    viewHolder.mItemTime.text = TimeUtils.date2String(date2, "yyyy-MM-dd HH:mm")
                }
            } else {
                // Logged-out entries take their time text from the stored date; the progress bar's
                // visibility is not touched on this path.
                viewHolder.mItemTime.text = DaoUtil.getTime(item.date!!)
            }
        } else {
            // The "more" tile uses a local drawable resource, and resource 0 clears the play icon.
            viewHolder.mItemImage.setImageResource(item.moreRecoMendResourcesId)
            viewHolder.mItemTitle.text = item.title
            viewHolder.mItemPlay.setImageResource(0)
        }


    }

    /**
     * Nothing is released on unbind; the next bind overwrites the card's content.
     */
    override fun onUnbindViewHolder(viewHolder: ViewHolder) {

    }


}
