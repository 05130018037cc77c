/*
 * Count and selected flag from JSON keys, plus a replyId defaulting to zero.
 */
package com.brilerex.android.tv.activity.model

import com.google.gson.annotations.SerializedName

data class StatusActionModel(
    @SerializedName("count")
    var count: Int? = null,
    @SerializedName("selected")
    var selected: Boolean? = null
) {
    var replyId = 0
}
