/*
 * A base controller-bar cover that turns player events, timer ticks, tap and seek gestures and
 * seek bar drags into progress updates, visibility changes and seek requests. Timer ticks reach
 * updateProgress only while tracking is false, so a drag or seek gesture is not overwritten by
 * playback. Seeks are debounced: scheduleSeek stores pendingProgress and posts seekRunnable, which
 * sends requestSeek and clears tracking. Auto-hide uses hideRunnable on the same handler,
 * restarted by scheduleHide. EventBus registration on attach is paired with unregistration on
 * detach.
 */
package com.daltatra.android.tv.video.cover

import android.content.Context
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.StringUtils
import com.daltatra.android.tv.utils.AppSettings
import com.daltatra.android.tv.utils.UserManager
import com.kk.taurus.playerbase.event.BundlePool
import com.kk.taurus.playerbase.player.OnTimerUpdateListener
import com.kk.taurus.playerbase.touch.OnTouchGestureListener
import event.LoginEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import state.WindowState
import tv.ifvod.classic.R

/**
 * 控制条基类
 * */
abstract class ControllerCover(context: Context) : VideoCoverBase(context),
    OnTimerUpdateListener, OnTouchGestureListener, SeekBar.OnSeekBarChangeListener,
    View.OnClickListener, PlayerCoverControl {

    /**
     * Milliseconds before hideRunnable fires; each scheduleHide call restarts the full 5000 ms.
     */
    private val hideDelay = 5000L
    /**
     * The state is read when the runnable fires, not when it is posted, so a state change during
     * the delay keeps the bar up; when it does hide, receivers are also told through
     * notifyControllerState(false).
     */
    val hideRunnable = Runnable {
        // 仅在播放状态时才隐藏控制条
        val state = playerStateGetter?.state
        if (state == 3) {
            release()
            notifyControllerState(false)
        }
    }
    /**
     * Runs 300 ms after the latest scheduleSeek call; a negative pendingProgress returns early and
     * leaves tracking set.
     */
    private val seekRunnable = Runnable {
        if (pendingProgress < 0) return@Runnable
        val data = BundlePool.obtain()
        data.putInt("int_data", pendingProgress)
        requestSeek(data)
        tracking = false
    }
    /**
     * True during a seek bar drag or seek gesture; while set, onTimerUpdate drops ticks so the bar
     * does not jump back to the playback position.
     */
    private var tracking: Boolean = false
    private var pendingProgress: Int = 0

    override fun getCoverLevel(): Int = levelMedium(10)

    override fun onCoverAttachedToWindow() {
        super.onCoverAttachedToWindow()
        // Needed for onLoginEvent to be delivered; EventBus throws if the same subscriber
        // registers twice, so each attach must be matched by the detach below.
        EventBus.getDefault().register(this)
        // 启动自动隐藏计时
        scheduleHide()
        // 同步当前数据源
        setDataSource(getDataSource())
        // 同步当前弹幕状态开关的文案
        val title = AppSettings.getPreferences().getString(
            "switchTitle",
            StringUtils.getString(R.string.small_danmaku_size)
        )
        setTitle(title)
    }

    override fun onCoverDetachedToWindow() {
        super.onCoverDetachedToWindow()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(event: LoginEvent) {
        // Runs on the main thread for every LoginEvent, so the lock state always follows the
        // current login status.
        setLocked(UserManager.isLoggedIn())
    }

    override val eventKeys: Array<String>
        get() = arrayOf(
            "event_barrage_status",
            "event_controller_visible",
            "event_menu_data",
            "event_show_failed"
        )

    override fun onReceiverEvent(eventCode: Int, bundle: Bundle?) {
    }

    override fun onErrorEvent(eventCode: Int, bundle: Bundle?) {
        showLoading()
    }

    override fun onPlayerEvent(eventCode: Int, bundle: Bundle?) {
        when (eventCode) {
            
            -99050,
            -99013,
            -99010,
            -99006 -> {
                showLoading()
                setFullScreen(true)
            }
            
            -99001 -> {
                setDataSource(getDataSource())
                updateProgress(0L, 0L, 0L)
            }
            
            -99016,
            -99005 -> {
                // The hide timer is cancelled only when leaving full screen from full screen;
                // otherwise only setFullScreen(false) runs.
                if (isFullScreen()) {
                    handler.removeCallbacks(hideRunnable)
                    showLoading()
                }
                setFullScreen(false)
            }
            
            -99031 -> {
                // A missing bundle gives null here, which matches neither branch, so nothing
                // changes.
                val status = bundle?.getInt("int_data")
                when (status) {
                    4 -> setFullScreen(false)
                    3 -> {
                        // isFullScreen reads from window state
                        setFullScreen(true)
                        // Checked after setFullScreen, so auto-hide is scheduled only if the
                        // window really is full screen.
                        if (isFullScreen()) {
                            scheduleHide()
                        }
                    }
                }
            }

            -99004 -> {
                release()
            }
        }
    }

    /**
     * 设置控制条是否可见
     */
    fun setControllerVisibility(visibility: Int) {
        setCoverVisibility(visibility)
        if (visibility == View.VISIBLE) {
            val state = playerStateGetter?.state
            // 仅播放状态下才允许自动隐藏
            if (state == 3)
                scheduleHide()
        }
    }

    /**
     * 设置时间文本位置
     */
    open fun alignTimeTip(seekBar: SeekBar?, timeTip: TextView?) {
        // If the seek bar or its thumb is absent, the layout is left unchanged.
        val bounds = seekBar?.thumb?.bounds ?: return
        val width = timeTip?.measuredWidth ?: 0
        // The time tip is centred on the thumb: with bounds.left 100 px, 9 dp as 27 px at 3x
        // density and a tip width of 80 px, the margin is 127 - 40 = 87 px.
        val thumbLeft = bounds.left + SizeUtils.dp2px(9f)
        // The tip must sit in a ConstraintLayout; other layout params, or a null tip, make this
        // cast throw.
        val params = timeTip?.layoutParams as ConstraintLayout.LayoutParams
        params.leftMargin = (thumbLeft - width / 2f).toInt()
        timeTip.layoutParams = params
    }

    /**
     * 更新进度
     */
    fun updateProgress(
        progress: Long, total: Long, bufferPercentage: Long = 0
    ) {
        setProgress(progress, total)
        updateBufferProgress(bufferPercentage, total)
        setPosition(progress)
        seekTo(total)
    }

    /**
     * 计划隐藏控制条
     */
    fun scheduleHide() {
        // Removing first leaves at most one pending hide.
        handler.removeCallbacks(hideRunnable)
        handler.postDelayed(hideRunnable, hideDelay)
    }

    /**
     * 是否未在拖动
     */
    val isNotTracking: Boolean
        get() = !tracking

    /**
     * 是否可以显示全屏控制条
     */
    val canShowFullscreenControls: Boolean
        get() = !isSpecialVideo() && isFullScreen()

    /**
     * 控制条状态
     */
    fun notifyControllerState(state: Boolean) {
        val bundle = Bundle()
        bundle.putBoolean("controller_state", state)
        // Receivers listening for code 8001 read the visibility from the controller_state key.
        notifyReceiverEvent(8001, bundle)
    }

    override fun onEndGesture() {
    }

    override fun onDown(event: MotionEvent?) {
    }

    override fun onSingleTapConfirmed(event: MotionEvent?) {
        // 播放过程中点击用于显示/隐藏控制器
        if (playerStateGetter?.isPlaying == true) {
            if (isControllerVisible()) {
                release()
            } else {
                showLoading()
            }
        }
    }

    override fun onDoubleTap(event: MotionEvent?) {
    }

    override fun onScroll(
        firstEvent: MotionEvent?,
        secondEvent: MotionEvent?,
        distanceX: Float,
        distanceY: Float
    ) {
    }

    override fun onLongPress(event: MotionEvent?) {
    }

    open fun onSeekGesture(deltaX: Float, seekBar: SeekBar?) {
        if (isSpecialVideo() || seekBar == null || !isSeekEnabled()) return
        showLoading()
        // deltaX is a fraction of the whole bar: progress 300, max 1000, deltaX 0.1 gives 400; the
        // result is then clamped to 0..max.
        var seekProgress = (seekBar.progress + seekBar.max * deltaX).toInt()
        if (seekProgress > seekBar.max) {
            seekProgress = seekBar.max
        } else if (seekProgress < 0) {
            seekProgress = 0
        }
        tracking = true
        seekBar.progress = seekProgress
        val duration = seekBar.max.toLong()
        updateProgress(
            seekProgress.toLong(),
            duration
        )
        // This clears every pending callback on the handler, including hideRunnable and
        // seekRunnable; the seek is sent 500 ms + 300 ms after the last gesture step.
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed({
            scheduleSeek(seekProgress)
        }, 500L)
    }

    override fun onClick(v: View?) {
        // Clicks only set this group value; what happens next is left to listeners of that key.
        groupValue.putBoolean("event_menu_event", true)
    }

    override fun onTimerUpdate(
        currentPosition: Long, duration: Long, bufferPercentage: Long
    ) {
        if (!tracking)
            updateProgress(
                currentPosition,
                duration,
                bufferPercentage
            )
    }

    /**
     * A Boolean for event_controller_visible picks show or release; any Float barrage status
     * re-reads the stored switch title; a window change follows full-screen state.
     */
    override fun onValueUpdate(key: String?, value: Any?) {
        super.onValueUpdate(key, value)
        when (key) {
            "event_controller_visible" -> {
                if (value is Boolean) {
                    if (value)
                        showLoading()
                    else
                        release()
                }
            }
            "event_barrage_status" -> {
                if (value is Float)
                    setTitle(
                        AppSettings.getPreferences().getString(
                            "switchTitle",
                            StringUtils.getString(R.string.small_danmaku_size)
                        )
                    )
            }
            "event_window_change" -> {
                if (value is WindowState) {
                    if (isFullScreen())
                        showLoading()
                    else
                        release()
                }
            }
            "event_show_failed" ->
                release()
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        tracking = true
    }

    override fun onProgressChanged(
        seekBar: SeekBar?, progress: Int, fromUser: Boolean
    ) {
        // setProgress calls made by the code report fromUser false and are skipped, so
        // updateProgress does not feed back into itself.
        if (!fromUser)
            return
        updateProgress(progress.toLong(), seekBar!!.max.toLong())
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        // With seeking disabled, scheduleSeek returns at once and seekRunnable never clears
        // tracking, so it is reset here instead.
        if (!isSeekEnabled()) tracking = false
        scheduleSeek(seekBar?.progress ?: 0)
    }

    /**
     * Repeated calls within 300 ms keep only the last progress: calls with 200 then 250 send a
     * single seek to 250.
     */
    open fun scheduleSeek(progress: Int) {
        if (!isSeekEnabled()) return
        pendingProgress = progress
        handler.removeCallbacks(seekRunnable)
        handler.postDelayed(seekRunnable, 300)
    }

}
