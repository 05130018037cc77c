/*
 * Adapts the controller cover for short videos. The controls are hidden while playback starts,
 * buffers or resumes, and they appear only on seeking, while the title view is kept visible. A
 * title can also arrive through the event_set_title group key, and the title is reshown when a
 * failure is displayed in full screen.
 */
package com.brilerex.android.tv.video.cover

import android.content.Context
import android.os.Bundle
import android.view.View
import com.kk.taurus.playerbase.event.OnPlayerEventListener

class ShortControllerCover(context: Context) : ControllerCover(context) {

    override fun onPlayerEvent(eventCode: Int, bundle: Bundle?) {
        // The base class runs first, so the visibility set below overrides whatever it chose for
        // the same event.
        super.onPlayerEvent(eventCode, bundle)
        when (eventCode) {
            OnPlayerEventListener.PLAYER_EVENT_ON_PROVIDER_DATA_START,
            OnPlayerEventListener.PLAYER_EVENT_ON_BUFFERING_START,
            OnPlayerEventListener.PLAYER_EVENT_ON_RESUME,
            OnPlayerEventListener.PLAYER_EVENT_ON_START -> {
                setControllerVisible(View.GONE)
            }
            OnPlayerEventListener.PLAYER_EVENT_ON_SEEK_TO -> {
                setControllerVisible(View.VISIBLE)
            }
        }
    }

    override fun onCoverAttachedToWindow() {
        super.onCoverAttachedToWindow()
        setControllerVisible(View.GONE)
        // The title stays visible even though the rest of the controller was just hidden.
        mControllerBinding?.videoTitle?.visibility = View.VISIBLE
    }

    override fun getFilterKeys(): Array<String> {
        // Appends to the parent's keys rather than replacing them, so ControllerCover still
        // receives its own updates.
        return super.getFilterKeys() + "event_set_title"
    }

    override fun onValueUpdate(key: String?, value: Any?) {
        super.onValueUpdate(key, value)
        when (key) {
            "event_set_title" -> {
                // Non-String values, including null, are ignored.
                if (value is String) {
                    setTitle(value)
                }
            }

            "event_show_failed" -> {
                if (isFull) {
                    mControllerBinding?.videoTitle?.visibility = View.VISIBLE
                }
            }
        }
    }

    private fun setTitle(title: String) {
        mControllerBinding?.videoTitle?.text = title
        mControllerBinding?.videoTitle?.visibility = View.VISIBLE
    }
}
