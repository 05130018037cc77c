/*
 * Shows a loading cover over a live-video player while a new source starts, and hides it once
 * playback advances or ends. Player events never change the view directly: they write a boolean
 * under "event_show_loading" in the shared group value. The cover watches that key and
 * "event_show_failed" through getEventKeys, and onValueUpdate sets its visibility from them.
 * Routing through the group value puts the flag where other receivers in the same group can read
 * or set it.
 */
package com.daltatra.android.tv.video.cover

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.brilerex.android.tv.databinding.LayoutVideoLoadingBinding
import com.kk.taurus.playerbase.entity.DataSource
import com.kk.taurus.playerbase.event.OnPlayerEventListener

class LiveLoadingCover(context: Context) : VideoCoverBase(context) {

    /**
     * -1 means no tick has been seen yet, so the first timer update after a new source always
     * counts as a change.
     */
    private var lastPositionSec: Long = -1

    private var loadingBinding: LayoutVideoLoadingBinding? = null

    override fun getCoverLevel(): Int {
        return levelMedium(1)
    }

    override fun getEventKeys(): Array<String> {
        return arrayOf("event_show_loading", "event_show_failed")
    }

    override fun onCreateCoverView(context: Context): View {
        val binding = LayoutVideoLoadingBinding.inflate(LayoutInflater.from(context))
        loadingBinding = binding
        return binding.root
    }

    override fun onPlayerEvent(eventCode: Int, bundle: Bundle?) {
        when (eventCode) {
            OnPlayerEventListener.PLAYER_EVENT_ON_TIMER_UPDATE -> {
                // The position arrives in milliseconds and is cut to whole seconds. For example,
                // 12750 ms becomes 12, so several ticks within one second compare equal.
                val position = (bundle?.getLong("int_arg1") ?: 0L) / 1000
                if (position != lastPositionSec) {
                    // Loading is hidden only when the second has changed and isPlayingSmoothly
                    // also agrees.
                    if (isPlayingSmoothly()) {
                        requestLoading(false)
                    }
                    lastPositionSec = position
                }
            }

            OnPlayerEventListener.PLAYER_EVENT_ON_DATA_SOURCE_SET -> {
                // Resetting here makes the first tick of the new source count as fresh progress.
                lastPositionSec = -1
                val source = bundle!!.getSerializable("serializable_data") as DataSource?
                groupValue.putObject("data_source", source)
                requestLoading(true)
            }

            -99023,
            OnPlayerEventListener.PLAYER_EVENT_ON_PREPARED,
            OnPlayerEventListener.PLAYER_EVENT_ON_PLAY_COMPLETE,
            OnPlayerEventListener.PLAYER_EVENT_ON_BUFFERING_END,
            OnPlayerEventListener.PLAYER_EVENT_ON_STOP,
            OnPlayerEventListener.PLAYER_EVENT_ON_PAUSE -> {
                // Each of these events ends a wait, so the loading flag is cleared.
                requestLoading(false)
            }
        }
    }

    override fun onErrorEvent(eventCode: Int, bundle: Bundle?) {
    }

    override fun onReceiverEvent(eventCode: Int, bundle: Bundle?) {
    }

    override fun onValueUpdate(key: String?, value: Any?) {
        super.onValueUpdate(key, value)
        when (key) {
            "event_show_loading" -> {
                if (value is Boolean) {
                    setLoadingVisible(value)
                }
            }

            "event_show_failed" -> {
                // A failure hides the loading view whatever value was stored.
                setLoadingVisible(false)
            }
        }
    }

    protected fun requestLoading(show: Boolean) {
        // This only stores the flag. The visible change comes back through onValueUpdate.
        groupValue.putBoolean("event_show_loading", show)
    }

    fun setLoadingVisible(show: Boolean) {
        if (show) {
            setCoverVisibility(View.VISIBLE)
        } else {
            // GONE rather than INVISIBLE, so the hidden cover takes no layout space.
            setCoverVisibility(View.GONE)
        }
    }
}
