/*
 * Base class for player covers that read shared state from the receiver group: window mode and
 * data source come from group values, and player state comes from playerStateGetter. It registers
 * as a group value listener on bind and unregisters on unbind. Its filter keys always start with
 * "event_window_change", followed by whatever the subclass returns from getFilterKeys.
 */
package com.brilerex.android.tv.video.cover

import android.content.Context
import com.brilerex.android.tv.utils.Constants
import com.brilerex.android.tv.video.VideoStatus
import com.kk.taurus.playerbase.entity.DataSource
import com.kk.taurus.playerbase.receiver.BaseCover
import com.kk.taurus.playerbase.receiver.IReceiverGroup

abstract class BaseStateCover(context: Context) : BaseCover(context),
    IReceiverGroup.OnGroupValueUpdateListener {

    // reads the shared window state, falling back to NORMAL
    protected var mWindowState = VideoStatus.NORMAL
        get() = (groupValue.get("event_window_change") as VideoStatus?) ?: VideoStatus.NORMAL

    /**
     * Null until a data source has been stored under "data_source".
     */
    protected val mDataSource: DataSource?
        get() = groupValue.get("data_source") as DataSource?

    protected val isFull: Boolean
        get() = mWindowState == VideoStatus.FULL

    /**
     * True for a live or TV video type, and false when there is no data source.
     */
    protected val isLive: Boolean
        get() = mDataSource?.videoType == Constants.VIDEO_LIVE || mDataSource?.videoType == Constants.VIDEO_TV


    fun isInPlaybackState(): Boolean {
        // Without a state getter, the cover counts as not in playback.
        val state = playerStateGetter?.state ?: return false
        // player states treated as in playback
        return state == 2
                || state == 3
                || state == 4
    }

    fun isPlaying(): Boolean {
        return if (!isInPlaybackState()) {
            // Playing requires a playback state, isPlaying being true and no buffering. A missing
            // buffering value counts as not buffering.
            false
        } else playerStateGetter?.isPlaying == true && !(playerStateGetter?.isBuffering ?: false)
    }

    fun playerState(): Int? {
        return playerStateGetter?.state
    }

    override fun onReceiverBind() {
        super.onReceiverBind()
        groupValue.registerOnGroupValueUpdateListener(this)

    }

    /**
     * Marked final so subclasses supply their keys only through getFilterKeys and cannot drop the
     * window key.
     */
    final override fun filterKeys(): Array<String> {
        val keyArray = mutableListOf(
            "event_window_change"
        ).toMutableList()
        keyArray.addAll(getFilterKeys())
        return keyArray.toTypedArray()
    }

    abstract fun getFilterKeys(): Array<String>

    override fun onValueUpdate(key: String?, value: Any?) {
        when (key) {
            "event_window_change" -> {
                if (value is VideoStatus) {
                    mWindowState = value
                }
            }
        }
    }

    override fun onReceiverUnBind() {
        // Undoes the registration made in onReceiverBind.
        groupValue.unregisterOnGroupValueUpdateListener(this)
        super.onReceiverUnBind()
    }
}
