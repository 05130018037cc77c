/*
 * Drives the player's control overlay: title, logo, clarity badge, seek bar with current and total
 * time, play/pause button and barrage label. Player events, timer ticks, taps and group values all
 * feed into setControllerVisible and updateUI, which change the bound views. In the other
 * direction, the class sends seek, pause and resume requests, writes group values and sends a
 * controller-shown private event. Shared state is the binding, a main-thread Handler holding
 * delayed hide and seek runnables, and userInteracting, which stops timer ticks from overwriting
 * the bar during a drag or keyed step. The binding exists only after onCreateCoverView, and
 * detaching clears every pending handler task.
 */
package com.brilerex.android.tv.video.cover

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.SeekBar

import androidx.constraintlayout.widget.ConstraintLayout

import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.StringUtils
import com.brilerex.android.tv.R
import com.brilerex.android.tv.activity.model.LanguageModel
import com.brilerex.android.tv.databinding.LayoutVideoControllerBinding
import com.brilerex.android.tv.event.LoginEvent
import com.brilerex.android.tv.utils.GlobalValue
import com.brilerex.android.tv.utils.Keys
import com.brilerex.android.tv.utils.millisToFormattedDuration
import com.brilerex.android.tv.video.VideoStatus
import com.kk.taurus.playerbase.entity.DataSource
import com.kk.taurus.playerbase.event.BundlePool
import com.kk.taurus.playerbase.event.EventKey
import com.kk.taurus.playerbase.event.OnPlayerEventListener
import com.kk.taurus.playerbase.player.IPlayer
import com.kk.taurus.playerbase.player.OnTimerUpdateListener
import com.kk.taurus.playerbase.touch.OnTouchGestureListener

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

open class ControllerCover(context: Context) : BaseStateCover(context), OnTimerUpdateListener,
    OnTouchGestureListener,
    SeekBar.OnSeekBarChangeListener, View.OnClickListener {

    /**
     * Stays null until onCreateCoverView runs; nearly every access uses safe calls, so view
     * updates made before inflation do nothing.
     */
    var mControllerBinding: LayoutVideoControllerBinding? = null

    /**
     * Holds the target position in seek bar units, which match the duration passed to updateUI,
     * because the bar's max is set to that duration; a negative value makes the seek runnable do
     * nothing.
     */
    private var mSeekProgress = 0
    /**
     * Set true when a drag starts or seekProgress steps the bar, and cleared only when the seek
     * runnable fires, so timer ticks cannot pull the bar back in between.
     */
    private var userInteracting = false
    /**
     * Bound to the main looper so the delayed runnables touch views on the UI thread.
     */
    private val mHandler = Handler(Looper.getMainLooper())
    /**
     * Delay in milliseconds before the auto-hide runs.
     */
    private val HIDE_DELAY: Long = 3000

    /**
     * Sends the stored position through requestSeek, then lets timer updates redraw the bar again.
     */
    private val mSeekEventRunnable = Runnable {
        if (mSeekProgress < 0) {
            return@Runnable
        }
        val bundle = BundlePool.obtain()
        bundle.putInt(EventKey.INT_DATA, mSeekProgress)
        requestSeek(bundle)
        userInteracting = false
    }

    /**
     * Hides only the title and bottom bar, and only while the player is started; a paused player
     * keeps its controls.
     */
    private val mHideRunnable = Runnable {
        val playerStateGetter = playerStateGetter
        if (playerStateGetter != null && playerStateGetter.state == IPlayer.STATE_STARTED) {
            mControllerBinding?.videoTitle?.visibility = View.GONE
            mControllerBinding?.bottomControl?.visibility = View.GONE
            mControllerBinding?.playerTopContainer?.setBackgroundResource(R.color.transparent)
            sendControllerState(false)
        }
    }

    override fun onPlayerEvent(eventCode: Int, bundle: Bundle?) {
        when (eventCode) {
            // Shows the controls when provider data starts, on seek, at buffering start and on
            // resume.
            OnPlayerEventListener.PLAYER_EVENT_ON_PROVIDER_DATA_START, OnPlayerEventListener.PLAYER_EVENT_ON_SEEK_TO, OnPlayerEventListener.PLAYER_EVENT_ON_BUFFERING_START, OnPlayerEventListener.PLAYER_EVENT_ON_RESUME -> setControllerVisible(
                View.VISIBLE
            )

            // player state change
            OnPlayerEventListener.PLAYER_EVENT_ON_STATUS_CHANGE -> {
                // If the bundle is null, playState is null and neither branch runs.
                val playState = bundle?.getInt(EventKey.INT_DATA)
                if (playState == IPlayer.STATE_PAUSED) {
                    setPlayState(false)
                } else if (playState == IPlayer.STATE_STARTED) {
                    setPlayState(true)
                    // Auto-hide after resuming is armed only in full screen.
                    if (isFull) {
                        hideDelay()
                    }
                }
            }

            OnPlayerEventListener.PLAYER_EVENT_ON_PLAY_COMPLETE, OnPlayerEventListener.PLAYER_EVENT_ON_PAUSE -> {
                if (isFull) {
                    // Cancels any pending hide so the controls stay up while paused or finished.
                    mHandler.removeCallbacks(mHideRunnable)
                    setControllerVisible(View.VISIBLE)
                }
                setPlayState(false)
            }

            OnPlayerEventListener.PLAYER_EVENT_ON_START -> setControllerVisible(View.GONE)

            OnPlayerEventListener.PLAYER_EVENT_ON_DATA_SOURCE_SET -> {
                // Throws if the bundle is null; stores the source under "data_source", refreshes
                // the title and badges, then zeroes the bar, both times and the buffer for the new
                // source.
                val dataSource = bundle!!.getSerializable(EventKey.SERIALIZABLE_DATA) as DataSource?
                groupValue.putObject("data_source", dataSource)
                setTitle(dataSource)
                updateUI(0, 0, 0)
            }
        }
    }

    private fun setPlayState(isPlay: Boolean) {
        mControllerBinding?.playState?.setImageResource(if (isPlay) R.mipmap.icon_pause else R.mipmap.icon_play)
    }

    override fun getCoverLevel(): Int {
        return levelMedium(5)
    }

    override fun onErrorEvent(eventCode: Int, bundle: Bundle?) {
        setControllerVisible(View.VISIBLE)
    }

    /**
     * Subscribes for login events, arms the first auto-hide, fills the title from the current
     * source and sets the barrage label from the saved preference, which defaults to on.
     */
    override fun onCoverAttachedToWindow() {
        super.onCoverAttachedToWindow()
        EventBus.getDefault().register(this)
        hideDelay()
        setTitle(mDataSource)
        setBarrageState(Keys.sp.getBoolean("switchDanmaku", true))
    }

    override fun onCoverDetachedToWindow() {
        super.onCoverDetachedToWindow()
        EventBus.getDefault().unregister(this)
        // Drops both the hide and the seek runnables so neither runs after detach.
        mHandler.removeCallbacksAndMessages(null)
    }

    override fun onCreateCoverView(context: Context): View {
        // Inflated without a parent; the four menu buttons below share onClick.
        mControllerBinding = LayoutVideoControllerBinding.inflate(LayoutInflater.from(context))
        mControllerBinding?.chooseGatherText?.setOnClickListener(this)
        mControllerBinding?.clarityText?.setOnClickListener(this)
        mControllerBinding?.speedText?.setOnClickListener(this)
        mControllerBinding?.language?.setOnClickListener(this)
        return mControllerBinding!!.root
    }

    override fun onReceiverBind() {
        super.onReceiverBind()
        mControllerBinding?.seekBar?.setOnSeekBarChangeListener(this);
        // Toggles playback; pausing cancels the hide so the controls stay, and resuming arms a new
        // one.
        mControllerBinding?.playState?.setOnClickListener {
            val state = playerStateGetter
            if (state != null && state.isPlaying) {
                mHandler.removeCallbacks(mHideRunnable)
                requestPause(null)
            } else {
                requestResume(null)
                hideDelay()
            }
        }
        // Writes the opposite of the saved preference as a group value; the label changes when
        // that value comes back through onValueUpdate, and the preference itself is not written
        // here.
        mControllerBinding?.barrageStatus?.setOnClickListener {
            val isOpen = Keys.sp.getBoolean("switchDanmaku", true)
            groupValue.putBoolean("event_barrage_status", !isOpen)
        }
    }

    /**
     * On a seek update, shows the controls and redraws with ARG1 as position and ARG2 as duration,
     * clearing the buffer. If the player is started in full screen, setControllerVisible arms a
     * new hide right after this cancel. Always returns null.
     */
    override fun onPrivateEvent(eventCode: Int, bundle: Bundle?): Bundle? {
        if (eventCode == CoverKey.PRIVATE_EVENT_UPDATE_SEEK) {
            mHandler.removeCallbacks(mHideRunnable)
            setControllerVisible(View.VISIBLE)
            if (null != bundle) {
                updateUI(
                    bundle.getLong(EventKey.INT_ARG1),
                    bundle.getLong(EventKey.INT_ARG2)
                )
            }
        }
        return null
    }

    override fun onReceiverEvent(eventCode: Int, bundle: Bundle?) {

    }

    /**
     * False also when the binding is not yet created.
     */
    fun isShow(): Boolean {
        return mControllerBinding?.bottomControl?.visibility == View.VISIBLE
    }

    /**
     * Delivered on the main thread; refreshes the logo after login changes VIP state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(event: LoginEvent) {
        setTopLogo(GlobalValue.isVipUser())
    }

    private fun setTopLogo(isVip: Boolean) {
        mControllerBinding?.playerLogo?.setImageResource(if (isVip) R.mipmap.icon_vip_logo else R.mipmap.icon_normal_logo)
    }

    /**
     * The title falls back to the source's data string; if both are empty, the previous text
     * stays. Only "2K" and "4K" get a badge, and any other resolution clears it.
     */
    private fun setTitle(dataSource: DataSource?) {
        setTopLogo(GlobalValue.isVipUser())
        if (null != dataSource) {
            val live = isLive
            mControllerBinding?.playerLive?.visibility = if (live) View.VISIBLE else View.GONE
            when (dataSource.resolution) {
                "2K" -> mControllerBinding?.playerClarity?.setImageResource(R.mipmap.icon_large_2k)
                "4K" -> mControllerBinding?.playerClarity?.setImageResource(R.mipmap.icon_large_4k)
                else -> mControllerBinding?.playerClarity?.setImageBitmap(null)
            }
            val title = dataSource.title
            if (!title.isNullOrEmpty()) {
                mControllerBinding?.videoTitle?.text = title
            } else {
                val data = dataSource.data
                if (!data.isNullOrEmpty()) {
                    mControllerBinding?.videoTitle?.text = data
                }
            }
        }
    }

    override fun onTimerUpdate(curr: Long, duration: Long, bufferPercentage: Long) {
        // Skipped during a drag or keyed step so the bar shows the user's position, not playback.
        if (!userInteracting) {
            updateUI(curr, duration, bufferPercentage)
        }
    }

    /**
     * Taps toggle the controls only while playing; taps when paused are ignored.
     */
    override fun onSingleTapConfirmed(event: MotionEvent?) {
        val state = playerStateGetter
        if (state != null && state.isPlaying) {
            val isShow = mControllerBinding?.bottomControl?.visibility == View.VISIBLE
            if (isShow) {
                setControllerVisible(View.GONE)
            } else {
                setControllerVisible(View.VISIBLE)
            }
        }
    }

    override fun onDoubleTap(event: MotionEvent?) {
    }

    override fun onDown(event: MotionEvent?) {
    }

    override fun onScroll(
        e1: MotionEvent?,
        e2: MotionEvent?,
        distanceX: Float,
        distanceY: Float
    ) {
    }

    override fun onLongPress(event: MotionEvent?) {
    }

    override fun onEndGesture() {
    }

    /**
     * The buffer defaults to 0, so callers without buffer data also clear the buffered region.
     */
    private fun updateUI(curr: Long, duration: Long, bufferPercentage: Long = 0) {
        setSeekProgress(curr, duration)
        setSecondProgress(bufferPercentage, duration)
        setCurrTime(curr)
        setTotalTime(duration)
    }

    /**
     * Centres the progressTime label over the thumb: margin = thumb left + 9dp − half the label
     * width. Example: thumb left 200px, 9dp = 27px at 3x density, label 100px wide, so margin =
     * 177. It uses the width from the last measure pass.
     */
    private fun setCurrPosition() {
        val bounds = mControllerBinding?.seekBar?.thumb?.bounds
        if (null != bounds) {
            val measureWidth = mControllerBinding?.progressTime?.measuredWidth ?: 0
            val thumbWidth = SizeUtils.dp2px(9f)
            val point = bounds.left + thumbWidth
            val params =
                mControllerBinding?.progressTime?.layoutParams as ConstraintLayout.LayoutParams
            params.leftMargin = (point - measureWidth / 2f).toInt()
            mControllerBinding?.progressTime?.layoutParams = params
        }
    }

    private fun setCurrTime(curr: Long) {
        mControllerBinding?.progressTime?.text = curr.millisToFormattedDuration()
        setCurrPosition()
    }

    private fun setTotalTime(duration: Long) {
        mControllerBinding?.videoTime?.text = duration.millisToFormattedDuration()
    }

    private fun setSeekProgress(curr: Long, duration: Long) {
        // Max is set before progress because SeekBar clamps progress to the current max, which
        // would cut short a position past the old duration.
        mControllerBinding?.seekBar?.max = duration.toInt()
        mControllerBinding?.seekBar?.progress = curr.toInt()
    }

    private fun setSecondProgress(bufferPercentage: Long, duration: Long) {
        // Turns a percentage into bar units: buffer 40 with duration 120000 gives 48000.
        val per = bufferPercentage * 1f / 100
        val bufferDuration = per * duration
        mControllerBinding?.seekBar?.secondaryProgress = bufferDuration.toInt()
    }

    /**
     * Same centring as setCurrPosition, applied to the videoTime label; only called while the user
     * drags.
     */
    private fun setStartTimePosition() {
        val bounds = mControllerBinding?.seekBar?.thumb?.bounds
        if (null != bounds && null != mControllerBinding?.videoTime) {
            val measureWidth = mControllerBinding?.videoTime?.measuredWidth ?: 0
            val thumbWidth = SizeUtils.dp2px(9f)
            val point = bounds.left + thumbWidth
            val params =
                mControllerBinding?.videoTime?.layoutParams as ConstraintLayout.LayoutParams
            params.leftMargin = (point - measureWidth / 2f).toInt()
            mControllerBinding?.videoTime?.layoutParams = params
        }
    }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // Programmatic changes are ignored; user drags redraw both times with the bar's max as
        // duration and the buffer cleared.
        if (!fromUser) {
            return
        }
        updateUI(progress.toLong(), seekBar!!.max.toLong())
        setStartTimePosition()
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        userInteracting = true
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        // A null bar seeks to 0.
        seekTo(seekBar?.progress ?: 0)
    }

    /**
     * Debounces seeks by 300ms; each call replaces the pending one, so only the last position is
     * sent.
     */
    private fun seekTo(progress: Int) {
        mSeekProgress = progress
        mHandler.removeCallbacks(mSeekEventRunnable)
        mHandler.postDelayed(mSeekEventRunnable, 300)
    }

    /**
     * Adds percent of max to the current progress, clamped to [0, max]. Example: max 600000,
     * progress 100000, percent 0.1 gives 160000; percent −0.5 gives −200000, clamped to 0. Throws
     * if the binding is null.
     */
    open fun seekProgress(percent: Float) {
        setControllerVisible(View.VISIBLE)
        var pos = (mControllerBinding?.seekBar?.progress!! + percent * (mControllerBinding?.seekBar?.max ?: 0)).toInt()
        if (pos > mControllerBinding?.seekBar?.max ?: 0) {
            pos = mControllerBinding?.seekBar?.max ?: 0
        } else if (pos < 0) {
            pos = 0
        }
        userInteracting = true
        mControllerBinding?.seekBar?.progress = pos
        updateUI(pos.toLong(), (mControllerBinding?.seekBar?.max ?: 0).toLong())
        // Removes every pending task, including a hide just armed by setControllerVisible. The
        // seek then fires about 1.3s after the last step (1000ms here plus 300ms in seekTo).
        mHandler.removeCallbacksAndMessages(null)
        mHandler.postDelayed({
            seekTo(pos)
        }, 1000)
    }

    /**
     * Applies group values shared with other receivers to this overlay.
     */
    override fun onValueUpdate(key: String?, value: Any?) {
        super.onValueUpdate(key, value)
        when (key) {
            "event_menu_data" -> {
                if (value is MutableList<*> && value.size > 0 && value[0] is LanguageModel) {
                    // The language button appears only when more than one LanguageModel is
                    // offered.
                    mControllerBinding?.language?.visibility = if (value.size > 1) View.VISIBLE else View.GONE
                }
            }

            "event_controller_visible" -> {
                if (value is Boolean) {
                    setControllerVisible(if (value) View.VISIBLE else View.GONE)
                }
            }

            "event_barrage_status" -> {
                if (value is Boolean) {
                    setBarrageState(value)
                }
            }

            "event_window_change" -> {
                if (value is VideoStatus) {
                    // Any VideoStatus value re-runs visibility: full screen shows the controls,
                    // other modes hide the cover.
                    setControllerVisible(if (isFull) View.VISIBLE else View.GONE)
                }
            }

            "event_play_type" -> {
                // Type 0 hides the episode chooser and moves clarity to the left edge; type 3
                // hides clarity and relabels the chooser; types 1 and 2 change nothing.
                if (value == 0) {
                    mControllerBinding?.chooseGatherText?.visibility = View.GONE
                    val params =
                        mControllerBinding?.clarityText?.layoutParams as ConstraintLayout.LayoutParams?
                    params?.leftMargin = 0
                    mControllerBinding?.clarityText?.layoutParams = params
                } else if (value == 3) {
                    mControllerBinding?.clarityText?.visibility = View.GONE
                    mControllerBinding?.chooseGatherText?.text =
                        StringUtils.getString(R.string.short_play_list)
                } else if (value == 2) {

                } else if (value == 1) {

                }
            }

            "event_seek" -> {
                if (value is Float) {
                    seekProgress(value)
                }
            }

            "event_show_failed" -> {
                setControllerVisible(View.GONE)
            }
        }
    }

    override fun getFilterKeys(): Array<String> {
        return arrayOf(
            "event_barrage_status",
            "event_seek",
            "event_controller_visible",
            "event_play_type",
            "event_menu_data",
            "event_show_failed"
        )
    }

    /**
     * Outside full screen, the whole cover is hidden whatever visible asks for. In full screen,
     * the clarity badge is always shown, the title and bottom bar follow visible, a GONE cover is
     * shown again, and the gradient is set only when showing. The new state is then reported, and
     * a hide is armed whenever the player is started, even after hiding.
     */
    open fun setControllerVisible(visible: Int) {
        val isFull = isFull
        if (isFull) {
            mControllerBinding?.playerClarity?.visibility = View.VISIBLE
            mControllerBinding?.videoTitle?.visibility = visible
            mControllerBinding?.bottomControl?.visibility = visible
            if (visible == View.VISIBLE) {
                if (mControllerBinding?.root?.visibility == View.GONE) {
                    setCoverVisibility(View.VISIBLE)
                }
                mControllerBinding?.playerTopContainer?.setBackgroundResource(R.drawable.black_gradient_top_bg)
            } else {
                mControllerBinding?.playerTopContainer?.setBackgroundResource(R.color.transparent)
            }
            sendControllerState(visible == View.VISIBLE)
            val playerStateGetter = playerStateGetter
            if (playerStateGetter != null && playerStateGetter.state == IPlayer.STATE_STARTED) {
                hideDelay()
            }
        } else {
            setCoverVisibility(View.GONE)
            mControllerBinding?.playerClarity?.visibility = View.GONE
        }
    }

    protected fun sendControllerState(isShow: Boolean) {
        // Uses a new Bundle, not one from BundlePool, carrying the flag under "controller_state".
        val bundle = Bundle()
        bundle.putBoolean("controller_state", isShow)
        notifyReceiverEvent(CoverKey.PRIVATE_EVENT_CONTROLLER_SHOW, bundle)
    }

    private fun hideDelay() {
        // Restarts the countdown, so repeated calls push the hide back to 3s after the last call.
        mHandler.removeCallbacks(mHideRunnable)
        mHandler.postDelayed(mHideRunnable, HIDE_DELAY)
    }

    private fun setBarrageState(isOpen: Boolean) {
        // Fills the danmaku_status string with the on or off label.
        mControllerBinding?.barrageStatus?.text =
            StringUtils.getString(
                R.string.danmaku_status,
                if (isOpen) StringUtils.getString(R.string.on) else StringUtils.getString(R.string.off)
            )
    }

    override fun onClick(v: View?) {
        // All four menu buttons send the same value, so receivers cannot tell which one was
        // pressed.
        groupValue.putBoolean("event_menu_event", true)
    }
}
