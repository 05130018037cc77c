/*
 * Holds one filter row with its ids, a checked flag and its scroll items.
 */
package com.brilerex.android.tv.activity.model

import java.util.ArrayList

class FilterRowModel {
    var id: String? = null
    var name: String? = null
    var parentId: String? = null
    var isChecked // 是否被选中
            = false
    var list: MutableList<FilterScrollItem> = ArrayList()
}
