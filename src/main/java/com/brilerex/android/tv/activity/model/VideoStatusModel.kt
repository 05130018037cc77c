/*
 * Holds one video's reaction flags and counts as parsed by Gson; each field is nullable and
 * defaults to null, so a missing JSON key leaves null, not false or zero.
 */
package com.brilerex.android.tv.activity.model

import com.google.gson.annotations.SerializedName

/**
 * The properties are var, so callers can change flags and counts in place after parsing.
 */
data class VideoStatusModel(
    //不喜欢
    @SerializedName("disLike") var disLike: Boolean? = null,
    //收藏
    @SerializedName("isCollection") var isCollection: Boolean? = null,
    //喜欢
    @SerializedName("like") var like: Boolean? = null,
    @SerializedName("focusStatus") var focusStatus: Boolean? = null,

    @SerializedName("likeCount") var likeCount: Int? = null,
    @SerializedName("disLikeCount") var disLikeCount: Int? = null,
    // 收藏
    @SerializedName("favoriteCount") var favoriteCount: Int? = null

)
