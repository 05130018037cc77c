/*
 * Plays an advert video with the advert receiver group, a black background and a delayed start.
 * playAd prefers a locally cached file over the remote URL and stores the error time in the group
 * values. While the advert cover's countdown runs, start and pause only write the
 * "event_error_status" flag and leave playback alone. In playback mode, key handling consumes
 * navigation keys: Back leaves full screen, right opens the VIP screen, and releasing center or
 * Enter asks for advert details.
 */
package com.daltatra.android.tv.video.advert

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.KeyEvent
import com.daltatra.android.tv.activity.model.AdvertModel
import com.daltatra.android.tv.activity.ui.VipActivity
import com.daltatra.android.tv.utils.CountFormatter
import com.daltatra.android.tv.video.cover.AdvertCover
import com.daltatra.android.tv.video.player.VideoPlayer
import com.kk.taurus.playerbase.entity.DataSource
import eventbus.EventDispatcher
import events.FullScreenEvent
import playback.ReceiverGroupFactory
import tv.ifvod.classic.R

class AdVideoPlayer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    VideoPlayer(context, attrs) {

    override val planId: Int
        get() = 100

    init {
        setReceiverGroup(ReceiverGroupFactory.createAdvertGroup())
        setBackgroundResource(R.color.black)
        setRenderType(0)
    }

    fun playAd(advertModel: AdvertModel?, errTime: Int) {
        receiverGroup.groupValue.putInt("error_time", errTime)
        // An empty or null cache path falls back to showURL, and a null model gives a null URL.
        val playURL = if (TextUtils.isEmpty(advertModel?.localCachePath)) {
            advertModel?.showURL
        } else {
            advertModel?.localCachePath
        }
        // The advert model rides along on the data source as its tag.
        val source = DataSource(CountFormatter.toPlayUrl(playURL)).apply { tag = advertModel }
        setDataSource(source)
        // Playback starts 500 ms after the source is set, not at once.
        postDelayed({ start() }, 500)
    }

    /**
     * The player counts as in playback while the cover is counting down, even if the video itself
     * is not playing.
     */
    override fun isInPlaybackState(): Boolean {
        return super.isInPlaybackState() || isAdvertCoverShown
    }

    override fun start() {
        if (isAdvertCoverShown) {
            receiverGroup.groupValue.putBoolean("event_error_status", true)
        } else {
            super.start()
        }
    }

    override fun pause() {
        if (isAdvertCoverShown) {
            receiverGroup.groupValue.putBoolean("event_error_status", false)
        } else {
            super.pause()
        }
    }

    /**
     * A missing "cover_advert_info" receiver, or one that is not counting, gives false.
     */
    val isAdvertCoverShown: Boolean
        get() {
            return (receiverGroup.getReceiver("cover_advert_info") as AdvertCover?)?.isCounting ?: false
        }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        val keyCode = event.keyCode
        // Center and Enter are consumed on key down and acted on at key up. Outside playback mode,
        // every key falls through to super.
        if (event.action == KeyEvent.ACTION_DOWN) {
            when (keyCode) {
                KeyEvent.KEYCODE_BACK -> {
                    if (isPlaybackMode) {
                        EventDispatcher.getDefault().post(FullScreenEvent(false))
                        return true
                    }
                }
                KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_ENTER -> if (isPlaybackMode) return true
                KeyEvent.KEYCODE_DPAD_LEFT -> if (isPlaybackMode) return true
                KeyEvent.KEYCODE_DPAD_RIGHT -> if (isPlaybackMode) {
                    openVipIfLocked()
                    return true
                }
                else -> {}
            }
        } else if (isPlaybackMode && event.action == KeyEvent.ACTION_UP && !event.isLongPress &&
            (event.keyCode == KeyEvent.KEYCODE_DPAD_CENTER || event.keyCode == KeyEvent.KEYCODE_ENTER)) {
            notifyAdvertDetailClick()
            return true
        }
        return super.dispatchKeyEvent(event)
    }

    private fun notifyAdvertDetailClick() {
        // Detail requests are ignored while the cover countdown is running.
        if (isAdvertCoverShown) return
        receiverGroup.groupValue.putBoolean("event_advert_detail", true)
    }

    private fun openVipIfLocked(): Boolean {
        if (!isPlaybackMode) return false
        VipActivity.start(context)
        return true
    }
}
