/*
 * Reuses the history-record cell for short videos, showing when the video was watched and its play
 * count instead of duration and progress. The @JvmOverloads defaults (5 columns, spacing 17, both
 * scales 1.0, width 0) pass unchanged to HistoryRecordPresenter.
 */
package com.brilerex.android.tv.presenter

import android.view.View
import androidx.leanback.widget.Presenter
import com.blankj.utilcode.util.TimeUtils
import com.brilerex.android.tv.fragment.model.VideoModel
import com.brilerex.android.tv.utils.DaoUtil
import com.brilerex.android.tv.utils.GlobalValue
import com.brilerex.android.tv.utils.NormalUtil
import com.brilerex.android.tv.utils.TimesUtils

class ShortVideoRecordPresenter @JvmOverloads constructor(
    column: Int = 5,
    space: Int = 17,
    itemScale: Float = 1.0f,
    imageScale: Float = 1.0f,
    itemWidth: Float = 0F
) : HistoryRecordPresenter(column, space, itemScale, imageScale, itemWidth) {

    override fun onBindViewHolder(viewHolder: Presenter.ViewHolder, item: Any) {
        // The parent binds first, so the visibility and text set below override its choices.
        super.onBindViewHolder(viewHolder, item)

        if (item is VideoModel) {
            viewHolder as RowItemHolder
            val videoModel = item
            // Items flagged hasMoreRecoMend keep the parent's binding untouched.
            if (!videoModel.hasMoreRecoMend) {
                // When logged in, the date goes through TimesUtils.formatDate and is printed as
                // year-month-day hour:minute. Guests get DaoUtil.getTime instead. In both cases a
                // null date throws.
                if (GlobalValue.isLogin()) {
                    viewHolder.mItemRecord.text = TimeUtils.date2String(
                        TimesUtils.formatDate(videoModel.date!!),
                        "yyyy-MM-dd HH:mm"
                    )
                } else {
                    viewHolder.mItemRecord.text = DaoUtil.getTime(videoModel.date!!)
                }
                // The record line and play count become visible, while the time and progress views
                // from the parent are hidden.
                viewHolder.mLPlayCount.visibility = View.VISIBLE
                //设置播放量
                viewHolder.mPlayCount.text = NormalUtil.formatPlayCount(videoModel.playCount)
                viewHolder.mItemRecord.visibility = View.VISIBLE
                viewHolder.mItemTime.visibility = View.GONE
                viewHolder.mRecordProgress.visibility = View.GONE

            }
        }

    }

}
