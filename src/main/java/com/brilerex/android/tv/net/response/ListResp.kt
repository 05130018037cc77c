/*
 * Holds the JSON "list" array; null when the key is missing.
 */
package com.brilerex.android.tv.net.response

import com.google.gson.annotations.SerializedName

/**
 * 列表的返回结果
 */
open class ListResp<T> {

    @SerializedName("list")
    var list: MutableList<T>? = null
}
