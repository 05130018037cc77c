/*
 * Shows a PageMore entry as a horizontally scrolling list of titles, one per VideoModel in its
 * itemList. The horizontal layout manager is attached once, when the holder is created. Each bind
 * builds a new adapter over a copy of the list, and a tap passes the matching model to
 * AdvertJump.advertJumpCheck.
 */
package com.brilerex.android.tv.delegate

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brilerex.android.tv.R
import com.brilerex.android.tv.fragment.model.PageMore
import com.brilerex.android.tv.fragment.model.VideoModel
import com.brilerex.android.tv.utils.AdvertJump
import com.drakeet.multitype.ItemViewBinder

class PageMoreDelegate : ItemViewBinder<PageMore, MoreHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): MoreHolder {
        val view = inflater.inflate(R.layout.layout_page_more, parent, false)
        val holder = MoreHolder(view)
        val layoutManager = LinearLayoutManager(parent.context)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL

        holder.recyclerView.layoutManager = layoutManager
        return holder
    }

    override fun onBindViewHolder(holder: MoreHolder, item: PageMore) {
        val adapter = object : BaseQuickAdapter<VideoModel, BaseViewHolder>(
            R.layout.layout_page_more_item, item.itemList.toMutableList()
        ) {
            init {

                // The click reads the tapped model from the bound PageMore's itemList, not from
                // the adapter's copy. The two lists share positions only while they hold the same
                // items in the same order.
                setOnItemClickListener { _, view, position ->
                    AdvertJump.advertJumpCheck(
                        view.context, item.itemList[position]
                    )
                }
            }

            override fun convert(helper: BaseViewHolder, item: VideoModel) {
                helper.setText(R.id.more_text, item.title)

            }
        }

        holder.recyclerView.adapter = adapter
    }
}
