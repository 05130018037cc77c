/*
 * Behaves like InfoCover, except that play-complete events are dropped before reaching the base
 * class; every other event passes through.
 */
package com.brilerex.android.tv.video.cover

import android.content.Context
import android.os.Bundle
import com.kk.taurus.playerbase.event.OnPlayerEventListener

class ShortInfoCover(context: Context) : InfoCover(context) {

    override fun onPlayerEvent(eventCode: Int, bundle: Bundle?) {
        when (eventCode) {
            OnPlayerEventListener.PLAYER_EVENT_ON_PLAY_COMPLETE -> {
                return
            }

            else -> super.onPlayerEvent(eventCode, bundle)
        }
    }
}
