/*
 * Holds a video's rating, its list of Rating entries (which may contain nulls) and a logo, all
 * nullable.
 */
package com.daltatra.android.tv.activity.model

import com.google.gson.annotations.SerializedName

data class VideoRatingModel(
    @SerializedName("rating")
    var rating: String? = null,
    @SerializedName("ratingList")
    var ratingList: List<Rating?>? = null,
    @SerializedName("ratingLogo")
    var ratingLogo: String? = null,
)
