/*
 * Base holder for a single horizontal Leanback row; subclasses supply the adapter and presenter
 * through createAdapter.
 */
package com.daltatra.android.tv.video.delegate

import android.view.View
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.recyclerview.widget.RecyclerView
import com.daltatra.android.tv.adapter.ItemClickBridgeAdapter
import com.daltatra.android.tv.widget.BaseHorizontalGridView
import tv.ifvod.classic.R

abstract class SingleRowLeanBackHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val gridView: BaseHorizontalGridView = itemView.findViewById(R.id.single_row)
    /**
     * This is null until bindItems has run, or when the bridge wraps something other than an
     * ArrayObjectAdapter.
     */
    val objectAdapter: ArrayObjectAdapter?
        get() = adapter?.objectAdapter as? ArrayObjectAdapter
    var adapter: ItemClickBridgeAdapter? = null
        private set

    abstract fun createAdapter(): ItemClickBridgeAdapter

    fun bindItems(list: List<T>) {
        // Each call builds a new adapter, so rebinding replaces the earlier items instead of
        // appending to them.
        adapter = createAdapter()
        gridView.adapter = adapter
        objectAdapter?.addAll(list)
    }
}
