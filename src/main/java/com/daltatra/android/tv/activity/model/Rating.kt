/*
 * Pairs an optional rating string with an optional logo, mapped from JSON.
 */
package com.daltatra.android.tv.activity.model

import com.google.gson.annotations.SerializedName

data class Rating(
    @SerializedName("logo")
    var logo: String? = null,
    @SerializedName("rating")
    var rating: String? = null
)
