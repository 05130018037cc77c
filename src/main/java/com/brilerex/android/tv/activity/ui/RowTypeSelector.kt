package com.brilerex.android.tv.activity.ui

import com.brilerex.android.tv.fragment.model.RowModel
import com.brilerex.android.tv.utils.Constants

// Picks the item view type: 0 for rows of type 102, 1 for every other row
internal object RowTypeSelector : (Int, RowModel) -> Int {
    override fun invoke(index: Int, item: RowModel): Int {
        // The index is ignored, so only rowType decides which delegate draws a row.
        return if (item.rowType != Constants.TYPE_NORMAL_VIDEO) 1 else 0
    }
}
