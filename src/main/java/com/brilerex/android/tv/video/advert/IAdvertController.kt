/*
 * Decides when mid-roll adverts play during a video and fetches, preloads and reports them, and
 * also shows a random pause advert when playback is paused. The player calls advertCheck with its
 * position; this builds one or two advert points from the duration, pre-fetches an advert, and
 * runs a five-second on-screen countdown before handing the point to playAd. Subclasses supply the
 * tip display, the full-screen and paused state, and the pause-advert view. Completion events from
 * onAdvertEventListener go to skipPlayAd, which re-enables pause adverts and pre-fetches the
 * advert for the next unfilled point.
 */
package com.brilerex.android.tv.video.advert

import android.text.Html
import com.base.library.net.common.ResponseObserver
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.Utils
import com.brilerex.android.tv.R
import com.brilerex.android.tv.activity.model.AdvertModel
import com.brilerex.android.tv.activity.model.AdvertPlayPointModel
import com.brilerex.android.tv.net.RetrofitHelper
import com.brilerex.android.tv.net.response.ListResp
import com.brilerex.android.tv.utils.GlobalValue
import com.brilerex.android.tv.utils.NormalUtil
import com.kk.taurus.playerbase.event.OnPlayerEventListener
import com.zhy.http.okhttp.OkHttpUtils
import com.zhy.http.okhttp.callback.FileCallBack
import com.zhy.http.okhttp.request.RequestCall
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import okhttp3.Call

abstract class IAdvertController {

    /**
     * Measured in seconds: both the countdown length and how early before a point's playTime that
     * point becomes due.
     */
    private val AD_TIP_BEFORE_TIME = 5
    val mErrorShowTime = 20
    private var requestCall: RequestCall? = null
    /**
     * Last whole second handled by advertCheck, so repeated calls within the same second do
     * nothing.
     */
    private var lastTime: Long = 0
    /**
     * Set to false while a mid-roll advert plays, so getPauseAds stays silent until stopAdPlay
     * sets it back to true.
     */
    private var isEnablePausedAdvert = true

    /**
     * 广告点列表
     */
    var adPointList: MutableList<AdvertPlayPointModel>? = null

    /**
     * 待play播放广告
     */
    var nextPlayAdvertBean: AdvertModel? = null

    /**
     * 暂停广告
     */
    var pauseAdvertList: MutableList<AdvertModel>? = null

    /**
     * 插播广告进入倒计时
     */
    var countDownTime = -1

    /**
     * 视频进度检测
     */
    fun advertCheck(current: Long, totalTime: Long): Boolean {
        // Returns true only on the tick that starts a mid-roll advert. Each countdown step
        // therefore lasts one second of playback.
        val second = current / 1000L
        if (second == lastTime) return false
        lastTime = second

        //计算广告点
        computePoint(totalTime)

        //获取当前广告点
        val pointBean = getNextAdPoint(second)
        if (pointBean == null) {
            countDownTime = -1
            return false
        }

        if (GlobalValue.isVipUser()) {
            countDownTime = -1
            // An empty AdvertModel marks the point as used, so getNextAdPoint never returns it
            // again for a VIP user.
            pointBean.advertBean = AdvertModel()
            vipSkipAdTip()
            return false
        }

        // A negative value means no countdown is running. The first tick that finds a due point
        // starts one at 5.
        if (countDownTime < 0) {
            countDownTime = AD_TIP_BEFORE_TIME
        }

        // Trace: ticks show the tip with 5, 4, 3, 2 and 1, and the value drops by one each time.
        // On the sixth tick the value is 0, so it becomes -1 and the advert starts. A point
        // detected five seconds early therefore plays at its playTime.
        if (countDownTime > 0) {
            setTopTip(Html.fromHtml(StringUtils.getString(R.string.ad_start_tip, countDownTime)))
        } else if (countDownTime == 0) {
            countDownTime--
            playInsertAd(pointBean)
            return true
        }
        countDownTime--


        return false
    }

    fun vipSkipAdTip() {
        setTopTip(StringUtils.getString(R.string.vip_skip_ad))
        callbackAd()
    }

    /**
     * 获取下一个广告点
     */
    private fun getNextAdPoint(currentPosition: Long): AdvertPlayPointModel? {
        // A point is due when it has no advert yet and the position is at most five seconds before
        // its playTime, or past it.
        val list = adPointList ?: return null
        if (list.size == 0) return null
        if (list.size == 1) {
            val first = list.first()
            if (first.advertBean == null && (currentPosition >= first.playTime
                            || (first.playTime - currentPosition <= AD_TIP_BEFORE_TIME))
            ) return first
        } else if (list.size == 2) {
            val first = list.first()
            val second = list[1]
            // The first point is returned only while the position is still before the second
            // point's playTime. After that the second point wins, even if the first was never
            // filled.
            if (currentPosition < second.playTime && first.advertBean == null &&
                (first.playTime - currentPosition <= AD_TIP_BEFORE_TIME
                        || currentPosition >= first.playTime)
            )
                return first

            if (second.advertBean == null &&
                (second.playTime - currentPosition <= AD_TIP_BEFORE_TIME ||
                        currentPosition >= second.playTime)
            )
                return second
        }
        return null
    }

    /**
     * 计算播放广告点
     */
    private fun computePoint(duration: Long) {
        if (adPointList == null) {
            adPointList = ArrayList()
        }

        // A zero duration means the length is not known yet, so points are built on a later call.
        if (duration == 0L) return
        //广告点尚未计算时才计算
        if (adPointList!!.size <= 0) {
            val seconds = duration / 1000
            val mins = seconds / 60
            // Example: a 40-minute video (2400 s) gets one point at 1200 s. A 90-minute video
            // (5400 s) gets points at 1800 s and 3600 s. Under 15 minutes no point is added, so
            // this block runs again each second and still adds nothing.
            if (mins in 15..70) {
                //播放一个广告点
                val oneBean = AdvertPlayPointModel()
                oneBean.playTime = seconds / 2
                adPointList!!.add(oneBean)
            } else if (mins > 70) {
                //播放两个广告点
                for (index in 0..1) {
                    val advertBean = AdvertPlayPointModel()
                    advertBean.playTime = seconds / 3 * (index + 1)
                    adPointList!!.add(advertBean)
                }
            }
            getNextAd()
        }
    }

    /**
     * 获取下一条插播广告
     */
    private fun getNextAd() {
        // Pre-fetches one advert, without auto-play, while any point is still unfilled, so
        // playInsertAd can usually play at once.
        if (GlobalValue.isVipUser() || adPointList.isNullOrEmpty()) {
            return
        }

        for (adPointModel in adPointList!!) {
            if (adPointModel.advertBean == null) {
                getVideoAds(null)
                return
            }
        }
    }

    /**
     * 播放插播广告
     */
    private fun playInsertAd(pointBean: AdvertPlayPointModel) {
        hideTopTip()
        // If no advert was pre-fetched, the request is made now in auto-play mode, so the point
        // still plays when the reply arrives.
        val nextPlayAdvertBean = nextPlayAdvertBean
        if (nextPlayAdvertBean == null) {
            getVideoAds(pointBean, true)
        } else {
            playAd(nextPlayAdvertBean, pointBean)
        }
    }

    fun showCallBack(backUrl: String) {
        RetrofitHelper.getApiService()?.sendToServer(backUrl)
            ?.subscribeOn(Schedulers.io())?.subscribe({}, { it.printStackTrace() })
    }

    /**
     * 设置广告信息
     */
    internal fun prepareAd(advertBean: AdvertModel) {

        // Downloads the advert's showURL into the app cache as the file "cacheAdvert".
        // localCachePath is set only when a non-empty file arrives, and both outcomes release the
        // request through stopPrepare.
        requestCall = OkHttpUtils.get().url(NormalUtil.urlEncode(advertBean.showURL)).build()
        val cachePath = Utils.getApp().cacheDir.absolutePath
        val adCachePath = "$cachePath/cacheAdvert"
        File(adCachePath).deleteOnExit()
        requestCall?.execute(object :
            FileCallBack(Utils.getApp().cacheDir.absolutePath, "cacheAdvert") {

            override fun onError(call: Call, e: Exception, id: Int) {
                stopPrepare()
            }

            override fun onResponse(response: File?, id: Int) {
                if (response != null) {
                    if (response.exists() && response.length() > 0) {
                        advertBean.localCachePath = response.absolutePath
                    }
                }
                stopPrepare()
            }
        })
    }

    /**
     * Cancels any advert download still running and drops the handle. playAd calls it so a preload
     * cannot run while the advert plays.
     */
    fun stopPrepare() {
        try {
            requestCall?.cancel()
            requestCall = null
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    abstract fun setTopTip(tips: CharSequence)
    abstract fun hideTopTip()
    abstract fun isFull(): Boolean
    abstract fun isPaused(): Boolean
    abstract fun showPauseAdvert(advert: AdvertModel)


    /**
     * 插入播放广告
     */
    open fun playAd(advertBean: AdvertModel?, pointBean: AdvertPlayPointModel) {
        isEnablePausedAdvert = false
        stopPrepare()
        // A null advert still fills the point with an empty model, so a failed fetch skips that
        // point instead of retrying it forever.
        pointBean.advertBean = advertBean ?: AdvertModel()
        advertBean?.viewURL?.run {
            showCallBack(this)
        }
    }

    /**
     * 结束广告播放并获取下一条插播广告
     */
    open fun skipPlayAd(startNormal: Boolean = true) {
        // The pre-fetch in getNextAd runs only after nextPlayAdvertBean has been cleared, so the
        // advert that just played is not reused.
        stopAdPlay()
        getNextAd()
    }

    open fun stopAdPlay() {
        nextPlayAdvertBean = null
        isEnablePausedAdvert = true
    }

    /**
     * Keeps the lists themselves but empties them. computePoint then rebuilds the points for the
     * next video because the list size is zero.
     */
    open fun reset() {
        adPointList?.clear()
        pauseAdvertList?.clear()
        nextPlayAdvertBean = null
        countDownTime = -1
    }

    val onAdvertEventListener = OnPlayerEventListener { eventCode, bundle ->
        when (eventCode) {
            //广告播放完成
            OnPlayerEventListener.PLAYER_EVENT_ON_PLAY_COMPLETE -> {
                skipPlayAd()
            }
        }
    }

    /**
     * 获取插播广告
     */
    private fun getVideoAds(adPointBean: AdvertPlayPointModel?, isAutoPlay: Boolean = false) {
        RetrofitHelper.getApiService()?.getAdvert(2, NormalUtil.getAreaCode())
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())?.subscribe(object :
                ResponseObserver<ListResp<AdvertModel>>() {
                override fun onSuccess(response: ListResp<AdvertModel>?) {
                    if (!response?.list.isNullOrEmpty()) {
                        // Picks one advert at random from the returned list.
                        nextPlayAdvertBean =
                            response?.list!![(0 until response.list!!.size).random()]

                        if (isAutoPlay && adPointBean != null) {
                            playAd(nextPlayAdvertBean!!, adPointBean)
                        } else {
                            //准备广告
                            prepareAd(nextPlayAdvertBean!!)
                        }
                    } else {
                        // With an empty reply, only an auto-play request fills the point with
                        // null. A pre-fetch leaves the points unfilled for a later attempt.
                        if (isAutoPlay) {
                            adPointBean?.run {
                                playAd(null, this)
                            }
                        }
                    }
                }

                override fun onError(e: Throwable) {

                    adPointBean?.run {
                        playAd(null, this)
                    }
                }
            })
    }

    /**
     * 获取暂停广告
     */
    fun getPauseAds() {
        // Pause adverts need a non-VIP user, full-screen mode, and no mid-roll advert playing.
        if (GlobalValue.isVipUser() || !isFull() || !isEnablePausedAdvert) {
            return
        }

        // The list from the first successful fetch is reused by later pauses; it is fetched again
        // only after reset empties it.
        if (!pauseAdvertList.isNullOrEmpty()) {
            randomAdvert()
        } else {
            RetrofitHelper.getApiService()?.getAdvert(3, NormalUtil.getAreaCode())
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())?.subscribe(object :
                    ResponseObserver<ListResp<AdvertModel>>() {

                    // The subscription is kept so cancelPauseAd can drop a request still running,
                    // for example when playback resumes.
                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        disposable = d
                    }

                    override fun onSuccess(response: ListResp<AdvertModel>?) {
                        if (!response?.list.isNullOrEmpty()) {
                            pauseAdvertList = response?.list
                            randomAdvert()
                        }
                    }

                    override fun onComplete() {
                        super.onComplete()
                        disposable = null
                    }
                })
        }
    }

    var disposable: Disposable? = null

    private fun randomAdvert() {
        var advertModel = pauseAdvertList?.random()
        // isPaused is checked again here because the player may have resumed before the reply
        // arrived.
        if (advertModel != null && isPaused()) {
            showPauseAdvert(advertModel)
            advertModel.viewURL?.run {
                showCallBack(this)
            }
        }
    }

    fun cancelPauseAd() {
        disposable?.dispose()
    }

    /**
     * Reports a skipped advert for a VIP user, sending the user's gid and id as query parameters.
     */
    private fun callbackAd() {
        RetrofitHelper.getApiService()?.sendToServer(
            "https://stats.example/filter/a?s=3&gid=${GlobalValue.userInfoBean?.token!!.gid}&uid=${
                GlobalValue.userInfoBean?.id
            }"
        )?.subscribeOn(Schedulers.io())?.subscribe({}, { it.printStackTrace() })
    }
}
