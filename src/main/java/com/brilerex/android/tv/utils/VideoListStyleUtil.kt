/*
 * Turns RowModel data into Leanback rows appended to one shared outer ArrayObjectAdapter for a TV
 * browse screen. Horizontal rows go in as a single ListRow. Other rows are cut into chunks (4 for
 * short video, 6 for normal, 5 for filters), each chunk becomes its own ListRow, and only the
 * first chunk carries a RowHeaderItem. Item and cover sizes come from the app screen width, fixed
 * 60dp side margins, a column count and a scale ratio, and are handed to each row's presenter. The
 * public builders are @Synchronized on this object, so concurrent callers append whole rows one at
 * a time.
 */
package com.brilerex.android.tv.utils

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ListRow
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.brilerex.android.tv.fragment.model.PageMore
import com.brilerex.android.tv.fragment.model.RowModel
import com.brilerex.android.tv.fragment.model.VideoModel
import com.brilerex.android.tv.presenter.CategoryFilterPresenter
import com.brilerex.android.tv.presenter.RowItemPresenter
import com.brilerex.android.tv.presenter.RowItemShortPresenter
import com.brilerex.android.tv.widget.RowHeaderItem

object VideoListStyleUtil {
    /**
     * Height is width divided by this ratio, so a 280px-wide normal item is 490px tall.
     */
    val normalItemScale: Float
        get() = 0.5714286f

    /**
     * A 280px-wide normal cover becomes 373px tall.
     */
    val normalImageScale: Float
        get() = 0.75f

    /**
     * A 280px-wide short-video item becomes 203px tall.
     */
    val shortItemScale: Float
        get() = 1.375f

    /**
     * A 280px-wide short-video cover becomes 157px tall.
     */
    val shortImageScale: Float
        get() = 1.7777778f

    @Synchronized
    fun <T> splitList(messagesList: List<T>?, groupSize: Int): List<List<T>>? {
        val length: Int = messagesList?.size ?: 0

        if (length == 0) {
            return null
        }
        // 计算可以分成多少组
        val num = (length + groupSize - 1) / groupSize
        val newList: MutableList<List<T>> = ArrayList(num)
        for (i in 0 until num) {
            val fromIndex = i * groupSize
            var toIndex = (i + 1) * groupSize
            // Clamps the last group to the list end, so it may hold fewer than groupSize items.
            if (toIndex > length) {
                toIndex = length
            }
            newList.add(messagesList!!.subList(fromIndex, toIndex))
        }
        return newList
    }

    @Synchronized
    fun addRow(
        adapter: ArrayObjectAdapter,
        headerItem: RowHeaderItem?,
        arrayObjectAdapter: ArrayObjectAdapter,
        items: List<VideoModel>?
    ) {
        // Fills the row's own fresh adapter; the outer adapter only receives the finished ListRow.
        arrayObjectAdapter.addAll(0, items)
        addRowWithTryCatch(adapter, ListRow(headerItem, arrayObjectAdapter))
    }

    @Synchronized
    fun addRowWithTryCatch(adapter: ArrayObjectAdapter, item: Any) {
        // A failing add is printed and swallowed, so that row is skipped and the remaining rows
        // are still built.
        try {
            adapter.add(item)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    //添加短视频row以及view
    @Synchronized
    fun addShortVideo(
        adapter: ArrayObjectAdapter,
        item: RowModel,
        column: Float = 4.0f,
        columnSpacing: Int = 15
    ) {
        // Horizontal rows keep every item in one row at index 0, so that row gets the header; a
        // null rowsItem adds nothing.
        if (item.isHorizontal()) {
            val splitList = item.rowsItem
            if (splitList != null) {
                addShortVideoItem(adapter, item, splitList, 0, column, columnSpacing)
            }
        } else {
            // Chunks of 4 match the default column count, so each chunk fills one screen-width
            // row.
            val splitList = splitList(item.rowsItem, 4)
            if (splitList != null) {
                var index = 0
                for (s in splitList) {
                    val splitList1 = ArrayList(s)
                    addShortVideoItem(adapter, item, splitList1, index++, column, columnSpacing)
                }
            }
        }
    }

    private fun addShortVideoItem(
        adapter: ArrayObjectAdapter,
        item: RowModel,
        itemData: List<VideoModel>,
        index: Int = 0,
        column: Float = 4.0f,
        columnSpacing: Int = 15
    ) {
        // Both sizes use 60dp on each side; the presenter receives the cover size and the whole
        // item size separately.
        val rowPresenter = RowItemShortPresenter(
            computeItemImageLayout(
                60,
                60,
                column,
                columnSpacing,
                shortImageScale
            ),
            computeItemLayout(
                60,
                60,
                column,
                columnSpacing,
                shortItemScale
            )
        )
        val arrayObjectAdapter = ArrayObjectAdapter(rowPresenter)
        var headerItem: RowHeaderItem? = null
        // Only the first chunk gets a header, so the following chunks appear as continuation rows
        // with no title.
        if (index == 0) {
            headerItem = RowHeaderItem(item.title)
            headerItem.showTitle = item.showTitle
            headerItem.headerImage = item.titleImage
        }
        addRow(adapter, headerItem, arrayObjectAdapter, itemData)
    }

    //添加普通视频row以及view
    @Synchronized
    fun addNormalVideo(
        adapter: ArrayObjectAdapter,
        item: RowModel,
        column: Float = 6.0f,
        columnSpacing: Int = 24
    ) {
        if (item.isHorizontal()) {
            val splitList = item.rowsItem
            if (splitList != null) {
                addNormalVideoItem(adapter, item, splitList, 0, column, columnSpacing)
            }
        } else {
            // Chunks of 6 match the default column count of 6 passed on to sizing.
            val splitList = splitList(item.rowsItem, 6)
            if (splitList != null) {
                var index = 0
                for (s in splitList) {
                    val splitList1 = ArrayList(s)
                    addNormalVideoItem(adapter, item, splitList1, index++, column, columnSpacing)
                }
            }
        }
    }

    private fun addNormalVideoItem(
        adapter: ArrayObjectAdapter,
        item: RowModel,
        itemData: List<VideoModel>,
        index: Int = 0,
        column: Float = 4.0f,
        columnSpacing: Int = 15
    ) {
        val rowPresenter = RowItemPresenter(
            computeItemImageLayout(
                60,
                60,
                column,
                columnSpacing,
                normalImageScale
            ),
            computeItemLayout(
                60,
                60,
                column,
                columnSpacing,
                normalItemScale
            )
        )
        val arrayObjectAdapter = ArrayObjectAdapter(rowPresenter)
        var headerItem: RowHeaderItem? = null
        // Same header rule as short rows: later chunks get a null header.
        if (index == 0) {
            headerItem = RowHeaderItem(item.title)
            headerItem.showTitle = item.showTitle
            headerItem.headerImage = item.titleImage
        }
        addRow(adapter, headerItem, arrayObjectAdapter, itemData)
    }

    //添加分页筛选
    @Synchronized
    fun addPageFilter(adapter: ArrayObjectAdapter, item: RowModel) {
        // Filter items are always chunked by 5 whatever the row's orientation, and the presenter
        // is built with that same 5.
        val splitList = splitList(item.rowsItem, 5)
        if (splitList != null) {
            var index = 0
            for (s in splitList) {
                val newList = ArrayList(s)
                addPageFilterItem(adapter, item, newList, index++)
            }
        }
    }

    private fun addPageFilterItem(
        adapter: ArrayObjectAdapter,
        item: RowModel,
        itemData: List<VideoModel>,
        index: Int = 0
    ) {
        val rowPresenter = CategoryFilterPresenter(5)
        val arrayObjectAdapter = ArrayObjectAdapter(rowPresenter)
        var headerItem: RowHeaderItem? = null
        if (index == 0) {
            headerItem = RowHeaderItem(item.title)
            headerItem.showTitle = item.showTitle
            headerItem.headerImage = item.titleImage
        }
        addRow(adapter, headerItem, arrayObjectAdapter, itemData)
    }


    //计算item封面图布局
    fun computeItemImageLayout(
        leftMargin: Int, rightMargin: Int, column: Float,
        columnSpacing: Int, scale: Float,
        containerWidth: Int = ScreenUtils.getAppScreenWidth()
    ): ConstraintLayout.LayoutParams {
        // With 6 columns and 24dp spacing the gaps total 60+60+5*24 = 240dp; at density 1.5 that
        // is 360px, so on a 1920px screen the width is (1920-360)/6 = 260px and a normal cover is
        // 260/0.75 = 346px tall.
        val space = SizeUtils.dp2px((leftMargin + rightMargin + (column - 1) * columnSpacing))
        val imageWidth = (containerWidth - space) / column
        return ConstraintLayout.LayoutParams(
            imageWidth.toInt(), (imageWidth / scale).toInt()
        )
    }

    //计算item布局
    fun computeItemLayout(
        leftMargin: Int, rightMargin: Int, column: Float,
        columnSpacing: Int, scale: Float,
        containerWidth: Int = ScreenUtils.getAppScreenWidth()
    ): ConstraintLayout.LayoutParams {
        // Same width formula as the cover layout; only the scale differs, so the same 260px width
        // gives a normal item height of 455px.
        val space = SizeUtils.dp2px((leftMargin + rightMargin + (column - 1) * columnSpacing))
        val imageWidth = (containerWidth - space) / column
        return ConstraintLayout.LayoutParams(
            imageWidth.toInt(), (imageWidth / scale).toInt()
        )
    }

    @Synchronized
    fun addMoreAction(adapter: ArrayObjectAdapter, row: RowModel) {
        // A null or empty list adds nothing to the adapter.
        if (row.rowsItem.isNullOrEmpty()) {
            return
        }

        // The whole list is wrapped in a single PageMore and added directly to the outer adapter,
        // not inside a ListRow.
        addRowWithTryCatch(
            adapter, PageMore(row.rowsItem!!)
        )
    }

}
