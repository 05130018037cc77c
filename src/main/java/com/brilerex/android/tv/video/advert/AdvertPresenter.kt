/*
 * Drives an AdVideoPlayer beside a main VideoPlayer for IAdvertController. Tip and state queries
 * go to the main player. Each playback override calls super first. playAd pauses the main player,
 * then shows, focuses and sets up the ad player with mErrorShowTime. stopAdPlay hides and stops
 * the ad player.
 */
package com.brilerex.android.tv.video.advert

import android.view.View
import com.brilerex.android.tv.activity.model.AdvertModel
import com.brilerex.android.tv.activity.model.AdvertPlayPointModel
import com.brilerex.android.tv.video.player.VideoPlayer

class AdvertPresenter(
    val player: VideoPlayer,
    var adPlayer: AdVideoPlayer
) : IAdvertController() {

    init {
        // Ad player events reach the base controller's listener from construction onward.
        adPlayer.setOnPlayerEventListener(onAdvertEventListener)
    }

    override fun setTopTip(tips: CharSequence) {
        player.setTopTip(tips)
    }

    override fun hideTopTip() {
        player.hideTopTip()
    }

    override fun isFull(): Boolean {
        return player.isFull()
    }


    override fun isPaused(): Boolean {
        return player.isPaused()
    }

    override fun showPauseAdvert(advert: AdvertModel) {
        player.setPauseAdvert(advert)
    }

    override fun playAd(advertBean: AdvertModel?, pointBean: AdvertPlayPointModel) {
        super.playAd(advertBean, pointBean)
        player.pause()
        adPlayer.visibility = View.VISIBLE
        adPlayer.requestFocus()
        adPlayer.setUp(advertBean, mErrorShowTime)
    }

    override fun skipPlayAd(startNormal: Boolean) {
        super.skipPlayAd(startNormal)
        player.hideTopTip()
        player.hideBottomTip()
        // When startNormal is false the main player stays paused and unfocused.
        if (startNormal) {
            player.start()
            player.requestFocus()
        }
    }

    override fun stopAdPlay() {
        super.stopAdPlay()
        adPlayer.visibility = View.GONE
        adPlayer.stop()
    }

    override fun reset() {
        super.reset()
        adPlayer.stop()
    }

}
