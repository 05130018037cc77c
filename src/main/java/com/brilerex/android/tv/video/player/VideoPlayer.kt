/*
 * Adapts the playerbase video view to a TV remote. Keys are routed by window mode and menu
 * visibility into play/pause, seek, menu and pause-advert actions. Almost every other method only
 * writes a keyed value into receiverGroup.groupValue for the cover receivers to read. Menu and
 * pause-advert visibility are read back from the receivers registered as cover_menu and
 * cover_advert.
 */
package com.brilerex.android.tv.video.player

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.KeyEvent

import com.brilerex.android.tv.R
import com.brilerex.android.tv.activity.model.AdvertModel
import com.brilerex.android.tv.activity.model.BarrageModel
import com.brilerex.android.tv.event.FullPlayerEvent
import com.brilerex.android.tv.imp.OnPlayerSelectedListener
import com.brilerex.android.tv.video.VideoStatus
import com.brilerex.android.tv.video.cover.MenuCover
import com.brilerex.android.tv.video.cover.PauseAdCover
import com.kk.taurus.playerbase.assist.OnVideoViewEventHandler
import com.kk.taurus.playerbase.player.IPlayer
import com.kk.taurus.playerbase.widget.BaseVideoView

import org.greenrobot.eventbus.EventBus

open class VideoPlayer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    BaseVideoView(context, attrs) {
    /**
     * Only the FULL value is tested, by isFull. Change it through setPlayerState, since assigning
     * it directly skips the event_window_change write.
     */
    var videoStatus: VideoStatus = VideoStatus.NORMAL

    init {
        isFocusable = true
        isFocusableInTouchMode = true
        isClickable = true
        // The receiver group must be set before setPlayerState below, because that call, like
        // every setter here, writes into receiverGroup.groupValue.
        setReceiverGroup(ReceiverGroupManager.getDefaultReceiver())
        setEventHandler(OnVideoViewEventHandler())
        setPlayerState(VideoStatus.NORMAL)
        setBackgroundResource(R.color.black)
    }

    /**
     * Keeps the framework's focus handling, then mirrors the new focus state into the group value
     * through the Boolean overload.
     */
    override fun onFocusChanged(gainFocus: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect)
        onFocusChanged(gainFocus)
    }

    /**
     * Key-downs are taken over only in full mode; outside it they reach the base view. A short
     * centre or enter release with the menu hidden calls clickCenter in either mode. Example: in
     * full mode a short centre press returns false on the down (playerControl) and acts on the up.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN) {
            if (isFull()) {
                return checkMenu(event)
            }
        } else if (!isMenuShow() && event.action == KeyEvent.ACTION_UP) {
            if ((event.keyCode == KeyEvent.KEYCODE_DPAD_CENTER || event.keyCode == KeyEvent.KEYCODE_ENTER) && !event.isLongPress) {
                clickCenter()
                return true
            }
        }
        return super.dispatchKeyEvent(event)
    }

    /**
     * With the menu open, up and down go to the menu as key codes, and back closes it and returns
     * focus to the player. Other keys skip this override and go straight to BaseVideoView. With
     * the menu closed, down or menu opens it.
     */
    private fun checkMenu(event: KeyEvent): Boolean {
        if (isMenuShow()) {
            if (event.keyCode == KeyEvent.KEYCODE_DPAD_UP || event.keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                sendKeyEvent(event.keyCode)
                return true
            }
            if (event.keyCode == KeyEvent.KEYCODE_BACK) {
                hideMenu()
                requestFocus()
                return true
            }
            return super.dispatchKeyEvent(event)
        } else {
            if (event.keyCode == KeyEvent.KEYCODE_DPAD_DOWN || event.keyCode == KeyEvent.KEYCODE_MENU) {
                showMenu()
                return true
            }
            return playerControl(event)
        }
    }

    /**
     * Each left or right key-down writes a seek step of -0.01 or +0.01. Back is consumed only
     * while the pause advert shows, so otherwise it propagates. Centre and enter are consumed only
     * on a long press over a visible advert.
     */
    private fun playerControl(event: KeyEvent): Boolean {
        when (event.keyCode) {
            KeyEvent.KEYCODE_DPAD_LEFT -> {
                seekProgress(-0.01f)
                return true
            }

            KeyEvent.KEYCODE_DPAD_RIGHT -> {
                seekProgress(0.01f)
                return true
            }

            KeyEvent.KEYCODE_BACK -> {
                if (isShowPauseAdvert()) {
                    clearPauseAdvert()
                    return true
                }
                return false
            }

            KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_ENTER -> {
                if (event.isLongPress && isShowPauseAdvert()) {
                    clickPauseAdvert()
                    return true
                }
            }

            else -> {
                return false
            }
        }
        return false
    }

    /**
     * In full mode it pauses if playing, replays from position 0 once playback has completed, and
     * otherwise starts. In the small window it only posts a FullPlayerEvent.
     */
    private fun clickCenter() {
        if (isFull()) {
            if (isPlaying()) {
                pause()
            } else if (state == IPlayer.STATE_PLAYBACK_COMPLETE) {
                rePlay(0)
            } else {
                start()
            }
        } else {
            EventBus.getDefault().post(FullPlayerEvent())
        }
    }

    /**
     * Needs both the paused state and isInPlaybackState.
     */
    fun isPaused(): Boolean {
        return state == IPlayer.STATE_PAUSED && isInPlaybackState()
    }

    fun onFocusChanged(hasFocus: Boolean) {
        receiverGroup.groupValue.putBoolean("event_window_focus", hasFocus)
    }

    override fun setSpeed(speed: Float) {
        super.setSpeed(speed)
        receiverGroup.groupValue.putFloat("event_play_speed", speed)
    }

    fun isShowPauseAdvert(): Boolean {
        // False when no receiver is registered under cover_advert or it is not visible.
        val pauseAdvertCover = receiverGroup.getReceiver("cover_advert") as PauseAdCover?
        return pauseAdvertCover != null && pauseAdvertCover.isVisible
    }

    fun isFull(): Boolean {
        return videoStatus == VideoStatus.FULL
    }

    fun setPlayerState(state: VideoStatus) {
        videoStatus = state
        receiverGroup.groupValue.putObject("event_window_change", state)
    }

    /**
     * This only writes the step; the player itself is not seeked here.
     */
    fun seekProgress(percent: Float) {
        receiverGroup.groupValue.putFloat("event_seek", percent)
    }

    fun setBarrage(barrageList: MutableList<BarrageModel>?) {
        receiverGroup.groupValue.putObject("barrage_source", barrageList)
    }

    fun seekBarrage(second: Long) {
        receiverGroup.groupValue.putLong("event_barrage_seek", second)
    }

    fun setBarrageShow(isShow: Boolean) {
        receiverGroup.groupValue.putBoolean("event_barrage_status", isShow)
    }

    fun clearBarrageShow() {
        receiverGroup.groupValue.putBoolean("event_barrage_clear", true)
    }

    fun setTopTip(tip: CharSequence) {
        receiverGroup.groupValue.putObject("event_top_tip", tip)
    }

    fun hideTopTip() {
        receiverGroup.groupValue.putObject("event_top_tip", "")
    }

    fun setBottomTip(tip: String) {
        receiverGroup.groupValue.putObject("event_bottom_tip", tip)
    }

    fun hideBottomTip() {
        receiverGroup.groupValue.putObject("event_bottom_tip", "")
    }

    fun hideControls() {
        receiverGroup.groupValue.putBoolean("event_controller_visible", false)
    }

    fun showControls() {
        receiverGroup.groupValue.putBoolean("event_controller_visible", true)
    }

    fun setPauseAdvert(advertModel: AdvertModel) {
        receiverGroup.groupValue.putObject("event_pause_advert", advertModel)
    }

    fun clearPauseAdvert() {
        receiverGroup.groupValue.putBoolean("event_pause_clear", true)
    }

    fun clickPauseAdvert() {
        receiverGroup.groupValue.putBoolean("event_pause_click", true)
    }

    fun setPlayType(videoType: Int) {
        receiverGroup.groupValue.putInt("event_play_type", videoType)
    }

    fun setMenuData(data: Any) {
        receiverGroup.groupValue.putObject("event_menu_data", data)
    }

    fun setOnPlayerSelectedListener(listener: OnPlayerSelectedListener) {
        receiverGroup.apply {
            groupValue.putObject("event_menu_listener", listener)
        }
    }

    /**
     * Hides the controller before opening the menu; hideMenu brings the controller back only when
     * paused.
     */
    fun showMenu() {
        hideControls()
        receiverGroup.groupValue.putBoolean("event_menu_event", true)
    }

    fun hideMenu() {
        receiverGroup.groupValue.putBoolean("event_menu_event", false)
        if (isPaused()) {
            showControls()
        }
    }

    fun setMenuType(videoType: Int) {
        receiverGroup.groupValue.putInt("event_menu_type", videoType)
    }

    fun isMenuShow(): Boolean {
        // False when no receiver is registered under cover_menu or it reports hidden.
        val menuCover = receiverGroup.getReceiver("cover_menu") as MenuCover?
        return menuCover != null && menuCover.isShow()
    }

    fun sendKeyEvent(keyCode: Int) {
        receiverGroup.groupValue.putInt("event_key_event", keyCode)
    }

    fun showFailed() {
        receiverGroup.groupValue.putBoolean("event_show_failed", true)
    }
}
