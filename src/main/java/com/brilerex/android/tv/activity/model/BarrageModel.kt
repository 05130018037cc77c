/*
 * Holds one barrage entry as Gson reads it from JSON, each property bound to the key named in its
 * @SerializedName annotation.
 */
package com.brilerex.android.tv.activity.model

import com.google.gson.annotations.SerializedName

/**
 * Every property defaults to null, so a key absent from the JSON stays null and callers must
 * null-check each one; as a data class it gets equals, hashCode and copy over all thirteen
 * properties.
 */
data class BarrageModel(
    @SerializedName("avatar")
    var avatar: String? = null,
    @SerializedName("bigV")
    var bigV: Boolean? = null,
    @SerializedName("color")
    var color: String? = null,
    @SerializedName("contxt")
    var contxt: String? = null,
    @SerializedName("country")
    var country: String? = null,
    @SerializedName("guid")
    var guid: String? = null,
    @SerializedName("level")
    var level: Int? = null,
    @SerializedName("nickName")
    var nickName: String? = null,
    @SerializedName("position")
    var position: Int? = null,
    @SerializedName("prefix")
    var prefix: Int? = null,
    @SerializedName("second")
    var second: Long? = null,
    @SerializedName("type")
    var type: Int? = null,
    @SerializedName("uid")
    var uid: Int? = null
)
