/*
 * Single-row holder for a filter entry. It binds the model title into filter_name, opts out of
 * selection through isSelectable, and opens VideoFilterActivity with the clicked model.
 */
package com.daltatra.android.tv.delegate

import android.view.View
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltatra.android.tv.activity.ui.VideoFilterActivity
import com.daltatra.android.tv.fragment.model.VideoModel
import tv.ifvod.classic.R

class FilterHolder(itemView: View) : SingleRowHolder<VideoModel>(itemView, R.layout.layout_row_filter_item) {

    override fun isSelectable(): Boolean {
        return false
    }

    override fun convert(holder: BaseViewHolder, item: VideoModel) {
        holder.setText(R.id.filter_name, item.title)
    }

    override fun onItemClick(position: Int, item: VideoModel) {
        VideoFilterActivity.start(itemView.context, item)
    }
}
