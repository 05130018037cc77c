/*
 * Shows a list as one horizontal row inside the ShakeRecyclerView with id single_row. Each setData
 * call builds a fresh LinearLayoutManager and BaseQuickAdapter, sizing every item view from the
 * given params. Subclasses fill items through setItemView and may override onItemClick and
 * isNeedWrapper to react to clicks and to choose which view gets the size.
 */
package com.brilerex.android.tv.delegate

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brilerex.android.tv.R
import com.brilerex.android.tv.widget.ShakeRecyclerView

/**
 * 描述: 主页的单行 (layout_single_row), 每项用 itemLayoutId;
 * 项的大小: 有外层 (isNeedWrapper) 时给外层里的内容, 否则给整项
 **/
abstract class SingleRowHolder<T>(itemView: View, private val itemLayoutId: Int) : RecyclerView.ViewHolder(itemView) {

    val recyclerView: ShakeRecyclerView = itemView.findViewById(R.id.single_row)

    fun setData(items: List<T>?, params: ViewGroup.LayoutParams) {
        recyclerView.layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
        // The list is copied with toMutableList, so later changes to items do not reach the
        // adapter.
        val adapter = object : BaseQuickAdapter<T, BaseViewHolder>(itemLayoutId, items?.toMutableList()) {
            override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
                // In the wrapper case the item root must be a ViewGroup with a first child; that
                // child is resized and the root keeps its own size.
                val sized = if (isNeedWrapper()) (viewHolder.itemView as ViewGroup).getChildAt(0) else viewHolder.itemView
                // A view without layout parameters keeps its size.
                sized.layoutParams?.let {
                    it.width = params.width
                    it.height = params.height
                    sized.layoutParams = it
                }
                viewHolder.itemView.isFocusable = true
            }

            override fun convert(holder: BaseViewHolder, item: T) {
                setItemView(holder, item)
            }
        }
        adapter.setOnItemClickListener { _, _, position ->
            onItemClick(position, adapter.getItem(position))
        }
        recyclerView.adapter = adapter
    }

    abstract fun setItemView(holder: BaseViewHolder, item: T)

    open fun onItemClick(position: Int, item: T) {
    }

    open fun isNeedWrapper(): Boolean {
        return true
    }
}
