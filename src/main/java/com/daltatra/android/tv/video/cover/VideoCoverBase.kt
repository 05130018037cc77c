/*
 * A base class for playerbase covers that track window-mode changes and expose player and
 * data-source state to subclasses. Subclasses supply their own event keys, and filterKeys merges
 * them with the window-change key. Binding registers the cover as a listener on the group's shared
 * value store, and unbinding removes it. State queries read either that store or
 * playerStateGetter.
 */
package com.daltatra.android.tv.video.cover

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import com.kk.taurus.playerbase.entity.DataSource
import com.kk.taurus.playerbase.receiver.BaseCover
import com.kk.taurus.playerbase.receiver.IReceiverGroup
import com.brilerex.android.tv.video.VideoStatus as WindowState

/**
 * 视频卡片基类
 * */
abstract class VideoCoverBase(context: Context) : BaseCover(context),
    IReceiverGroup.OnGroupValueUpdateListener {

    private var windowState = WindowState.NORMAL
    /**
     * Callbacks posted here run on the main thread, and detaching the cover discards all of them.
     */
    protected val handler: Handler = Handler(Looper.getMainLooper())

    abstract fun getEventKeys(): Array<String>

    final override fun filterKeys(): Array<String> {
        // The window-change key always comes first, and duplicate subclass keys are kept.
        return arrayOf("event_window_change") + getEventKeys()
    }

    override fun onCoverDetachedToWindow() {
        handler.removeCallbacksAndMessages(null)
        super.onCoverDetachedToWindow()
    }

    override fun onReceiverBind() {
        super.onReceiverBind()
        // Registration here is paired with the unregister call in onReceiverUnBind.
        groupValue.registerOnGroupValueUpdateListener(this)
    }

    override fun onReceiverUnBind() {
        groupValue.unregisterOnGroupValueUpdateListener(this)
        super.onReceiverUnBind()
    }

    override fun onValueUpdate(key: String?, value: Any?) {
        if (key == "event_window_change" && value is WindowState) {
            windowState = value
        }
    }

    protected fun getWindowState(): WindowState {
        // Falls back to NORMAL when nothing is stored, but a stored value of another type throws
        // ClassCastException.
        return groupValue.get("event_window_change") as WindowState?
            ?: WindowState.NORMAL
    }

    protected fun getDataSource(): DataSource? {
        return groupValue.get("data_source") as DataSource?
    }

    protected fun getPlayerState(): Int? {
        return playerStateGetter?.state
    }

    protected fun isFullScreen(): Boolean {
        return getWindowState() == WindowState.FULL
    }

    fun isPlaybackActive(): Boolean {
        // Returns false without a getter; otherwise states 2, 3 and 4 count, and 4 is also the
        // only state isPaused accepts.
        if (playerStateGetter == null) return false
        return getPlayerState() == 2 || getPlayerState() == 3 || getPlayerState() == 4
    }

    protected fun isSpecialVideo(): Boolean {
        // A null data source yields false for both comparisons.
        return getDataSource()?.videoType == 100 || getDataSource()?.videoType == 101
    }

    protected fun isPaused(): Boolean {
        return playerStateGetter?.state == 4
    }

    open fun isControllerVisible(): Boolean {
        // Both INVISIBLE and GONE count as hidden.
        return getView().visibility == View.VISIBLE
    }

    protected fun isPlayingSmoothly(): Boolean {
        // isBuffering must be exactly false, and a null getter fails the isPlaying check.
        return isPlaybackActive() && playerStateGetter?.isPlaying == true && playerStateGetter?.isBuffering == false
    }

}
