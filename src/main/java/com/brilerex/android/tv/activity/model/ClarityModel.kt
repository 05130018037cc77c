/*
 * Extends VideoModel with per-clarity flags and timings, so one instance carries both the
 * inherited video fields and these extras.
 */
package com.brilerex.android.tv.activity.model

import com.brilerex.android.tv.fragment.model.VideoModel
import com.google.gson.annotations.SerializedName

/**
 * Most fields are nullable and stay null when their key is absent, which keeps "unknown" apart
 * from false; opSecond, totalSecond and isCollection instead start at 0, 0 and false.
 */
class ClarityModel : VideoModel() {

    /**
     * 是否过滤广告
     */
    @SerializedName("isFilterAds")
    var isFilterAds: Boolean? = null

    /**
     * 是否金币购买
     */
    @SerializedName("isBoughtByCoin")
    var isBoughtByCoin: Boolean? = null

    @SerializedName("episodeKey")
    var episodeKey: String? = null

    /**
     * 金币购买次数
     */
    @SerializedName("goldOpenNumber")
    var goldOpenNumber: Int? = null

    /**
     * 开头时间
     */
    @SerializedName("opSecond")
    var opSecond: Long = 0

    /**
     * 总时间
     */
    @SerializedName("totalSecond")
    var totalSecond: Long = 0

    /**
     * Like isFilterAds and isDefault, isVip is a nullable Boolean, so it must be compared with
     * true rather than used directly as a condition.
     */
    @SerializedName("isVip")
    var isVip: Boolean? = null

    /**
     * 是否添加收藏
     */
    @SerializedName("isCollection")
    var isCollection: Boolean = false

    /**
     * 是否默认选中
     */
    @SerializedName("isDefault")
    var isDefault: Boolean? = null
}
