/*
 * Reuses HistoryRecordPresenter's grid item for collected videos with its own layout defaults.
 * After the base bind, it shows a category label in place of the progress bar and the publish time
 * in the time field.
 */
package com.brilerex.android.tv.presenter

import android.view.View

import androidx.leanback.widget.Presenter

import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.TimeUtils
import com.brilerex.android.tv.R
import com.brilerex.android.tv.fragment.model.VideoModel
import com.brilerex.android.tv.utils.GlobalValue
import com.brilerex.android.tv.utils.TimesUtils

class CollectionPresenter(
    column: Int = 6,
    space: Int = 17,
    itemScale: Float = 0.54f,
    imageScale: Float = 0.75f,
    itemWidth: Float = 0f,
    leftMargin: Float = 120f
) : HistoryRecordPresenter(column, space, itemScale, imageScale, itemWidth, leftMargin) {
    override fun onBindViewHolder(viewHolder: Presenter.ViewHolder, item: Any) {
        super.onBindViewHolder(viewHolder, item)
        // Only video items whose hasMoreRecoMend is not true, null included, are changed, and all
        // others keep the base presenter's binding.
        if (item is VideoModel) {
            val holder = viewHolder as RowItemHolder
            if (item.hasMoreRecoMend != true) {
                holder.mItemRecord.visibility = View.VISIBLE
                holder.mRecordProgress.visibility = View.GONE
                holder.mItemRecord.text = item.cidMapper
                // When logged out, or when publishTime is null or empty, mItemTime keeps what the
                // base bind wrote. Otherwise it is set to the parsed time in yyyy-MM-dd HH:mm
                // format followed by the collect_space string.
                if (GlobalValue.isLogin()) {
                    item.publishTime?.let {
                        if (it.isNotEmpty()) {
                            holder.mItemTime.text =
                                TimeUtils.date2String(
                                    TimesUtils.formatDate(it),
                                    "yyyy-MM-dd HH:mm"
                                ) + StringUtils.getString(R.string.collect_space)
                        }
                    }
                }
            }
        }
    }
}
