/*
 * Tracks loading by writing a boolean under event_show_loading and changing the view's visibility
 * when onValueUpdate sees that key. Player events for provider data start, seek, buffering start
 * and a new data source set it true. Prepare, completion, buffering end, stop, pause and -99023
 * set it false. Errors clear it, except for live content, and event_show_failed or event_set_title
 * hide or show the view directly.
 */
package com.brilerex.android.tv.video.cover

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.brilerex.android.tv.databinding.LayoutVideoLoadingBinding
import com.kk.taurus.playerbase.event.OnPlayerEventListener

open class LoadingCover(context: Context) : BaseStateCover(context) {

    /**
     * Held after inflation; the cover only reads its root.
     */
    private var mLoadingBinding: LayoutVideoLoadingBinding? = null

    override fun onPlayerEvent(eventCode: Int, bundle: Bundle?) {
        when (eventCode) {
            OnPlayerEventListener.PLAYER_EVENT_ON_PROVIDER_DATA_START,
            OnPlayerEventListener.PLAYER_EVENT_ON_SEEK_TO,
            OnPlayerEventListener.PLAYER_EVENT_ON_BUFFERING_START,
            OnPlayerEventListener.PLAYER_EVENT_ON_DATA_SOURCE_SET -> {
                setLoadingState(true)
            }
            -99023,
            OnPlayerEventListener.PLAYER_EVENT_ON_PREPARED,
            OnPlayerEventListener.PLAYER_EVENT_ON_PLAY_COMPLETE,
            OnPlayerEventListener.PLAYER_EVENT_ON_BUFFERING_END,
            OnPlayerEventListener.PLAYER_EVENT_ON_STOP,
            OnPlayerEventListener.PLAYER_EVENT_ON_PAUSE -> {
                setLoadingState(false)
            }
        }
    }

    override fun onErrorEvent(eventCode: Int, bundle: Bundle?) {
        // For live content, an error leaves the loading state as it was.
        if (!isLive) {
            setLoadingState(false)
        }
    }

    override fun onReceiverEvent(eventCode: Int, bundle: Bundle?) {

    }

    protected fun setLoadingState(show: Boolean) {
        // Writes only the shared value; the view changes once onValueUpdate receives this key.
        groupValue.putBoolean("event_show_loading", show)
    }

    override fun onCreateCoverView(context: Context?): View? {
        mLoadingBinding = LayoutVideoLoadingBinding.inflate(LayoutInflater.from(context))
        return mLoadingBinding?.root
    }

    override fun getCoverLevel(): Int {
        return levelMedium(1)
    }

    override fun onValueUpdate(key: String?, value: Any?) {
        super.onValueUpdate(key, value)
        when (key) {
            "event_show_loading" -> {
                if (value is Boolean) {
                    // Values that are not Boolean are ignored, and the visibility is left
                    // unchanged.
                    setCoverVisibility(if (!value) View.GONE else View.VISIBLE)
                }
            }
            "event_show_failed" -> {
                // Hides the view whatever value comes with the key.
                setCoverVisibility(View.GONE)
            }
            "event_set_title" -> {
                // Shows the view whatever value comes with the key, even if loading was last set
                // false.
                setCoverVisibility(View.VISIBLE)
            }
        }
    }

    override fun getFilterKeys(): Array<String> {
        return arrayOf(
            "event_show_loading",
            "event_show_failed",
            "event_set_title"
        )
    }
}
