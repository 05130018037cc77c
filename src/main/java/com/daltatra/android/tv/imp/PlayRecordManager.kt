/*
 * Saves viewing progress for a video. uploadRecord always sends the position and length to the
 * server. For a viewer who is not logged in and not watching a live stream, it also writes a local
 * record on a background coroutine. In the local record, a non-null clarity model supplies the
 * episode id, title and media URL in place of the video's own.
 */
package com.daltatra.android.tv.imp

import com.base.library.net.common.ResponseObserver
import com.blankj.utilcode.util.s_2
import com.daltatra.android.tv.activity.model.ClarityModel
import com.daltatra.android.tv.fragment.model.VideoModel
import com.daltatra.android.tv.net.ApiManager
import com.daltatra.android.tv.utils.TimeFormatter
import com.daltatra.android.tv.utils.UserManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import localrecord.LocalRecordManager

interface PlayRecordManager{

    /**
     * Type 3 gives 0, and any other type gives 1. The upload below applies the same mapping
     * inline.
     */
    private fun toNormalVideoFlag(i: Int): Int {
        return if (i == 3) 0 else 1
    }

    // 保存本地记录
    private fun saveLocalRecord(
        videoModel: VideoModel,
        clarityModel: ClarityModel?,
        currentTime: Long,
        currentDuration: Long
    ) {
        // The local record stores times formatted by TimeFormatter, while the upload sends whole
        // seconds.
        val watchRecodeModel = videoModel.toWatchRecordModel()
        watchRecodeModel.watchTime = TimeFormatter.formatTime(currentTime)
        watchRecodeModel.duration = TimeFormatter.formatTime(currentDuration)
        watchRecodeModel.normalVideo = toNormalVideoFlag(watchRecodeModel.videoType)
        // The chosen episodeId, from the clarity model or else from the video, must be non-null,
        // or the !! throws inside the coroutine.
        clarityModel?.let {
            watchRecodeModel.episodeId =
                it.episodeId!!
        } ?: run { watchRecodeModel.episodeId = videoModel.episodeId!! }
        clarityModel?.let {
            watchRecodeModel.episodeTitle =
                it.episodeTitle
        } ?: run { watchRecodeModel.episodeTitle = videoModel.episodeTitle }
        clarityModel?.let {
            watchRecodeModel.mediaUrl =
                it.mediaUrl.toString()
        } ?: run { watchRecodeModel.mediaUrl = videoModel.mediaUrl.toString() }
        LocalRecordManager.getInstance().save(watchRecodeModel)
        s_2.s("addLocalRecord")
    }

    // 上传记录
    fun uploadRecord(
        videoInfo: VideoModel,
        clarityModel: ClarityModel?,
        currentTime: Long,
        duration: Long
    ) {
        // Login decides only whether a local copy is kept. The upload below runs for every caller.
        if (!UserManager.isLoggedIn()) {
            if (!videoInfo.isLive) {
                // 如果不是登录用户　并且不是直播，则保存本地记录
                CoroutineScope(Dispatchers.IO).launch {
                    saveLocalRecord(videoInfo, clarityModel, currentTime, duration)
                }
            }
        }
        val params = HashMap<String, Any?>()
        params["mediaId"] = videoInfo.mediaId
        params["videoType"] = videoInfo.videoType
        params["videoId"] = videoInfo.uniqueID
        // Milliseconds are cut to whole seconds, so 125500 ms becomes 125.
        params["watchingProgress"] = currentTime / 1000L
        params["totalTime"] = duration / 1000L
        // Type 0 sends the video's title. Other types prefer the clarity model's episode title and
        // fall back to the video's.
        val saveTitle = if (videoInfo.videoType == 0) {
            videoInfo.title
        } else {
            clarityModel?.episodeTitle ?: videoInfo.episodeTitle
        }
        params["title"] = saveTitle

        if (videoInfo.videoType == 3) {
            params["isNormalVideo"] = 0
        } else {
            params["isNormalVideo"] = 1
        }

        val requestBody = ApiManager.buildRequestBody(params)
        (if (videoInfo.videoType == 3) {
            ApiManager.getService()?.addPlayRecord(requestBody)
        } else {
            ApiManager.getService()?.addWatchRecord(requestBody)
        })?.
        subscribeOn(Schedulers.io())?.
        observeOn(AndroidSchedulers.mainThread())?.
        subscribe(object : ResponseObserver() {
            // Errors are dropped without a retry.
            override fun onError(e: Throwable) {
            }

            override fun onSuccess(o: Any) {
                s_2.s("add record success")
            }
        })
    }
}
