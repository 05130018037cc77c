/*
 * Extends the history record presenter and adjusts its result after the base binding. For
 * VideoModel items without hasMoreRecoMend it hides the time label. When isHistory is false, it
 * also replaces the progress bar with a record label showing cidMapper.
 */
package com.brilerex.android.tv.presenter

import android.view.View

import androidx.leanback.widget.Presenter

import com.brilerex.android.tv.fragment.model.VideoModel

class MineHistoryRecordPresenter(
    column: Int = 5,
    space: Int = 16,
    itemScale :Float = 1F,
    imageScale :Float = 1F,
    itemWidth:Float =0F,
    leftMargin:Float = 120F,
    var isHistory : Boolean = true
) : HistoryRecordPresenter(column,space,itemScale, imageScale,itemWidth,leftMargin) {

    override fun onBindViewHolder(viewHolder: Presenter.ViewHolder, item: Any) {
        // The base bind runs first, so the visibility changes below override what it set.
        super.onBindViewHolder(viewHolder, item)
        if (item is VideoModel) {
            val itemHolder = viewHolder as RowItemHolder
            // Items with hasMoreRecoMend keep the base layout unchanged.
            if (!item.hasMoreRecoMend) {
                itemHolder.mItemTime.visibility = View.GONE
                if (!isHistory){
                    itemHolder.mRecordProgress.visibility = View.GONE
                    itemHolder.mItemRecord.visibility = View.VISIBLE
                    itemHolder.mItemRecord.text = item.cidMapper
                }

            }
        }
    }
}
