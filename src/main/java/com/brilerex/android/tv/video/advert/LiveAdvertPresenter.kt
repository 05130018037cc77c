/*
 * Connects the inherited advert controller to the shared live and advert players. Tips,
 * full-screen and pause queries and the pause advert go to the live player; with no live player
 * these do nothing or answer false. Playing an ad attaches the inherited listener to the advert
 * player and posts an EventBus event switching to advert mode. Skipping detaches that listener and
 * posts a switch back to live.
 */
package com.brilerex.android.tv.video.advert

import com.brilerex.android.tv.activity.model.AdvertModel
import com.brilerex.android.tv.activity.model.AdvertPlayPointModel
import com.brilerex.android.tv.event.SharePlayerEvent
import com.brilerex.android.tv.video.player.PlayerType
import com.brilerex.android.tv.video.player.SharePlayer
import java.io.Serializable
import org.greenrobot.eventbus.EventBus

class LiveAdvertPresenter : IAdvertController(), Serializable {

    fun setAdvertListener() {
        SharePlayer.getAdvert()?.addOnPlayerEventListener(onAdvertEventListener)
    }

    fun removeAdvertListener() {
        SharePlayer.getAdvert()?.removePlayerEventListener(onAdvertEventListener)
    }

    override fun setTopTip(tips: CharSequence) {
        SharePlayer.getLive()?.setTopTip(tips)
    }

    override fun hideTopTip() {
        SharePlayer.getLive()?.hideTopTip()
    }

    override fun isFull(): Boolean {
        return SharePlayer.getLive()?.isFull() ?: false
    }

    override fun isPaused(): Boolean {
        return SharePlayer.getLive()?.isPaused() ?: false
    }

    override fun showPauseAdvert(advert: AdvertModel) {
        SharePlayer.getLive()?.setPauseAdvert(advert)
    }

    override fun playAd(advertBean: AdvertModel?, pointBean: AdvertPlayPointModel) {
        super.playAd(advertBean, pointBean)

        setAdvertListener()

        // The event also carries the advert model, which may be null, for subscribers switching
        // the player state.
        val playerEvent = SharePlayerEvent()
        playerEvent.playerType = PlayerType.TYPE_ADVERT
        playerEvent.advertModel = advertBean
        //设置广告错误超时时间
        playerEvent.errorTime = mErrorShowTime
        //eventbus发送事件修改播放器状态
        EventBus.getDefault().post(playerEvent)
    }

    override fun skipPlayAd(startNormal: Boolean) {
        super.skipPlayAd(startNormal)

        // Detaching comes before the live switch is posted.
        removeAdvertListener()
        //eventbus发送事件修改播放器状态
        val playerEvent = SharePlayerEvent()
        playerEvent.playerType = PlayerType.TYPE_LIVE
        EventBus.getDefault().post(playerEvent)
    }

    override fun stopAdPlay() {
        super.stopAdPlay()
        // Base stop logic runs first; with no advert player, only that part runs.
        SharePlayer.getAdvert()?.stop()
    }

    override fun reset() {
        super.reset()
        // Base state is reset before the shared advert player is reset.
        SharePlayer.getAdvert()?.reset()
    }
}
