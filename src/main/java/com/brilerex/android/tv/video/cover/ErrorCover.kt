/*
 * Shows an error layout over the player. It appears on an error event when not live, when the
 * "event_show_failed" group value is updated, or at attach when playerState() is -1. A seek or a
 * new data source hides it and clears that group value.
 */
package com.brilerex.android.tv.video.cover

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.brilerex.android.tv.R
import com.kk.taurus.playerbase.event.OnPlayerEventListener

class ErrorCover(context: Context) : BaseStateCover(context) {
    override fun onReceiverEvent(eventCode: Int, bundle: Bundle?) {

    }


    /**
     * Error events never show this cover when isLive is true.
     */
    override fun onErrorEvent(eventCode: Int, bundle: Bundle?) {
        if (!isLive) {
            setCoverVisibility(View.VISIBLE)
        }
    }

    override fun onCreateCoverView(context: Context): View {
        return LayoutInflater.from(context)
            .inflate(R.layout.layout_player_error, null)
    }

    override fun onCoverAttachedToWindow() {
        super.onCoverAttachedToWindow()
        // Sets visibility from the current player state at attach instead of waiting for the next
        // event.
        if (playerState() == -1) {
            setCoverVisibility(View.VISIBLE)
        } else {
            setCoverVisibility(View.GONE)
        }
    }

    override fun onPlayerEvent(eventCode: Int, bundle: Bundle?) {
        when (eventCode) {
            OnPlayerEventListener.PLAYER_EVENT_ON_SEEK_TO,
            OnPlayerEventListener.PLAYER_EVENT_ON_DATA_SOURCE_SET -> {
                setCoverVisibility(View.GONE)
                // Clears the failure flag so the group no longer holds it after a seek or source
                // change.
                groupValue.removeValue("event_show_failed")
            }
        }
    }

    override fun onValueUpdate(key: String?, value: Any?) {
        super.onValueUpdate(key, value)
        when (key) {
            "event_show_failed" -> {
                setCoverVisibility(View.VISIBLE)
            }

            else -> {

            }
        }
    }

    /**
     * This key list filters which group value updates reach onValueUpdate.
     */
    override fun getFilterKeys(): Array<String> {
        return arrayOf(
            "event_show_failed"
        )
    }
}
