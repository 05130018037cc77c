/*
 * Leanback header item with an added title-visibility flag, true by default, and a header image
 * string.
 */
package com.brilerex.android.tv.widget

import androidx.leanback.widget.HeaderItem

class RowHeaderItem : HeaderItem {
    var showTitle: Boolean? = true
    var headerImage: String? = null

     constructor(id: Long, name: String?) : super(id, name)

     constructor(name: String?) : super(name)
}
