/*
 * Connects PlayerAdvertController's callbacks to the main VideoPlayer and the AdVideoPlayer. Each
 * override first runs the controller's logic and then shows, hides, pauses or restarts the views.
 * Events from the advert player go to the controller's listener, which is registered in init.
 */
package com.daltatra.android.tv.video.advert

import android.view.View
import com.daltatra.android.tv.activity.model.AdvertModel
import com.daltatra.android.tv.activity.model.AdvertPlayPointModel
import com.daltatra.android.tv.video.player.VideoPlayer

class PlayerAdvertBridge(
    private val player: VideoPlayer,
    private var adPlayer: AdVideoPlayer
) : PlayerAdvertController() {

    init {
        adPlayer.setOnPlayerEventListener(onAdvertEventListener)
    }

    override fun isFull(): Boolean {
        return player.isPlaybackMode
    }

    override fun playAd(advert: AdvertModel?, mode: AdvertPlayPointModel) {
        super.playAd(advert, mode)
        // The main player is paused before the advert player takes focus and starts.
        player.pause()
        adPlayer.visibility = View.VISIBLE
        adPlayer.requestFocus()
        adPlayer.playAd(advert, mErrorShowTime)
    }

    override fun stopAdPlay() {
        super.stopAdPlay()
        adPlayer.visibility = View.GONE
        adPlayer.stop()
    }

    override fun skipPlayAd(isSkip: Boolean) {
        super.skipPlayAd(isSkip)
        // The main player is reset either way, but it restarts and gets focus back only when
        // isSkip is true.
        player.resetPlayer()
        player.hideControls()
        if (isSkip) {
            player.start()
            player.requestFocus()
        }
    }

    override fun showPauseAdvert(advert: AdvertModel) {
        player.pauseAdvert = advert
    }

    override fun hideTopTip() {
        player.resetPlayer()
    }

    override fun isPaused(): Boolean {
        return player.isHolding
    }

    override fun setTopTip(tips: CharSequence?) {
        player.topTip = tips
    }

    override fun reset() {
        super.reset()
        adPlayer.stop()
    }
}
