/*
 * Flattens the rows given to onDataResponse into one adapter list for the body grid. Each row adds
 * an optional header, then either itself as one item, its items spread out, or a PageMore wrapper,
 * by row type.
 */
package com.brilerex.android.tv.fragment.ui

import androidx.recyclerview.widget.GridLayoutManager

import com.brilerex.android.tv.base.ui.MainBaseFragment
import com.brilerex.android.tv.fragment.model.HeaderTitleModel
import com.brilerex.android.tv.fragment.model.PageMore
import com.brilerex.android.tv.fragment.model.RowModel
import com.brilerex.android.tv.fragment.viewmodel.CategoryViewModel
import com.brilerex.android.tv.utils.Constants

class NormalVideoStyleFragment : MainBaseFragment<CategoryViewModel>() {

    override fun onDataResponse(response: List<RowModel>?) {
        val items = mutableListOf<Any>()
        if (!response.isNullOrEmpty()) {
            response.forEach { rowModel ->

                if (rowModel.rowsItem.isNullOrEmpty()) {
                    // Rows without items are dropped entirely, header included.
                    return@forEach
                }
                rowModel.rowsItem?.forEach { videoModel ->
                    videoModel.rowType = rowModel.rowType!!
                }

                // Header needs showTitle true and a non-empty title.
                if (rowModel.showTitle == true && !rowModel.title.isNullOrEmpty()) {
                    items.add(HeaderTitleModel().apply {
                        title = rowModel.title
                        image = rowModel.titleImage
                    })
                }

                // Row types not listed here add nothing beyond their header.
                when (rowModel.rowType) {
                    Constants.TYPE_PAGE_FILTER,
                    Constants.TYPE_BANNER,
                    Constants.TYPE_PAGE_SHORT_VIDEO -> {
                        items.add(rowModel)
                    }
                    Constants.TYPE_NORMAL_VIDEO -> {
                        items.addAll(rowModel.rowsItem!!)
                    }
                    Constants.TYPE_CATEGORY_FILTER -> {
                        // Switches to 5 columns in both the stored count and the live layout
                        // manager; nothing here resets it.
                        mGridColumns = 5
                        mMainTabBinding?.bodyContainer?.layoutManager.apply {
                            (this as GridLayoutManager?)?.spanCount = 5
                        }
                        items.addAll(rowModel.rowsItem!!)
                    }
                    Constants.TYPE_PAGE_MORE -> {  //查看更多
                        items.add(PageMore(rowModel.rowsItem!!))
                    }

                }
            }
        }

        // The list is replaced, not merged, so a null or empty response clears the grid.
        mAdapter.items = items
        mAdapter.notifyDataSetChanged()
        // Focus is re-requested only when the grid already held it.
        if (mMainTabBinding?.bodyContainer?.hasFocus() == true) {
            mMainTabBinding?.bodyContainer?.requestFocus()
        }
    }
}
