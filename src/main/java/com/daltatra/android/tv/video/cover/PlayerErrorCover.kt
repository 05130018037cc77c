/*
 * Shows an error overlay with a refresh button over the player and retries playback from the last
 * reported position. The overlay becomes visible in two ways: when the cover is attached or an
 * error event arrives, the player state is -1 and the video is not special; or when the
 * "event_show_failed" value is updated. Player events -99001 and -99013 hide it. Each visibility
 * change, and each "event_window_change" update, reschedules focus onto the refresh button.
 */
package com.daltatra.android.tv.video.cover

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.kk.taurus.playerbase.player.OnTimerUpdateListener
import event.PlayErrorEvent
import i3.c_2

class PlayerErrorCover(context: Context) : VideoCoverBase(context), OnTimerUpdateListener {
    /**
     * Assigned in onCreateCoverView, so refreshFocus only works after the view is created.
     */
    private lateinit var mErrorBinding: com.daltatra.android.tv.databinding.LayoutPlayerErrorBinding
    /**
     * Only positive timer positions are stored, so a later report of 0 keeps the previous value.
     */
    var lastPosition: Long = 0
        private set

    override fun getEventKeys(): Array<String> = arrayOf(
        "event_show_failed",
        "event_window_change"
    )

    override fun onCoverAttachedToWindow() {
        super.onCoverAttachedToWindow()
        if (isSpecialVideo().not()) {
            val state = getPlayerState()
            if (state != null && state == -1) {
                updateCoverVisibility(View.VISIBLE)
                return
            }
        }
        updateCoverVisibility(View.GONE)
    }

    override fun onCreateCoverView(context: Context): View {
        mErrorBinding = com.daltatra.android.tv.databinding.LayoutPlayerErrorBinding.inflate(LayoutInflater.from(context)).apply {
            refreshButton.setOnClickListener { onRetryClick(this@PlayerErrorCover, it) }
        }
        return mErrorBinding.root
    }

    override fun onErrorEvent(eventCode: Int, bundle: Bundle?) {
        if (isSpecialVideo().not()) {
            val state = getPlayerState()
            if (state != null && state == -1) {
                updateCoverVisibility(View.VISIBLE)
            }
        }
    }

    override fun onPlayerEvent(eventCode: Int, bundle: Bundle?) {
        when (eventCode) {
            -99001,
            -99013 -> {
                updateCoverVisibility(View.GONE)
                // Removes the failure flag together with hiding the cover, so the flag does not
                // stay set after playback resumes.
                groupValue.removeValue("event_show_failed")
            }
        }
    }

    override fun onReceiverEvent(eventCode: Int, bundle: Bundle?) {}

    override fun onTimerUpdate(position: Long, duration: Long, buffer: Long) {
        if (position > 0) {
            lastPosition = position
        }
    }

    override fun onValueUpdate(key: String?, value: Any?) {
        super.onValueUpdate(key, value)
        when (key) {
            "event_show_failed" -> updateCoverVisibility(View.VISIBLE)
            "event_window_change" -> scheduleFocusRefresh()
        }
    }

    private fun refreshFocus(view: PlayerErrorCover) {
        view.mErrorBinding.refreshButton.requestFocus()
    }

    private fun onRetryClick(view: PlayerErrorCover, target: View) {
        // Without a data source or its data, no retry is made and only a PlayErrorEvent is passed
        // to c_2.c().l.
        if (view.getDataSource() == null || view.getDataSource()?.data.isNullOrEmpty()) {
            c_2.c().l(PlayErrorEvent())
            return
        }
        // Retry from the last known playback position
        val bundle = Bundle().apply {
            putInt("int_data", view.lastPosition.toInt())
        }
        view.requestRetry(bundle)
        // The !! relies on the non-null check at the top. Types above 2 also send a PlayErrorEvent
        // after the retry request.
        if (view.getDataSource()!!.videoType > 2) {
            c_2.c().l(PlayErrorEvent())
        }
    }

    private fun updateCoverVisibility(visibility: Int) {
        setCoverVisibility(visibility)
        scheduleFocusRefresh()
    }

    private fun scheduleFocusRefresh() {
        // Clearing every pending message first leaves at most one delayed focus request queued. A
        // hidden cover gets none.
        getHandler().removeCallbacksAndMessages(null)
        if (getView().visibility == View.VISIBLE) {
            getHandler().postDelayed({ refreshFocus(this) }, 100)
        }
    }
}
