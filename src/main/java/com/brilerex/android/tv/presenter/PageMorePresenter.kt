/*
 * Shows a PageMore item as a horizontal list of titles. The holder gets its horizontal layout
 * manager once, at creation. Each bind builds a fresh adapter over a copy of the item's itemList.
 * Clicking an entry passes the matching VideoModel to AdvertJump.advertJumpCheck.
 */
package com.brilerex.android.tv.presenter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.leanback.widget.Presenter
import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brilerex.android.tv.R
import com.brilerex.android.tv.fragment.model.PageMore
import com.brilerex.android.tv.fragment.model.VideoModel
import com.brilerex.android.tv.utils.AdvertJump

class PageMorePresenter : Presenter() {
    override fun onCreateViewHolder(parent: ViewGroup?): ViewHolder {
        val view =
            LayoutInflater.from(parent?.context).inflate(R.layout.layout_page_more, parent, false)

        val moreHolder = MoreHolder(view)
        // The layout manager does not depend on the item, so it is set once per holder rather than
        // on every bind.
        moreHolder.recyclerView.layoutManager = LinearLayoutManager(parent?.context).apply {
            orientation = LinearLayoutManager.HORIZONTAL
        }

        return moreHolder

    }


    override fun onBindViewHolder(viewHolder: ViewHolder?, item: Any?) {
        if (item is PageMore) {
            val holder = viewHolder as MoreHolder
            // A new adapter is built on each bind over a toMutableList copy, so changes to the
            // adapter's data never touch the PageMore's itemList.
            val adapter = object :
                BaseQuickAdapter<VideoModel, BaseViewHolder>(
                    R.layout.layout_page_more_item,
                    item.itemList.toMutableList()
                ) {
                override fun convert(holder: BaseViewHolder, item: VideoModel) {

                    holder.setText(R.id.more_text, item.title)

                }
            }

            // Here item is still the PageMore, so position indexes itemList directly; this matches
            // the adapter's rows as long as the adapter's copy is not changed.
            adapter.setOnItemClickListener { _, view, position ->
                AdvertJump.advertJumpCheck(view.context, item.itemList[position])
            }
            holder.recyclerView.adapter = adapter


        }
    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder?) {

    }

}
