/*
 * Holds one video entry as a Gson-mapped, Serializable bean and converts it to and from a
 * WatchRecordModel for watch history. toWatchRecordModel copies a subset of fields into a new
 * record. copyFromWatchRecord writes a record's values back onto this instance. The two directions
 * are not symmetric: copyFromWatchRecord reads episodeId, mediaUrl, episodeTitle, duration and
 * recordTime, none of which toWatchRecordModel sets.
 */
package com.brilerex.android.tv.fragment.model

import com.blankj.utilcode.util.StringUtils
import com.brilerex.android.tv.R
import com.brilerex.android.tv.database.bean.WatchRecordModel
import com.brilerex.android.tv.utils.Constants
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Every annotated property uses its own name as the JSON key. The class is open, so subclasses
 * inherit both conversions.
 */
open class VideoModel : Serializable {
    @SerializedName("coverImgUrl")
    var coverImgUrl: String? = null

    @SerializedName("imgUrl")
    var imgUrl: String? = null

    @SerializedName("playID")
    var playID = 0

    @SerializedName("title")
    var title: String? = null

    @SerializedName("mediaId")
    var mediaId: String = ""

    @SerializedName("updateMsg")
    var updateMsg: String? = null

    @SerializedName("description")
    var description: String? = null

    @SerializedName("videoType")
    var videoType = 0

    @SerializedName("categoryId")
    var categoryId: String? = null

    @SerializedName("episodeTitle")
    var episodeTitle: String = ""

    @SerializedName("typeName")
    var typeName: String? = null

    @SerializedName("isLast")
    var isLast = false

    @SerializedName("resolution")
    var resolution: String? = null

    @SerializedName("resolutionDes")
    var resolutionDes: String? = null

    @SerializedName("duration")
    var duration: String? = null

    @SerializedName("mediaUrl")
    var mediaUrl: String? = null

    @SerializedName("uniqueID")
    var uniqueID = 0

    @SerializedName("episodeId")
    var episodeId: Int? = null

    @SerializedName("cidMapper")
    var cidMapper: String? = null

    @SerializedName("isHot")
    var isHot = false

    @SerializedName("updateStatus")
    var updateStatus: String? = null

    @SerializedName("focusIcon")
    var focusIcon: String? = null

    @SerializedName("normalIcon")
    var normalIcon: String? = null

    @SerializedName("selectIcon")
    var selectIcon: String? = null

    @SerializedName("isShowClarity")
    var isShowClarity = false

    @SerializedName("isUnAvailable")
    var isUnAvailable = false

    @SerializedName("watchingProgress")
    var watchingProgress: Long = 0

    @SerializedName("epSecond")
    var epSecond: Long = 0

    @SerializedName("date")
    var date: String? = null

    @SerializedName("actor")
    var actor: String? = null

    @SerializedName("lang")
    var lang: String? = null

    @SerializedName("score")
    var score: String? = null

    @SerializedName("watchDate")
    var watchDate: String? = null

    @SerializedName("director")
    var director: String? = null

    @SerializedName("parameter")
    var parameter: String? = null

    @SerializedName("publishTime")
    var publishTime: String? = null

    @SerializedName("userId")
    var userId = 0

    @SerializedName("sharpness")
    var sharpness: String? = null

    @SerializedName("updateCount")
    var updateCount = 0

    @SerializedName("playCount")
    var playCount = 0

    var isVisibility = true

    var isPlaying = false

    var moreRecoMendResourcesId = 0
    var rowType = 0
    var otherDes: String? = null
    var hasMoreRecoMend = false
    /**
     * Returns true when videoType equals either Constants.VIDEO_TV or Constants.VIDEO_LIVE, and
     * false for any other type code, including the default 0 unless a constant equals it.
     */
    fun isLive(): Boolean {
        return videoType == Constants.VIDEO_TV || videoType == Constants.VIDEO_LIVE
    }

    /**
     * Builds a new record on each call. title and lang pass through as nullable values, while the
     * toString calls below run on nullable Strings.
     */
    fun toWatchRecordModel(): WatchRecordModel {
        val model = WatchRecordModel()
        model.videoType = videoType
        model.uniqueID = uniqueID
        model.mediaId = mediaId
        model.title = title
        // Kotlin's toString on a null String? returns the text "null", so a null here becomes that
        // four-letter string.
        model.cidMapper = cidMapper.toString()
        model.coverImgUrl = coverImgUrl.toString()
        model.actor = actor.toString()
        model.director = director.toString()
        model.description = description.toString()
        model.date = date.toString()
        model.lang = lang
        model.watchingProgress = watchingProgress
        model.playCount = playCount
        // Removes every case-sensitive match of the localized R.string.update text. If that text
        // were "X", "X 12" would become " 12"; a null updateMsg stays null.
        model.updateMsg = updateMsg?.replace(StringUtils.getString(R.string.update), "", false)
        return model
    }

    /**
     * Overwrites the listed fields in place and leaves all others, such as playID and resolution,
     * unchanged.
     */
    fun copyFromWatchRecord(watchRecordModel: WatchRecordModel) {
        videoType = watchRecordModel.videoType
        mediaId = watchRecordModel.mediaId
        title = watchRecordModel.title
        cidMapper = watchRecordModel.cidMapper
        episodeId = watchRecordModel.episodeId
        coverImgUrl = watchRecordModel.coverImgUrl
        mediaUrl = watchRecordModel.mediaUrl
        actor = watchRecordModel.actor
        director = watchRecordModel.director
        description = watchRecordModel.description
        // The record's recordTime, not a release date, lands in date.
        date = watchRecordModel.recordTime
        watchingProgress = watchRecordModel.watchingProgress
        uniqueID = watchRecordModel.uniqueID
        // The !! throws NullPointerException when the record's episodeTitle is null, so the caller
        // must supply a non-null value before copying.
        episodeTitle = watchRecordModel.episodeTitle!!
        duration = watchRecordModel.duration
        updateMsg = watchRecordModel.updateMsg
        lang = watchRecordModel.lang
        playCount = watchRecordModel.playCount
    }
}
