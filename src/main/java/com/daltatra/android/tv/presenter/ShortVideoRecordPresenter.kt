/*
 * Refines the history-record presenter for video entries. The base class binds first, then this
 * class overwrites the date, play count, duration and extra views for ordinary videos, and leaves
 * the more-recommendation entry as the base binding made it. The date shown depends on login state
 * and on the presenter's current type.
 */
package com.daltatra.android.tv.presenter

import android.view.Gravity
import android.view.View
import androidx.leanback.widget.Presenter
import com.blankj.utilcode.util.m0_2
import com.daltatra.android.tv.activity.ui.HistoryRecordActivity
import com.daltatra.android.tv.fragment.model.VideoModel
import com.daltatra.android.tv.utils.CountFormatter
import com.daltatra.android.tv.utils.ListUtils
import com.daltatra.android.tv.utils.TimeFormatter2
import com.daltatra.android.tv.utils.UserManager

/**
 * 短视频记录
 */
class ShortVideoRecordPresenter(
    column: Int = 5,
    gravity: Int = Gravity.CENTER,
    horizontalMargin: Float = 1F,
    bottomMargin: Float = 1F,
    verticalMargin: Float = 0F,
    type: Int = HistoryRecordActivity.defaultType()
) : HistoryRecordPresenter(
    column,
    gravity,
    horizontalMargin,
    bottomMargin,
    verticalMargin,
    type = type
) {


    override fun onBindViewHolder(viewHolder: Presenter.ViewHolder, item: Any) {
        super.onBindViewHolder(viewHolder, item)
        if (item is VideoModel) {
            val holder = viewHolder as RowItemHolder
            when {
                item.hasMoreRecoMend -> {
                    /*
                     更多短视频推荐不需要处理
                     */
                }
                else -> {
                    // Logged-in users get a timestamp passed through TimeFormatter2 together with
                    // the pattern "yyyy-MM-dd HH:mm"; guests get ListUtils.format of the raw date.
                    // In both cases date must be non-null or !! throws.
                    if (UserManager.isLoggedIn()) {
                        holder.dateText().text =
                            if (currentType() != HistoryRecordActivity.shortVideoType() || item.collectionTime.isNullOrEmpty()) {
                                m0_2.b(TimeFormatter2.format(item.date!!), "yyyy-MM-dd HH:mm")
                            } else {
                                m0_2.b(TimeFormatter2.format(item.collectionTime!!), "yyyy-MM-dd HH:mm")
                            }
                    } else {
                        holder.dateText().text = ListUtils.format(item.date!!)
                    }
                    holder.playIcon().visibility = View.VISIBLE
                    holder.playCountText().text = CountFormatter.format(item.playCount)
                    holder.dateText().visibility = View.VISIBLE
                    // Every view is set explicitly and a null duration becomes "", so a recycled
                    // holder does not keep the previous item's values.
                    holder.commentView().visibility = View.GONE
                    holder.extraView().visibility = View.GONE
                    holder.durationText().text = item.duration ?: ""
                }
            }
        }
    }


}
