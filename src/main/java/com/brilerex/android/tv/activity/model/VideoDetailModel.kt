/*
 * Adds the detail fields for one video to the VideoModel base, each filled by Gson from the JSON
 * key named in its @SerializedName.
 */
package com.brilerex.android.tv.activity.model

import com.brilerex.android.tv.fragment.model.VideoModel
import com.google.gson.annotations.SerializedName

class VideoDetailModel : VideoModel() {
    @SerializedName("postTime")
    var postTime: String? = null

    @SerializedName("contentType")
    var contentType: String? = null

    @SerializedName("episodeKey")
    var episodeKey: String? = null

    @SerializedName("isVip")
    var isVip: Boolean? = null

    @SerializedName("upperName")
    var upperName: String? = null

    @SerializedName("mediaType")
    var mediaType: String? = null

    @SerializedName("regional")
    var regional: String? = null

    @SerializedName("opSecond")
    var opSecond: Int? = null

    @SerializedName("languageList")
    var languageList: List<LanguageModel>? = null

    /**
     * Unlike the other fields, this one is non-null and starts false, so a response without
     * isCollection reads as not collected.
     */
    @SerializedName("isCollection")
    var isCollection: Boolean = false
}
