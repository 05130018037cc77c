/*
 * Schedules mid-roll adverts and pause-screen adverts for a video player, leaving the actual
 * display to subclasses through the abstract hooks. A caller feeds the playback position into
 * advertCheck. That call lazily builds one or two ad points from the duration, prefetches an
 * advert through getVideoAds and downloadAdvert, and runs a five-second on-screen countdown as a
 * point nears. It then plays the advert via onPlayPointReached and playAd. A point counts as
 * served once its advertBean is non-null, which is why VIP users and failed fetches get an empty
 * AdvertModel.
 */
package com.daltatra.android.tv.video.advert

import android.text.Html

import com.base.library.net.common.ResponseObserver
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.Utils
import com.daltatra.android.tv.activity.model.AdvertModel
import com.daltatra.android.tv.activity.model.AdvertPlayPointModel
import com.daltatra.android.tv.net.ApiManager
import com.daltatra.android.tv.net.HttpClientFactory
import com.daltatra.android.tv.net.response.ListResp
import com.daltatra.android.tv.utils.CountFormatter
import com.daltatra.android.tv.utils.UserManager
import com.kk.taurus.playerbase.event.OnPlayerEventListener

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response

import tv.ifvod.classic.R

abstract class PlayerAdvertController {
    /**
     * Seconds before a point at which its window opens; also the value the countdown starts from.
     */
    private val AD_TIP_BEFORE_TIME = 5
    val mErrorShowTime = 20
    /**
     * Last whole playback second handled by advertCheck, so repeated position updates within one
     * second are ignored.
     */
    private var lastTime: Long = 0
    /**
     * Mid-roll points in playback seconds; a point with a non-null advertBean is treated as
     * already served.
     */
    var adPointList: MutableList<AdvertPlayPointModel>? = null
    /**
     * Advert prefetched ahead of the next point; when set, onPlayPointReached plays it without a
     * new request.
     */
    var nextPlayAdvertBean: AdvertModel? = null
    /**
     * Holds the in-flight pause-ad request so cancelPauseAd can dispose of it; cleared again in
     * onFinish.
     */
    var disposable: Disposable? = null
    private var requestCall: Call? = null
    /**
     * Remaining countdown seconds; -1 means no countdown is running, and the next matching point
     * starts one at AD_TIP_BEFORE_TIME.
     */
    var countDownTime = -1
    /**
     * False from playAd until stopAdPlay, so no pause advert is fetched while a mid-roll advert is
     * playing.
     */
    private var isEnablePausedAdvert = true
    val onAdvertEventListener = OnPlayerEventListener { eventCode, bundle ->
        if (eventCode == -99016) {
            skipPlayAd()
        }
    }

    private val okHttpClient = HttpClientFactory.createOkHttpClientBuilder()
            .build()

    var pauseAdvertList: MutableList<AdvertModel>? = null

    abstract fun isPaused(): Boolean
    abstract fun isFull(): Boolean
    abstract fun showPauseAdvert(advertModel: AdvertModel)
    abstract fun hideTopTip()
    abstract fun setTopTip(message: CharSequence?)

    /**
     * Ad points are rebuilt from the duration on the next advertCheck; lastTime is kept.
     */
    open fun reset() {
        adPointList?.clear()
        pauseAdvertList?.clear()
        nextPlayAdvertBean = null
        countDownTime = -1
    }


    private fun reportAdFilter() {
        // Fire-and-forget request carrying the user's gid and id; success and error are both
        // ignored.
        ApiManager.getService()
                ?.fetchUrl("https://ppt.${ApiManager.getHost()}/filter/a?s=3&gid=${UserManager.getUserInfo()?.token!!.gid}&uid=${UserManager.getUserInfo()?.id}")
                ?.subscribeOn(Schedulers.io())
                ?.subscribe({}, {})
    }

    /**
     * Duration is in milliseconds. Under 15 minutes no point is added, so this re-runs each new
     * second without effect. Example: 40 minutes (2400 s) gives one point at 1200 s, and 90
     * minutes (5400 s) gives points at 1800 s and 3600 s.
     */
    private fun buildAdPoints(duration: Long) {
        if (adPointList == null) {
            ArrayList<AdvertPlayPointModel>().also { adPointList = it }
        }

        // A zero duration is skipped so that no points are computed from an unknown length.
        if (duration != 0L && adPointList!!.size <= 0) {
            val d = duration / 1000
            val min = d / 60
            var point: AdvertPlayPointModel?
            if (min in 15..70) {
                point = AdvertPlayPointModel().apply {
                    playTime = d / 2
                }
                adPointList!!.add(point)
            } else if (min > 70) {
                point = AdvertPlayPointModel().apply {
                    playTime = d / 3
                }
                adPointList!!.add(point)
                point = AdvertPlayPointModel().apply {
                    playTime = d / 3 * 2
                }
                adPointList!!.add(point)
            }
            requestPlayAdData()
        }
    }

    private fun requestPlayAdData() {
        // Prefetch happens only for non-VIP users and only while some point is still unserved.
        if (!UserManager.isVip()
                && !adPointList.isNullOrEmpty()
                && adPointList!!.any { it.advertBean == null }) {
            // With a null point the response only caches the advert, and an error is dropped.
            getVideoAds(null)
        }
    }

    /**
     * Returns the unserved point whose window has opened, from AD_TIP_BEFORE_TIME seconds before
     * it onward. Example: a point at 1200 s matches from 1195 s. Lists with more than two points
     * yield null.
     */
    private fun getTopTipAdvertPoint(currentPlayTime: Long): AdvertPlayPointModel? {
        if (adPointList.isNullOrEmpty()) {
            return null
        }
        if (adPointList != null && adPointList!!.size == 1) {
            val model = adPointList!![0]
            val isAdOK = currentPlayTime >= model.playTime || model.playTime - currentPlayTime <= AD_TIP_BEFORE_TIME
            if (model.advertBean == null && isAdOK) {
                return model
            }
        } else if (adPointList?.isEmpty() == false && adPointList!!.size == 2) {
            val model1 = adPointList!![0]
            val model2 = adPointList!![1]
            // The first point only matches before the second is reached, so once playback passes
            // the second point only that one is offered.
            if (currentPlayTime < model2.playTime && model1.advertBean == null
                    && (model1.playTime - currentPlayTime <= AD_TIP_BEFORE_TIME || currentPlayTime >= model1.playTime)) {
                return model1
            }

            if (model2.advertBean == null
                    && (model2.playTime - currentPlayTime <= AD_TIP_BEFORE_TIME || currentPlayTime >= model2.playTime)) {
                return model2
            }
        }
        return null
    }

    /**
     * Requests list type 2. hasPlayerStart means the point has already been reached, so the advert
     * must play now rather than be cached.
     */
    private fun getVideoAds(pointBean: AdvertPlayPointModel?, hasPlayerStart: Boolean = false) {
        ApiManager.getService()
                ?.getAdsData(2, CountFormatter.getAdTag())
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(object : ResponseObserver<ListResp<AdvertModel>>() {
                    override fun onSuccess(resp: ListResp<AdvertModel>?) {
                        handleAdResponse(resp, pointBean, hasPlayerStart)
                    }

                    override fun onError(e: Throwable) {
                        // A failure at a reached point still marks it served through playAd, so
                        // playback is not held by it.
                        pointBean?.let { playAd(null, it) }
                    }
                })
    }

    /**
     * 视频暂停广告
     *
     */
    fun getPauseAds() {
        // Runs only in full screen and outside mid-roll playback. A non-empty cached list is
        // reused instead of fetched again.
        if (!isFull() || !isEnablePausedAdvert) return

        if (pauseAdvertList.isNullOrEmpty()) {
            ApiManager.getService()
                    ?.getAdsData(3, CountFormatter.getAdTag())
                    ?.subscribeOn(Schedulers.io())
                    ?.observeOn(AndroidSchedulers.mainThread())
                    ?.subscribe(object : ResponseObserver<ListResp<AdvertModel>>() {
                        override fun onSuccess(resp: ListResp<AdvertModel>?) {
                            if (resp?.list.isNullOrEmpty().not()) {
                                pauseAdvertList = resp?.list
                                showPendingPauseAd()
                            }
                        }

                        override fun onSubscribe(d: Disposable) {
                            super.onSubscribe(d)
                            disposable = d
                        }

                        override fun onFinish() {
                            disposable = null
                        }
                    })
        } else showPendingPauseAd()
    }

    private fun showPendingPauseAd() {
        // Picks at random; the advert is shown only if the player is still paused, and its view
        // URL is reported only when present.
        val model = pauseAdvertList?.let { it[it.indices.random()] }
        if (model != null && isPaused()) {
            showPauseAdvert(model)
            showCallBack(model.viewURL ?: return)
        }
    }

    fun cancelPauseAd() {
        disposable?.dispose()
    }

    /**
     * A non-empty list puts one random advert in nextPlayAdvertBean. It plays at once if the point
     * is reached and is otherwise downloaded for later. An empty list at a reached point marks the
     * point served with no advert.
     */
    private fun handleAdResponse(resp: ListResp<AdvertModel>?, pointBean: AdvertPlayPointModel?, start: Boolean) {
        if (resp?.list.isNullOrEmpty().not()) {
            nextPlayAdvertBean = resp!!.list!![resp.list!!.indices.random()]
            if (start && pointBean != null) {
                playAd(nextPlayAdvertBean!!, pointBean)
            } else {
                downloadAdvert(nextPlayAdvertBean!!)
            }
        } else if (start) {
            pointBean?.let { playAd(null, it) }
        }
    }

    private fun downloadAdvert(advert: AdvertModel) {
        // Every download writes to the same cache file, overwriting the previous advert;
        // deleteOnExit only registers removal at VM exit.
        val cacheFile = File(Utils.getApp().cacheDir.absolutePath + "/cacheAdvert")
        cacheFile.deleteOnExit()
        val request: Request = Request.Builder().url(CountFormatter.formatUrl(advert.showURL)).get().build()
        requestCall = okHttpClient.newCall(request)
        requestCall?.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                stopPrepare()
            }

            override fun onResponse(call: Call, response: Response) {
                try {
                    val inputStream = response.body?.byteStream()
                    if (response.body != null && inputStream != null) {
                        inputStream.use { input ->
                            FileOutputStream(cacheFile).use { fileOut ->
                                input.copyTo(fileOut)
                            }
                        }
                    }
                    // localCachePath is set only when bytes were written, so an empty download
                    // leaves the advert without a local path.
                    if (cacheFile.exists() && cacheFile.length() > 0) {
                        advert.localCachePath = cacheFile.absolutePath
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    response.close()
                    stopPrepare()
                }
            }
        })
    }

    fun stopPrepare() {
        try {
            requestCall?.cancel()
            requestCall = null
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * A null advertModel still marks the point served with an empty model, so getTopTipAdvertPoint
     * skips it afterwards. Subclasses override this to show the advert.
     */
    open fun playAd(advertModel: AdvertModel?, pointBean: AdvertPlayPointModel) {
        isEnablePausedAdvert = false
        // Stops any download so the cache file is not rewritten while the advert plays.
        stopPrepare()

        pointBean.advertBean = advertModel ?: AdvertModel()
        showCallBack(advertModel?.viewURL ?: return)
    }

    open fun skipPlayAd(fromUser: Boolean = true) {
        stopAdPlay()
        requestPlayAdData()
    }

    fun vipSkipAdTip() {
        setTopTip(StringUtils.getString(R.string.vip_skip_ad))
        reportAdFilter()
    }

    fun showCallBack(backUrl: String) {
        ApiManager.getService()
                ?.fetchUrl(backUrl)
                ?.subscribeOn(Schedulers.io())
                ?.subscribe({}, {})
    }

    /**
     * 返回 是否有广告钩子 是否在播放广告中
     */
    fun advertCheck(p: Long, duration: Long): Boolean {
        // p and duration are in milliseconds. Trace of a fresh countdown: the first matching
        // second sets 5 and shows 5, and later seconds show 4, 3, 2 and 1. On the sixth distinct
        // second countDownTime is 0; it drops to -1, the ad starts and true is returned.
        val currentPlayTime = p / 1000
        if (currentPlayTime == lastTime) {
            return false
        }
        lastTime = currentPlayTime
        buildAdPoints(duration)
        val pointBean = getTopTipAdvertPoint(currentPlayTime)
        if (pointBean == null) {
            // Leaving the window resets the countdown, so re-entering it starts again from
            // AD_TIP_BEFORE_TIME.
            countDownTime = -1
            return false
        }
        // VIP users get the point marked served and a skip tip instead of a countdown.
        if (UserManager.isVip()) {
            countDownTime = -1
            pointBean.advertBean = AdvertModel()
            vipSkipAdTip()
            return false
        }
        if (countDownTime < 0) countDownTime = AD_TIP_BEFORE_TIME
        if (countDownTime > 0) {
            setTopTip(Html.fromHtml(StringUtils.getString(R.string.ad_start_tip, countDownTime)))
        } else if (countDownTime == 0) {
            // Set to -1 before triggering, so a point still unserved next second starts a fresh
            // countdown.
            countDownTime--
            onPlayPointReached(pointBean)
            return true
        }
        countDownTime--
        return false
    }

    open fun stopAdPlay() {
        // Dropping the used advert makes the next point fetch or prefetch a new one.
        nextPlayAdvertBean = null
        isEnablePausedAdvert = true
    }

    private fun onPlayPointReached(pointBean: AdvertPlayPointModel) {
        // The countdown tip is removed before the advert starts.
        hideTopTip()
        when {
            // 缓存广告已经就绪
            nextPlayAdvertBean != null ->
                playAd(nextPlayAdvertBean!!, pointBean)
            // 广告还未获取
            // 等待广告获取完毕
            else -> {
                getVideoAds(pointBean, hasPlayerStart = true)
            }
        }
    }
}
