/*
 * Holds the data for one item shown in TV lists. Gson fills it from the JSON keys named in
 * @SerializedName, and Java Serializable lets it be passed between components. The same open class
 * carries fields for several kinds of rows: rowType says which kind an instance is, and videoType
 * decides isLive. copyFromWatchRecord fills an existing instance from a stored WatchRecordModel,
 * and toWatchRecordModel builds a new one from this instance, so watch history moves between
 * storage and these display rows.
 */
package com.daltatra.android.tv.fragment.model

import com.blankj.utilcode.util.StringUtils
import com.google.gson.annotations.SerializedName
import com.daltatra.android.tv.activity.model.Track
import com.daltatra.android.tv.database.bean.WatchRecordModel
import java.io.Serializable
import tv.ifvod.classic.R

open class VideoModel : Serializable {
    /**
     * 0 频道，1 VOD，2点播，3历史, 4记录， 5直播广播列表，6，播出信息， 7 banner推荐广播 8关联 ， 9 广播电台推荐 10 类别推荐 11年度
     */
    var rowType = 0

    /**
     * vod 点播，cid mapper
     */
    @SerializedName("cidMapper")
    var cidMapper: String? = null

    /**
     * 点播，标题和标题
     */
    @SerializedName("title")
    var title: String? = null

    /**
     * 点播，海报url
     */
    @SerializedName("coverImgUrl")
    var coverImgUrl: String? = null

    /**
     * 点播，播出日期，和时间
     */
    @SerializedName("date")
    var date: String? = null

    /**
     * 播出信息名称
     */
    @SerializedName("typeName")
    var typeName: String? = null

    /**
     * 点播，演员
     */
    @SerializedName("actor")
    var actor: String? = null

    @SerializedName("isUnAvailable")
    var isUnAvailable = false

    /**
     * 点播，描述
     */
    @SerializedName("description")
    var description: String? = null

    @SerializedName("director")
    var director: String? = null

    @SerializedName("episodeId")
    var episodeId: Int? = null

    /**
     * Mapped from the JSON key "tracks". It starts as an empty mutable list rather than null, so
     * callers can add to it directly.
     */
    @SerializedName("tracks")
    var trakcs : MutableList<Track> = mutableListOf()

    @SerializedName("mediaUrl")
    var mediaUrl: String? = null

    /**
     * Non-null and empty by default; copyFromWatchRecord asserts the record's value with !!, so it
     * never assigns null here.
     */
    @SerializedName("episodeTitle")
    var episodeTitle: String = ""

    @SerializedName("sharpness")
    var sharpness: String? = null

    @SerializedName("episodeKey")
    var episodeKey: String? = null

    @SerializedName("selectIcon")
    var selectIcon: String? = null

    @SerializedName("collectionTime")
    var collectionTime: String? = null

    @SerializedName("parameter")
    var parameter: String? = null

    @SerializedName("focusIcon")
    var focusIcon: String? = null

    @SerializedName("lang")
    var lang: String? = null

    var isPlaying: Boolean = false

    @SerializedName("categoryId")
    var categoryId: String? = null

    @SerializedName("livePath")
    var livePath: String? = null

    @SerializedName("isShowClarity")
    var isShowClarity: Boolean = false

    @SerializedName("isLast")
    var isLast: Boolean = false

    @SerializedName("onLine")
    var onLine: Int = 0

    /**
     * Bound to the JSON key "maintainStatus", not "isLiveError", so the server's value arrives
     * under this property name.
     */
    @SerializedName("maintainStatus")
    var isLiveError: Boolean = false
    /**
     * Overwrites the listed fields of this instance from a stored watch record and leaves every
     * other field, such as rowType, as it was.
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
        // The record's recordTime lands in date, so date holds the record time for rows filled
        // this way.
        date = watchRecordModel.recordTime
        watchingProgress = watchRecordModel.watchingProgress
        uniqueID = watchRecordModel.uniqueID
        // The !! throws NullPointerException if the record's episodeTitle is null, and by then the
        // fields assigned above are already overwritten.
        episodeTitle = watchRecordModel.episodeTitle!!
        duration = watchRecordModel.duration
        updateMsg = watchRecordModel.updateMsg
        lang = watchRecordModel.lang
        playCount = watchRecordModel.playCount
    }

    @SerializedName("mediaKey")
    var mediaKey: String = ""

    /**
     * episode count
     */
    @SerializedName("updateMsg")
    var updateMsg: String? = null

    /**
     * 点播，媒体ID 点播和频道媒体id
     */
    @SerializedName("mediaId")
    var mediaId : String = ""

    /**
     * 点播，视频类型 视频类型 101：频道，100：直播
     */
    @SerializedName("videoType")
    var videoType = 0

    /**
     * 点播，更新数量和媒体
     */
    @SerializedName("updateCount")
    var updateCount = 0

    /**
     * 点播，更新状态
     */
    @SerializedName("updateStatus")
    var updateStatus: String? = null

    /**
     * 点播，是热
     */
    @SerializedName("isHot")
    var isHot = false

    /**
     * 播出信息面
     * 类别推荐 图片
     */
    @SerializedName("imgUrl")
    var imgUrl: String? = null

    /**
     * 点播，持续时间,01：40
     */
    @SerializedName("duration")
    var duration: String? = null

    /**
     *上次播放时间
     */
    @SerializedName("watchDate")
    var watchDate: String? = null

    /**
     * 点播，总时长
     */
    @SerializedName("totalSecond")
    var totalSecond: Long = 0

    /**
     * 播出信息时间：18:30
     */
    @SerializedName("publishTime")
    var publishTime: String? = null

    /**
     * 播出信息
     */
    @SerializedName("score")
    var score: String? = null

    /**
     * 点播，唯一ID
     * 频道，唯一id
     */
    @SerializedName("uniqueID")
    var uniqueID = 0

    @SerializedName("resolution")
    var resolution: String? = null

    /**
     * 点播，op seconds
     * 记录，op秒
     */
    @SerializedName("opSecond")
    var opSecond: Long = 0

    /**
     * 记录，ep秒
     * 点播，ep秒
     */
    @SerializedName("epSecond")
    var epSecond: Long = 0

    /**
     * 记录，分辨率描述
     */
    @SerializedName("resolutionDes")
    var resolutionDes: String? = null

    /**
     * 点播，通常图标路径
     * 记录，情况
     */
    @SerializedName("normalIcon")
    var normalIcon: String? = null

    /**
     * 点播，观看进度
     */
    @SerializedName("watchingProgress")
    var watchingProgress: Long = 0

    /**
     * 点播，观看次数
     */
    @SerializedName("playCount")
    var playCount = 0

    /**
     * Not mapped to JSON; it starts true, while the other unmapped flags start false.
     */
    var isVisibility = true

    var otherDes: String? = null

    @SerializedName("remark")
    var remark: String? = null

    @SerializedName("playID")
    var playID = 0

    var hasMoreRecoMend = false

    /**
     * Starts at -1, unlike the other Int ids here, which start at 0.
     */
    @SerializedName("groupID")
    var groupID = -1

    @SerializedName("userId")
    var userId = 0

    // 101 频道，100 直播
    val isLive: Boolean
        get() = videoType == 101 || videoType == 100


    /**
     * Builds a new WatchRecordModel from this row. Only the fields set below are carried over, so
     * episodeId, episodeTitle, mediaUrl and duration are not written even though
     * copyFromWatchRecord reads them.
     */
    fun toWatchRecordModel() : WatchRecordModel {
        return WatchRecordModel().also {
            it.videoType = videoType
            it.uniqueID = uniqueID
            it.mediaId = mediaId
            it.title = title
            // Kotlin's toString() on a null String? yields the text "null". A missing cidMapper,
            // coverImgUrl, actor, director, description or date is therefore stored as that text
            // rather than as null.
            it.cidMapper = cidMapper.toString()
            it.coverImgUrl = coverImgUrl.toString()
            it.actor = actor.toString()
            it.director = director.toString()
            it.description = description.toString()
            it.date = date.toString()
            it.lang = lang
            it.watchingProgress = watchingProgress
            it.playCount = playCount
            // Removes every occurrence of the localized R.string.update text from updateMsg; a
            // null updateMsg stays null through the safe call.
            it.updateMsg = updateMsg?.replace(StringUtils.getString(R.string.update), "")
        }
    }
}
