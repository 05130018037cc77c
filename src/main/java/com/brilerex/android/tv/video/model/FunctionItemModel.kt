/*
 * Holds one function entry that Gson fills from JSON; isCurrent has no @SerializedName and
 * defaults to false, while every other field defaults to null.
 */
package com.brilerex.android.tv.video.model

import com.google.gson.annotations.SerializedName

data class FunctionItemModel(
    @SerializedName("des") var des: String? = null,
    @SerializedName("id") var id: Int? = null,
    @SerializedName("isVip") var isVip: Boolean? = null,
    @SerializedName("title") var title: String? = null,
    var isCurrent: Boolean = false,
    @SerializedName("targetValue") var targetValue: Float? = null
)
