/*
 * Serializable search entry with title, selection and hot flags, and ranking.
 */
package com.daltatra.android.tv.activity.model

import java.io.Serializable

class HotSearchModel : Serializable {
    var title = ""
    var isCurrentSelect = false
    var isHotSearch = false
    var ranking = 3
}
