/*
 * Holds one tab entry mapped from JSON by Gson, with each property bound to its key through
 * @SerializedName, so a Kotlin name can differ from its key, as with "ischeck" read into isCheck.
 */
package com.brilerex.android.tv.activity.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin adds a no-argument constructor that Gson can use, and
 * keys missing from the JSON keep these defaults: null for most fields, false for isCheck and
 * isPage.
 */
data class TabItemModel constructor(
    @SerializedName("categoryId")
    var categoryId: Int? = null,
    @SerializedName("focusIcon")
    var focusIcon: String? = null,
    @SerializedName("index")
    var index: Int? = null,
    @SerializedName("ischeck")
    var isCheck: Boolean = false,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("normalIcon")
    var normalIcon: String? = null,
    @SerializedName("refreshLeave")
    var refreshLeave: Boolean? = null,
    @SerializedName("selectIcon")
    var selectIcon: String? = null,
    @SerializedName("styleType")
    var styleType: String? = null,
    @SerializedName("type")
    var type: Int? = null,
    @SerializedName("url")
    var url: String? = null,
    @SerializedName("isPage")
    var isPage: Boolean = false,
    @SerializedName("coverImgUrl")
    var coverImgUrl: String? = null,
)
