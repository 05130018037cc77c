/*
 * Flattens loaded rows into the single item list the adapter shows. Each row's rowType decides
 * whether the row goes in whole, as its separate videos, or wrapped in a VideoListRow, optionally
 * preceded by a title header.
 */
package com.daltatra.android.tv.fragment.ui

import androidx.recyclerview.widget.GridLayoutManager
import com.daltatra.android.tv.base.ui.MainBaseFragment
import com.daltatra.android.tv.databinding.FragmentTabMainBinding
import com.daltatra.android.tv.fragment.model.HeaderTitleModel
import com.daltatra.android.tv.fragment.model.RowModel
import com.daltatra.android.tv.fragment.viewmodel.CategoryViewModel
import row.VideoListRow

class NormalVideoStyleFragment: MainBaseFragment<CategoryViewModel>() {
    override fun onRowsLoaded(rows: List<RowModel>?) {
        val listItems: MutableList<Any> = ArrayList()
        if (!rows.isNullOrEmpty()) {
            for (row in rows) {
                val videos = row.rowsItem
                // Rows without videos are skipped entirely, including their title header.
                if (videos == null || videos.isEmpty()) {
                    continue
                }
                for (video in videos) {
                    // A non-empty row with a null rowType throws here.
                    video.rowType = row.rowType!!
                }
                if (row.showTitle == true && !row.title.isNullOrEmpty()) {
                    val title = HeaderTitleModel()
                    title.title = row.title
                    title.image = row.titleImage
                    listItems.add(title)
                }
                // Types 100, 101 and 103 add the row as one item, while 102 and 106 add each video
                // separately. Type 109 wraps the videos in a VideoListRow. Any other type
                // contributes only its title header, if shown.
                when (row.rowType) {
                    100, 101, 103 -> listItems.add(row)
                    102 -> listItems.addAll(videos)
                    106 -> {
                        // Type 106 switches both the stored span count and the live grid layout to
                        // five columns.
                        setSpanCount(5)
                        (mBodyBinding?.recyclerList?.layoutManager as GridLayoutManager?)?.setSpanCount(5)
                        listItems.addAll(videos)
                    }
                    109 -> listItems.add(VideoListRow(videos))
                }
            }
        }
        // Null or empty rows leave the adapter with an empty list.
        adapter.setData(listItems)
        adapter.notifyDataSetChanged()
        // Re-requests focus after the full rebind only when the list already held it.
        if (mBodyBinding?.recyclerList != null && mBodyBinding?.recyclerList!!.hasFocus()) {
            mBodyBinding?.recyclerList?.requestFocus()
        }
    }
}
