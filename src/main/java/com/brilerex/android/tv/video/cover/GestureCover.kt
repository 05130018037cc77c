/*
 * A player cover that turns touch scrolls into seek, volume and brightness changes. It acts only
 * while isFull and isInPlaybackState both hold. onDown resets the per-gesture state, the first
 * onScroll of a gesture fixes its kind, and later scrolls apply the total movement since
 * touch-down. A horizontal gesture only previews the target time; onEndGesture sends it as a seek
 * and hides every box. Volume goes straight to the music stream, and brightness goes to the
 * hosting activity's window.
 */
package com.brilerex.android.tv.video.cover

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.media.AudioManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import com.brilerex.android.tv.databinding.LayoutGestureCoverBinding
import com.brilerex.android.tv.utils.millisToFormattedDuration
import com.kk.taurus.playerbase.event.BundlePool
import com.kk.taurus.playerbase.event.EventKey
import com.kk.taurus.playerbase.touch.OnTouchGestureListener
import kotlin.math.abs

/**
 * 全屏手势：横向滑动快进快退，右侧纵向滑动调音量，左侧纵向滑动调亮度
 */
class GestureCover(context: Context) : BaseStateCover(context), OnTouchGestureListener {

    private var mGestureBinding: LayoutGestureCoverBinding? = null

    private val mAudioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    private val mMaxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)

    private var mFirstTouch = false
    private var mHorizontalSlide = false
    private var mRightVerticalSlide = false
    /**
     * A value of -1 marks a start value not yet captured. The slide methods capture it lazily on
     * their first move.
     */
    private var mStartVolume = -1
    private var mStartBrightness = -1f
    /**
     * Target of a horizontal slide in milliseconds, or -1 when no seek should be sent.
     */
    private var mNewPosition = -1L

    override fun onCreateCoverView(context: Context): View {
        mGestureBinding = LayoutGestureCoverBinding.inflate(LayoutInflater.from(context))
        return mGestureBinding!!.root
    }

    override fun onCoverAttachedToWindow() {
        super.onCoverAttachedToWindow()
        hideBoxes()
    }

    override fun getCoverLevel(): Int {
        return levelLow(0)
    }

    override fun onPlayerEvent(eventCode: Int, bundle: Bundle?) {
    }

    override fun onErrorEvent(eventCode: Int, bundle: Bundle?) {
    }

    override fun onReceiverEvent(eventCode: Int, bundle: Bundle?) {
    }

    override fun getFilterKeys(): Array<String> {
        return arrayOf()
    }

    private val isGestureEnable: Boolean
        get() = isFull && isInPlaybackState()

    override fun onSingleTapConfirmed(event: MotionEvent?) {
    }

    override fun onLongPress(event: MotionEvent?) {
    }

    override fun onDoubleTap(event: MotionEvent?) {
    }

    override fun onDown(event: MotionEvent?) {
        mFirstTouch = true
        mHorizontalSlide = false
        mNewPosition = -1L
        mStartVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
        mStartBrightness = -1f
    }

    override fun onScroll(e1: MotionEvent?, e2: MotionEvent?, distanceX: Float, distanceY: Float) {
        if (!isGestureEnable || e1 == null || e2 == null) {
            return
        }
        val width = view.width
        val height = view.height
        if (width <= 0 || height <= 0) {
            return
        }
        val deltaX = e2.x - e1.x
        // Y grows downward, so this is positive for an upward slide, which raises volume or
        // brightness.
        val deltaY = e1.y - e2.y
        if (mFirstTouch) {
            // The first scroll step decides the gesture, and a tie counts as horizontal. The side
            // of the screen is judged from where the finger first touched, not from where it is
            // now.
            mHorizontalSlide = abs(distanceX) >= abs(distanceY)
            mRightVerticalSlide = e1.x > width * 0.5f
            mFirstTouch = false
        }
        when {
            // Each mode receives the total movement as a fraction of the view size. For example, a
            // 480 px upward slide on a 1080 px tall view passes about 0.44.
            mHorizontalSlide -> onHorizontalSlide(deltaX / width)
            mRightVerticalSlide -> onVolumeSlide(deltaY / height)
            else -> onBrightnessSlide(deltaY / height)
        }
    }

    override fun onEndGesture() {
        // Only a horizontal gesture that computed a position sends a seek. A tap or a vertical
        // slide leaves mNewPosition at -1.
        if (mHorizontalSlide && mNewPosition >= 0) {
            val bundle = BundlePool.obtain()
            bundle.putInt(EventKey.INT_DATA, mNewPosition.toInt())
            requestSeek(bundle)
        }
        mNewPosition = -1L
        mStartVolume = -1
        mStartBrightness = -1f
        hideBoxes()
    }

    /**
     * 快进快退，一次滑满屏宽最多移动100秒
     */
    private fun onHorizontalSlide(percent: Float) {
        val getter = playerStateGetter ?: return
        val duration = getter.duration
        if (duration <= 0) {
            return
        }
        val position = getter.currentPosition
        // Forward moves are capped both by the time left and by 100 s. Backward moves are capped
        // only by 100 s, and the clamp below stops them at zero. Example: duration 600000,
        // position 550000, percent 0.5 gives min(100000, 50000) * 0.5 = 25000, so the target is
        // 575000.
        val delta = ((if (percent >= 0) minOf(100 * 1000L, duration - position) else 100 * 1000L) * percent).toLong()
        mNewPosition = (position + delta).coerceIn(0L, duration)
        mGestureBinding?.let {
            setBoxVisible(true, it.forwardContainer, it.stepTime, it.progressTime)
            // Shows whole seconds by integer division; for example, a delta of -12500 prints -12s.
            it.stepTime.text = "${if (delta >= 0) "+" else "-"}${abs(delta) / 1000}s"
            it.progressTime.text =
                "${mNewPosition.millisToFormattedDuration()}/${duration.millisToFormattedDuration()}"
        }
    }

    private fun onVolumeSlide(percent: Float) {
        if (mStartVolume < 0) {
            mStartVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
        }
        // Example: start 5, max 15, percent 0.4 gives 5 + 6 = 11. The sum is truncated first, then
        // clamped to 0..max.
        val volume = (mStartVolume + percent * mMaxVolume).toInt().coerceIn(0, mMaxVolume)
        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0)
        mGestureBinding?.let {
            setBoxVisible(true, it.volumeContainer, it.volumeIcon, it.volumeText)
            // Integer percentage: 11 * 100 / 15 = 73. A stream max of 0 shows 0% instead of
            // dividing by zero.
            it.volumeText.text = "${if (mMaxVolume > 0) volume * 100 / mMaxVolume else 0}%"
        }
    }

    private fun onBrightnessSlide(percent: Float) {
        val activity = findActivity() ?: return
        val attributes = activity.window.attributes
        if (mStartBrightness < 0) {
            // A negative window brightness means the window follows the system setting; in that
            // case the slide starts from 0.5.
            mStartBrightness = if (attributes.screenBrightness < 0) 0.5f else attributes.screenBrightness
        }
        attributes.screenBrightness = (mStartBrightness + percent).coerceIn(0.01f, 1f)
        activity.window.attributes = attributes
        mGestureBinding?.let {
            setBoxVisible(true, it.brightnessContainer, it.brightnessIcon, it.brightnessText)
            it.brightnessText.text = "${(attributes.screenBrightness * 100).toInt()}%"
        }
    }

    /**
     * 封面视图由应用上下文创建，亮度要从播放器所在的页面取窗口
     */
    private fun findActivity(): Activity? {
        // Walks from the parent's context down through ContextWrapper base contexts until it
        // reaches an Activity. If the view has no parent, or no Activity is in the chain,
        // brightness stays unchanged.
        var context = (view.parent as? View)?.context
        while (context is ContextWrapper) {
            if (context is Activity) {
                return context
            }
            context = context.baseContext
        }
        return null
    }

    private fun hideBoxes() {
        mGestureBinding?.let {
            setBoxVisible(false, it.volumeContainer, it.volumeIcon, it.volumeText)
            setBoxVisible(false, it.brightnessContainer, it.brightnessIcon, it.brightnessText)
            setBoxVisible(false, it.forwardContainer, it.stepTime, it.progressTime)
        }
    }

    private fun setBoxVisible(show: Boolean, vararg views: View) {
        views.forEach { it.visibility = if (show) View.VISIBLE else View.GONE }
    }
}
