/*
 * Builds a TV filter panel as a vertical RecyclerView of rows. Each FilterRowModel has an optional
 * fixed title option and a horizontal grid of FilterScrollItem choices. setFilterResponse turns
 * the response into rows, restores a comma-separated selection, then binds the adapter. Title and
 * grid clicks go through selectItem, which removes the child rows under that row and inserts rows
 * built from the chosen item's secondNavigation; setScrollCheck then updates the check marks.
 * mRowList is the data handed to mAdapter, so selectItem changes it and then sends notify calls.
 * mSelectResult holds display names that several methods rebuild and getSelectResult joins.
 */
package com.brilerex.android.tv.utils

import android.view.KeyEvent
import android.view.View
import android.widget.TextView

import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.HorizontalGridView
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brilerex.android.tv.R
import com.brilerex.android.tv.activity.model.FilterResponseModel
import com.brilerex.android.tv.activity.model.FilterRowModel
import com.brilerex.android.tv.activity.model.FilterScrollItem
import com.brilerex.android.tv.adapter.ItemClickBridgeAdapter
import com.brilerex.android.tv.presenter.TabItemPresenter
import com.brilerex.android.tv.widget.BaseHorizontalGridView

class FilterUtils {
    /**
     * Stays null until setFilter runs, so the notify calls in selectItem do nothing before a
     * RecyclerView is bound.
     */
    private var mAdapter: BaseQuickAdapter<FilterRowModel, BaseViewHolder>? = null
    /**
     * Rows in display order; child rows sit directly after the row whose item opened them and are
     * linked to that item through parentId.
     */
    private var mRowList: MutableList<FilterRowModel> = mutableListOf()

    /**
     * Display names of the current selection in row order; checkSelectedItems, checkExpandedRow
     * and getSelectedIds clear and rebuild it.
     */
    private var mSelectResult:MutableList<String?> = mutableListOf()
    fun setFilterResponse(
        filterList: RecyclerView?,
        response: List<FilterResponseModel>,
        selectedIds: String,
        titleClick: View.OnClickListener?,
    ) {
        // Rows must exist before selections can be marked, and binding comes last so the first
        // bind already shows the checks; with a null RecyclerView rows and selection are still
        // computed.
        mRowList = handleResponse(response)
        checkSelectedItems(selectedIds)
        setFilter(filterList ?: return, mRowList, titleClick)
    }

    /**
     * For names "A" and "B" the default separator gives "A·B".
     */
    fun getSelectResult(splitTag:String = "·"):String {
        return mSelectResult.joinToString(splitTag)
    }

    //将筛选返回的结果转成每行为一个View，后面为了实现点击标题底部展开功能
    private fun handleResponse(filterList: List<FilterResponseModel>): MutableList<FilterRowModel> {
        val resultList = mutableListOf<FilterRowModel>()
        // One row per response entry, in response order.
        filterList.forEach {
            val rowFilter = getRow(it)
            resultList.add(rowFilter)
        }

        return resultList
    }

    private fun setFilter(
        filterList: RecyclerView,
        data: MutableList<FilterRowModel>,
        titleClick: View.OnClickListener?,
    ) {
        mAdapter = object : BaseQuickAdapter<FilterRowModel, BaseViewHolder>(
            R.layout.item_filter_right,
            data
        ) {
            override fun convert(holder: BaseViewHolder, item: FilterRowModel) {
                val tvMainTitle = holder.getView<TextView>(R.id.tv_main_title)
                val reMainGrid = holder.getView<BaseHorizontalGridView>(R.id.hor_filter_right)

                reMainGrid.setFocusOutLeft(true)
                // DPAD down/up moves focus to the row above or below when that row's view holder
                // exists; otherwise false lets normal focus search handle the key.
                reMainGrid.setOnKeyInterceptListener {
                    if (KeyEvent.ACTION_DOWN == it.action) {
                        if (it.keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                            val holder =
                                filterList.findViewHolderForLayoutPosition(holder.layoutPosition + 1)
                            if (holder != null) {
                                holder.itemView.requestFocus()
                                return@setOnKeyInterceptListener true
                            }
                        } else if (it.keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                            val viewHolder = filterList.findViewHolderForLayoutPosition(holder.layoutPosition - 1)
                            viewHolder?.let {
                                if(null != it.itemView)
                                    it.itemView.requestFocus()
                            }
                            // The focus request above repeats here; only this branch consumes the
                            // key.
                            if (viewHolder != null) {
                                viewHolder.itemView.requestFocus()
                                return@setOnKeyInterceptListener true
                            }
                        }
                    }

                    return@setOnKeyInterceptListener false
                }

                // Rows built with no name, such as scroll-only rows, show no title.
                if (item.name.isNullOrEmpty()) {
                    tvMainTitle.visibility = View.GONE
                } else {
                    tvMainTitle.visibility = View.VISIBLE
                    tvMainTitle.text = item.name
                    // Choosing the fixed title collapses this row's child rows, marks the row
                    // checked and clears its checked grid item.
                    tvMainTitle.setOnClickListener {
                        selectItem(null, item, holder.layoutPosition)
                        setScrollCheck(item, null,reMainGrid)
                        titleClick?.onClick(it)
                    }
                }
                // The position passed here is the bind-time position; the grid's click handler
                // finds the row again when clicked.
                setPresenter(reMainGrid, item, holder.layoutPosition,tvMainTitle,titleClick)

                // Title colour follows isChecked both when focus changes and at bind time.
                tvMainTitle.setOnFocusChangeListener { _, hasFocus ->
                    VideoPlayUtil.setTextColor(item.isChecked, tvMainTitle, hasFocus)
                }
                VideoPlayUtil.setTextColor(item.isChecked, tvMainTitle, tvMainTitle.hasFocus())
            }
        }

        filterList.layoutManager =
            LinearLayoutManager(filterList.context).apply { orientation = RecyclerView.VERTICAL }
        filterList.adapter = mAdapter
    }

    private fun checkSelectedItems(selectedIds: String) {
        // An empty string splits into one empty id, so it matches by position only when there is
        // exactly one row.
        val selects = selectedIds.split(",")
        mSelectResult.clear()
        // Ids are matched by position when counts agree, e.g. "5,12" with two rows checks row 0 if
        // its id is "5", else the row-0 item whose classifyId is "5". This path inserts no child
        // rows.
        if (selects.size == mRowList.size) {
            mRowList.forEachIndexed { index, rowModel ->
                if (rowModel.id == selects[index]) {
                    mSelectResult.add(rowModel.name)
                    rowModel.isChecked = true
                } else {
                    val hasSelectedScrollItem = rowModel.list.isNotEmpty()
                    if (hasSelectedScrollItem) {
                        rowModel.list.forEach {
                            it.isChecked = it.classifyId == selects[index]
                            if (it.isChecked) {
                                mSelectResult.add(it.name)
                            }
                        }
                    }
                }
            }
        } else {
            // 反复展开子行，直到没有新的行被加入
            while (true) {
                // Each pass expands at most one item and returns true; isAdded stops an item from
                // expanding twice, so the loop ends once no selected item is left to expand.
                val expanded = checkExpandedRow(selects, mRowList)
                if (!expanded) break
            }
        }
    }

    //判断是否有新的筛选项出现，有的话进行展开
    private fun checkExpandedRow(
        selectedIds: List<String>,
        rowList: MutableList<FilterRowModel>
    ): Boolean {
        var index = 0
        var offset = 0
        mSelectResult.clear()
        // The method returns straight after inserting rows, so forEach never steps on through the
        // list it just changed.
        rowList.forEach { rowModel ->
            offset++
            if (selectedIds.contains(rowModel.id)) {
                rowModel.isChecked = true
                rowModel.name?.let {
                    mSelectResult.add(it)
                }
            } else {
                if (rowModel.list.isNotEmpty()) {
                    rowModel.isChecked = false
                    rowModel.list.forEach {
                        if (selectedIds.contains(it.classifyId)) {
                            it.isChecked = true
                            it.classifyName?.let {classifyName ->
                                mSelectResult.add(classifyName)
                            }
                            if (it.secondNavigation?.isNotEmpty() == true && !it.isAdded) {
                                it.isAdded = true
                                it.secondNavigation!!.forEach { childList ->
                                    val child = getChildRow(childList)
                                    // Same key format getRowExpanded builds, so these rows can
                                    // later be found and removed as children of this item.
                                    child.parentId = "${it.classifyId}${it.classifyName}"
                                    rowList.add(index + offset, child)
                                    offset++
                                }
                                return true
                            }
                        }
                    }
                }
            }
        }


        return false
    }

    /**
     * Rows above may be inserted or removed after binding, so the click handler finds the row by
     * identity in mRowList at click time.
     */
    private fun setPresenter(mainGrid: HorizontalGridView, data: FilterRowModel, rowPosition: Int,filterTitle: TextView,titleClick: View.OnClickListener?) {
        val scrollListAdapter = ArrayObjectAdapter(TabItemPresenter())
        val listenerAdapter = ItemClickBridgeAdapter(scrollListAdapter)
        listenerAdapter.setOnItemClick(object : ItemClickBridgeAdapter.OnItemClick {
            override fun onItemClick(viewHolder: ItemBridgeAdapter.ViewHolder?) {
                val scrollItem = viewHolder!!.item as FilterScrollItem
                selectItem(scrollItem, data, mRowList.indexOfFirst { it === data })
                setScrollCheck(data, scrollItem,mainGrid)
                VideoPlayUtil.setTextColor(data.isChecked, filterTitle, filterTitle.hasFocus())
                titleClick?.onClick(mainGrid)
            }
        })
        mainGrid.adapter = listenerAdapter
        // Items are added after the adapter is attached, in row list order.
        scrollListAdapter.addAll(0, data.list)
    }

    /**
     * A shown fixed entry becomes the row's title; a shown unfixed entry becomes the first grid
     * item under row id "-1"; a hidden entry gives a row with id "-1" and no title. In all three
     * cases the entry's list is appended to the grid.
     */
    private fun getRow(responseModel: FilterResponseModel): FilterRowModel {
        val rowFilter = FilterRowModel()
        if (responseModel.ishow == true) {
            if (responseModel.isfixed == true) {
                rowFilter.id = responseModel.classifyId
                rowFilter.name = responseModel.name
            } else {
                rowFilter.id = "-1"
                val scrollItem = FilterScrollItem().apply {
                    classifyId = responseModel.classifyId
                    classifyName = responseModel.name
                }
                rowFilter.list.add(scrollItem)
            }
        } else {
            rowFilter.id = "-1"
        }

        if (responseModel.list?.isNotEmpty() == true) {
            rowFilter.list.addAll(responseModel.list!!)
        }

        return rowFilter
    }

    /**
     * Rows opened earlier by any item of this row are removed first; they are assumed to lie right
     * after rowPosition for the remove notification.
     */
    fun selectItem(scrollItem: FilterScrollItem?, fixedItem: FilterRowModel, rowPosition: Int) {
        val hasExpanded = getRowExpanded(mRowList, fixedItem)
        if (hasExpanded.isNotEmpty()) {
            mRowList.removeAll(hasExpanded)
            mAdapter?.notifyItemRangeRemoved(rowPosition + 1, hasExpanded.size)
        }
        if (scrollItem == null) {
            fixedItem.isChecked = true
        } else {
            fixedItem.isChecked = false
            scrollItem.secondNavigation?.let {
                // Returning here leaves the row unchecked and adds no rows.
                if (it.isEmpty()) return
                var offset = 0
                scrollItem.isAdded = true

                it.forEach { childList ->
                    val child = getChildRow(childList)
                    child.isChecked = true
                    child.parentId = "${scrollItem.classifyId}${scrollItem.classifyName}"
                    // With the row at position 2 and two child lists, new rows land at 3 and 4 and
                    // the notification covers range (3, 2).
                    mRowList.add(rowPosition + 1 + offset, child)
                    offset++
                }
                mAdapter?.notifyItemRangeInserted(rowPosition + 1, scrollItem.secondNavigation!!.size)
            }
        }
    }

    /**
     * Hidden entries are dropped. Exactly one fixed entry becomes the title and the others are
     * copied as id-and-name grid items; e.g. 3 shown with 1 fixed gives a title plus 2 items. With
     * zero or several fixed, all shown entries go into the grid as they are.
     */
    private fun getChildRow(childList: List<FilterScrollItem>): FilterRowModel {
        val childRow = FilterRowModel()
        var showList = childList.filter {
            it.ishow == true
        }
        val fixedList = showList.filter {
            it.isfixed == true
        }

        if (fixedList.size != 1) {
            childRow.id = "-1"
            childRow.list.addAll(showList)
        } else {
            showList.forEach {
                if (it.isfixed == true) {
                    childRow.id = it.classifyId
                    childRow.name = it.classifyName
                } else {
                    val scrollItem = FilterScrollItem().apply {
                        classifyId = it.classifyId
                        classifyName = it.classifyName
                    }
                    childRow.list.add(scrollItem)
                }
            }
        }
        return childRow
    }

    /**
     * A checked row adds its own id. Otherwise the row adds its single checked grid item; a row
     * with none or several checked adds nothing. The output uses the comma format
     * checkSelectedItems reads.
     */
    fun getSelectedIds(): String {
        val selectedIds = mutableListOf<String?>()
        mSelectResult.clear()
        mRowList.forEach {
            if (it.isChecked) {
                selectedIds.add(it.id)
                mSelectResult.add(it.name)
            } else {
                val hasSelectedScrollItem = it.list.isNotEmpty()
                if (hasSelectedScrollItem) {
                    val scrollList = it.list.filter { scrollItem ->
                        scrollItem.isChecked
                    }
                    if (scrollList.size == 1) {
                        val scrollItem = scrollList[0]
                        selectedIds.add(scrollItem.classifyId)
                        mSelectResult.add(scrollItem.classifyName)
                    }
                }
            }
        }

        return selectedIds.joinToString(",")
    }

    /**
     * Each item's key is classifyId followed by classifyName. Rows whose parentId matches a key
     * are children, and recursion collects their children too; a row with no items returns an
     * empty list.
     */
    private fun getRowExpanded(
        rowList: List<FilterRowModel>,
        rowModel: FilterRowModel
    ): List<FilterRowModel> {
        val buildId = mutableListOf<String>()
        if (rowModel.list.isNotEmpty()) {
            rowModel.list.forEach {
                buildId.add("${it.classifyId}${it.classifyName}")
            }
        }

        val hasExpanded = mutableListOf<FilterRowModel>()
        if (buildId.size > 0) {
            rowList.forEach {
                if (buildId.contains(it.parentId)) {
                    hasExpanded.add(it)
                    hasExpanded.addAll(getRowExpanded(rowList, it))
                }
            }
        }

        return hasExpanded
    }

    /**
     * With no item given, only the first checked item is cleared before returning. Otherwise the
     * item with the same classifyId is checked and the others are unchecked, and only the
     * positions that changed are refreshed.
     */
    fun setScrollCheck(rowModel: FilterRowModel, checkItem: FilterScrollItem?,gridView:HorizontalGridView) {
        if (null == checkItem) {
            rowModel.list.forEachIndexed { index, filterScrollItem ->
                if (filterScrollItem.isChecked) {
                    filterScrollItem.isChecked = false
                    gridView.adapter?.notifyItemChanged(index)
                    return
                }
            }
        } else {
            rowModel.list.forEachIndexed { index, filterScrollItem ->
                if (filterScrollItem.classifyId == checkItem?.classifyId) {
                    filterScrollItem.isChecked = true
                    gridView.adapter?.notifyItemChanged(index)
                } else {
                    if(filterScrollItem.isChecked) {
                        filterScrollItem.isChecked = false
                        gridView.adapter?.notifyItemChanged(index)
                    }
                }
            }
        }
    }
}
