/*
 * Holds one media track read by Gson; each field defaults to an empty string or false when absent.
 */
package com.daltatra.android.tv.activity.model

import com.google.gson.annotations.SerializedName

data class Track(
    @SerializedName("language")
    val language: String = "",

    @SerializedName("key")
    val key: String = "",

    @SerializedName("uri")
    val uri: String = "",

    @SerializedName("default")
    val default: Boolean = false
)
