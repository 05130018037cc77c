/*
 * Records how far a video has been watched, on the server or in a local database depending on
 * login state. addWatchRecord is the entry point. It drops records with no progress. For
 * logged-out users it hands off to addLocalRecord on an IO coroutine. For logged-in users it posts
 * a request built from the video and clarity models. The private helpers are reached only from
 * that path.
 */
package com.brilerex.android.tv.imp

import com.base.library.net.common.ResponseObserver
import com.blankj.utilcode.util.LogUtils
import com.brilerex.android.tv.activity.model.ClarityModel
import com.brilerex.android.tv.database.manager.WatchRecordManger
import com.brilerex.android.tv.fragment.model.VideoModel
import com.brilerex.android.tv.net.RetrofitHelper
import com.brilerex.android.tv.utils.Constants
import com.brilerex.android.tv.utils.GlobalValue
import com.brilerex.android.tv.utils.millisToFormattedDuration
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

interface IPlayerInterface {
    fun addWatchRecord(
        videoInfo: VideoModel,
        clarityModel: ClarityModel,
        currentTime: Long,
        duration: Long,
    ) {
        // Short videos skip this check and are always recorded. Any other type needs both a
        // positive position and a positive duration, so a call with currentTime 0 returns here
        // without saving.
        if (videoInfo.videoType != Constants.VIDEO_SHORT &&
            (currentTime <= 0 || duration <= 0)) {
            return
        }
        //未登录走本地存储
        if (!GlobalValue.isLogin()) {
            // The local write runs on an IO-dispatcher coroutine, and this method returns at once
            // without waiting for it.
            CoroutineScope(Dispatchers.IO).launch {
                addLocalRecord(videoInfo, clarityModel, currentTime, duration)
            }
            return
        }
        // Times arrive in milliseconds and are sent in whole seconds by integer division, e.g.
        // 90500 ms becomes 90. Movies send the video title; every other type sends the episode
        // title.
        val requestData = mutableMapOf<String, Any?>(
            Pair("mediaId", videoInfo.mediaId),
            Pair("videoType", videoInfo.videoType),
            Pair("videoId", videoInfo.uniqueID),
            Pair("watchingProgress", currentTime / 1000),
            Pair("totalTime", duration / 1000),
            Pair("title",
                if (videoInfo.videoType == Constants.VIDEO_MOVIE)
                    videoInfo.title
                else
                    clarityModel.episodeTitle)
        )
        if (videoInfo.videoType == Constants.VIDEO_SHORT) {
            requestData["isNormalVideo"] = 0
        } else  {
            requestData["isNormalVideo"] = 1
        }
        // The request runs on the IO scheduler and its result arrives on the main thread. Success
        // only logs. If getApiService() returns null, the safe-call chain skips the request
        // entirely.
        RetrofitHelper.getApiService()?.addWatchRecord(RetrofitHelper.getRequestBody(requestData))
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : ResponseObserver<Any>() {
                override fun onSuccess(response: Any?) {
                    LogUtils.i("add record success")
                }
            })
    }

    private fun addLocalRecord(
        videoInfo: VideoModel,
        clarityModel: ClarityModel,
        currentTime: Long,
        duration: Long,
    ) {
        val watchTime = videoInfo.toWatchRecordModel()
        watchTime.watchTime = currentTime.millisToFormattedDuration()
        watchTime.duration = duration.millisToFormattedDuration()
        watchTime.isNormalVideo = getNormalVideoType(watchTime.videoType)
        // Throws NullPointerException if the clarity model has no episode id.
        watchTime.episodeId = clarityModel.episodeId!!
        watchTime.episodeTitle = clarityModel.episodeTitle
        watchTime.mediaUrl = clarityModel.mediaUrl.toString()
        WatchRecordManger.getInstance().add(watchTime)
        LogUtils.i("addLocalRecord")
    }

    private fun getNormalVideoType(videoType: Int): Int {
        return when (videoType) {
            Constants.VIDEO_SHORT -> 0
            else -> 1
        }
    }
}
