/*
 * Row holder for filter entries: it shows each VideoModel's title in layout_row_filter_item, opens
 * VideoFilterActivity with the clicked item, and returns false from the SingleRowHolder
 * isNeedWrapper override.
 */
package com.brilerex.android.tv.delegate

import android.view.View
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brilerex.android.tv.R
import com.brilerex.android.tv.activity.ui.VideoFilterActivity
import com.brilerex.android.tv.fragment.model.VideoModel

class FilterHolder(itemView: View) : SingleRowHolder<VideoModel>(itemView,
    R.layout.layout_row_filter_item) {
    override fun setItemView(holder: BaseViewHolder, item: VideoModel) {
        holder.setText(R.id.filter_name, item.title)
    }

    override fun onItemClick(position: Int, item: VideoModel) {
        VideoFilterActivity.startFilter(itemView.context, item)
    }

    override fun isNeedWrapper(): Boolean {
        return false
    }
}
