/*
 * Nullable token fields mapped from JSON: expiry, sign and token strings, numeric gid and uid.
 */
package com.daltatra.android.tv.activity.model

import com.google.gson.annotations.SerializedName

data class Token(
    @SerializedName("expire")
    var expire: String? = null,
    @SerializedName("gid")
    var gid: Int? = null,
    @SerializedName("sign")
    var sign: String? = null,
    @SerializedName("tag")
    var tag: Any? = null,
    @SerializedName("token")
    var token: String? = null,
    @SerializedName("uid")
    var uid: Int? = null
)
