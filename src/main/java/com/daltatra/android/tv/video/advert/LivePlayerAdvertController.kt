/*
 * Connects advert handling to two player singletons: base-class advert hooks go either to
 * LiveVideoPlayer or to AdvertVideoPlayer, and switches between advert and live playback are
 * posted as an EventMessage on the default EventBus. playAd registers onAdvertEventListener on the
 * advert player and skipPlayAd removes it, so the two calls bracket one advert session.
 */
package com.daltatra.android.tv.video.advert

import com.daltatra.android.tv.activity.model.AdvertModel
import com.daltatra.android.tv.activity.model.AdvertPlayPointModel
import video.player.AdvertVideoPlayer
import video.player.LiveVideoPlayer
import video.player.PlaybackType
import i3.EventBus
import v0.EventMessage
import java.io.Serializable

/**
 * 播放器广告控制器
 */
class LivePlayerAdvertController : PlayerAdvertController(), Serializable {
    /**
     * Returns the live player's isIdle result, and false when no live player instance exists.
     */
    override fun isFull(): Boolean {
        return LiveVideoPlayer.getInstance()?.isIdle() ?: false
    }

    override fun setTopTip(tips: CharSequence?) {
        LiveVideoPlayer.getInstance()?.setSequence(tips)
    }

    override fun hideTopTip() {
        LiveVideoPlayer.getInstance()?.stop()
    }

    /**
     * Returns the live player's isAdvertActive result, and false when there is no instance.
     */
    override fun isPaused(): Boolean {
        return LiveVideoPlayer.getInstance()?.isAdvertActive() ?: false
    }

    override fun stopAdPlay() {
        super.stopAdPlay()
        AdvertVideoPlayer.getInstance()?.stopPlayback()
    }

    /**
     * Base handling runs first, then the listener is attached and a TYPE_ADVERT message is posted
     * carrying the model, which may be null, and mErrorShowTime.
     */
    override fun playAd(model: AdvertModel?, pointBean: AdvertPlayPointModel) {
        super.playAd(model, pointBean)
        setAdvertListener()

        // 广告的播放状态处理
        val message = EventMessage()
        message.setType(PlaybackType.TYPE_ADVERT)
        message.setData(model)
        message.setErrorShowTime(mErrorShowTime)
        EventBus.getDefault().post(message)
    }

    /**
     * The listener is removed before the TYPE_LIVE message, which carries no data, is posted, so
     * advert player events stop reaching this controller from then on.
     */
    override fun skipPlayAd(skip: Boolean) {
        super.skipPlayAd(skip)

        // 移除监听事件
        this.removeAdvertListener()

        // 广告播放状态处理
        val message = EventMessage()
        message.setType(PlaybackType.TYPE_LIVE)
        EventBus.getDefault().post(message)
    }

    override fun showPauseAdvert(advert: AdvertModel) {
        LiveVideoPlayer.getInstance()?.setAdvert(advert)
    }

    /**
     * If there is no advert player instance, only the base reset runs.
     */
    override fun reset() {
        super.reset()
        AdvertVideoPlayer.getInstance()?.resetPlayback()
    }

    fun setAdvertListener() {
        AdvertVideoPlayer.getInstance()?.addOnPlayerEventListener(this.onAdvertEventListener)
    }

    fun removeAdvertListener() {
        AdvertVideoPlayer.getInstance()?.removeOnPlayerEventListener(this.onAdvertEventListener)
    }
}
