package com.daltatra.android.tv.activity.ui

import com.brilerex.android.tv.fragment.model.RowModel

// Rows of type 102 use view type 0, all other rows view type 1
internal object RowTypeSelector : (Int, RowModel) -> Int {
    override fun invoke(position: Int, item: RowModel): Int {
        return if (item.rowType == 102) {
            0
        } else {
            1
        }
    }
}
