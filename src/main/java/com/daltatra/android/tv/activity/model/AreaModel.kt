/*
 * Holds one area entry that Gson reads from JSON: names in several forms, plus a code and a
 * telephone code.
 */
package com.daltatra.android.tv.activity.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * codeTel is filled from the JSON key code_Tel rather than its Kotlin name, and any absent key
 * leaves its property null.
 */
data class AreaModel(
        @SerializedName("chinese")
        var chinese: String? = null,
        @SerializedName("code")
        var code: String? = null,
        @SerializedName("code_Tel")
        var codeTel: String? = null,
        @SerializedName("english")
        var english: String? = null,
        @SerializedName("letter")
        var letter: String? = null,
        @SerializedName("name")
        var name: String? = null
) :Serializable
