/*
 * Base holder for one horizontal row: setData gets a fresh adapter from the subclass, attaches it
 * to the grid view and fills its ArrayObjectAdapter, which getRowAdapter then hands out.
 */
package com.brilerex.android.tv.video.delegate

import android.view.View
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.recyclerview.widget.RecyclerView
import com.brilerex.android.tv.R
import com.brilerex.android.tv.adapter.ItemClickBridgeAdapter
import com.brilerex.android.tv.widget.BaseHorizontalGridView

/**
 * 描述: 单行列表
 **/
abstract class SingleRowLeanBackHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val recyclerView: BaseHorizontalGridView = itemView.findViewById(R.id.single_row)
    var mAdapter: ItemClickBridgeAdapter? = null

    /**
     * Builds a new adapter on each call, so earlier items are discarded rather than appended to.
     */
    fun setData(items: List<T>) {
        mAdapter = getItemAdapter()
        recyclerView.adapter = mAdapter
        val adapter = mAdapter?.rowGridAdapter
        if (adapter is ArrayObjectAdapter) {
            adapter.addAll(0, items)
        }
    }

    /**
     * Returns null before setData has run, or when the backing adapter is not an
     * ArrayObjectAdapter.
     */
    fun getRowAdapter(): ArrayObjectAdapter? {
        val rowAdapter = mAdapter?.rowGridAdapter
        return if (rowAdapter is ArrayObjectAdapter) {
            rowAdapter
        } else {
            null
        }
    }

    abstract fun getItemAdapter(): ItemClickBridgeAdapter
}
