/*
 * Shows a VideoListRow as a horizontal list of title-only entries, and every click goes to
 * AdvertClickHandler. j inflates the row and sets a horizontal layout manager once. Each bind,
 * through b forwarding to bindMore, builds a fresh adapter over item.videos and puts it on the
 * holder.
 */
package com.daltatra.android.tv.delegate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drakeet.multitype.c_2
import com.daltatra.android.tv.fragment.model.VideoModel
import com.daltatra.android.tv.utils.AdvertClickHandler
import row.VideoListRow
import tv.ifvod.classic.R

class PageMoreDelegate : c_2<VideoListRow, MoreHolder>() {

    override fun b(holder: MoreHolder, item: VideoListRow) {
        bindMore(holder, item)
    }

    /**
     * A new adapter is created on every bind, so a recycled holder never keeps the previous row's
     * list or click handler.
     */
    fun bindMore(holder: MoreHolder, item: VideoListRow) {
        val list = item.videos
        val adapter = object : BaseQuickAdapter<VideoModel, BaseViewHolder>(R.layout.layout_page_more_item, list) {
            override fun convert(holder: BaseViewHolder, item: VideoModel) {
                holder.setText(R.id.more_text, item.title)
            }
        }
        adapter.setOnItemClickListener { a, v, p ->
            openVideo(item, a, v, p)
        }
        holder.recyclerView.adapter = adapter
    }

    private fun openVideo(item: VideoListRow, adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The position comes from the adapter built on this same videos list, so index 2 is the
        // third title shown.
        val video = item.videos[position]
        AdvertClickHandler.handleClick(view.context, video)
    }

    override fun j(inflater: LayoutInflater, parent: ViewGroup): MoreHolder {
        val view = inflater.inflate(R.layout.layout_page_more, parent, false)
        val holder = MoreHolder(view)
        val layout = LinearLayoutManager(parent.context)
        layout.orientation = RecyclerView.HORIZONTAL
        holder.recyclerView.layoutManager = layout
        return holder
    }
}
