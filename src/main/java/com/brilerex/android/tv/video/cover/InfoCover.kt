/*
 * Shows timed top and bottom tips, a lasting center tip and a focus hint over the player, driven
 * by player events and shared group values. Other receivers put CharSequence values under the tip
 * keys, and onValueUpdate shows them; top and bottom tip keys are then removed from the group
 * values. Each top or bottom tip cancels the single shared hideRunnable and posts it again, so
 * only the latest tip's three-second timer runs. hideAll keeps the stored center tip on screen in
 * state 6 or -1, and detaching drops every pending callback.
 */
package com.brilerex.android.tv.video.cover

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.NumberUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.StringUtils
import com.brilerex.android.tv.R
import com.brilerex.android.tv.databinding.LayoutInfoCoverBinding
import com.brilerex.android.tv.video.VideoStatus
import com.kk.taurus.playerbase.event.OnPlayerEventListener

open class InfoCover(context: Context) : BaseStateCover(context) {
    /**
     * Set in onCreateCoverView and null before that, so every view access goes through safe calls.
     */
    var mBinding: LayoutInfoCoverBinding? = null

    /**
     * Last controller visibility reported by PRIVATE_EVENT_CONTROLLER_SHOW; setBottomMargin reads
     * it to lift the bottom tip above the controller in full screen.
     */
    private var isControllerShow = false

    /**
     * Main-looper handler, so hideRunnable touches views on the UI thread. removeCallbacks only
     * works because hideRunnable is one shared instance.
     */
    private val mHandler = Handler(Looper.getMainLooper())
    private val DELAY_HIDE = 3000L

    private val hideRunnable = Runnable {
        hideAll()
    }

    override fun onReceiverEvent(eventCode: Int, bundle: Bundle?) {
        when (eventCode) {
            // controller shown or hidden
            CoverKey.PRIVATE_EVENT_CONTROLLER_SHOW -> {
                // A null bundle or a missing key counts as hidden.
                isControllerShow =
                    bundle?.getBoolean("controller_state")
                        ?: false
                setBottomMargin()
            }
        }
    }

    override fun onErrorEvent(eventCode: Int, bundle: Bundle?) {

    }

    override fun onPlayerEvent(eventCode: Int, bundle: Bundle?) {
        setCenterInfo(eventCode)
    }

    override fun onCreateCoverView(context: Context): View {
        mBinding = LayoutInfoCoverBinding.inflate(LayoutInflater.from(context))
        return mBinding!!.root
    }

    override fun onCoverAttachedToWindow() {
        super.onCoverAttachedToWindow()
        setCoverVisibility(View.VISIBLE)
        // While playing, the tips get the normal timed hide; otherwise they are hidden at once,
        // which in state 6 or -1 shows the stored center tip again.
        if (playerStateGetter?.isPlaying == true) {
            mHandler.postDelayed(hideRunnable, DELAY_HIDE)
        } else {
            hideAll()
        }
        mBinding?.focusTip?.text =
            Html.fromHtml(StringUtils.getString(R.string.player_focus_tip));
    }

    override fun onCoverDetachedToWindow() {
        setCoverVisibility(View.GONE)
        // Passing null clears every pending hideRunnable, so hideAll cannot run after the cover is
        // detached.
        mHandler.removeCallbacksAndMessages(null)
        super.onCoverDetachedToWindow()
    }

    private fun setCenterInfo(eventCode: Int) {
        when (eventCode) {
            OnPlayerEventListener.PLAYER_EVENT_ON_PLAY_COMPLETE -> {
                // Stored under event_center_tip so that hideAll can restore the end message later,
                // even after the center view was hidden.
                groupValue.putString(
                    "event_center_tip",
                    StringUtils.getString(R.string.play_end_tip, mDataSource?.title)
                )
                hideTips()
            }
            OnPlayerEventListener.PLAYER_EVENT_ON_BUFFERING_START -> {
                // Only the view is hidden; any stored center tip stays and can be shown again by
                // hideAll.
                mBinding?.centerTip?.visibility = View.GONE
            }
            OnPlayerEventListener.PLAYER_EVENT_ON_DATA_SOURCE_SET -> {
                // Views are hidden first, then the stored tips are cleared, so a later hideAll
                // cannot restore a previous source's end message.
                hideAll()
                groupValue.removeValue("event_bottom_tip")
                groupValue.removeValue("event_top_tip")
                groupValue.removeValue("event_center_tip")
            }
        }
    }

    private fun hideTips() {
        mBinding?.topTip?.visibility = View.GONE
        mBinding?.bottomTip?.visibility = View.GONE
    }

    private fun hideAll() {
        // completed (6) or error (-1) state keeps the center tip visible
        if (playerStateGetter?.state == 6 ||
            playerStateGetter?.state == -1
        ) {
            // Shows the stored tip, if there is one; setCenterTip also cancels the pending hide.
            groupValue.getString("event_center_tip")?.let {
                setCenterTip(it)
            }
            hideTips()
            return
        }
        mBinding?.centerTip?.apply {
            visibility = View.GONE
            hideTips()
        } ?: run {
            hideTips()
        }
    }

    private fun setCenterTip(tip: CharSequence) {
        // Cancelling the timer keeps the center tip up until something calls hideAll; in state 6
        // or -1, hideAll leaves it visible.
        mHandler.removeCallbacks(hideRunnable)
        mBinding?.centerTip?.apply {
            text = tip
            visibility = View.VISIBLE
        }
    }

    override fun onValueUpdate(key: String?, value: Any?) {
        super.onValueUpdate(key, value)
        if (key != null) {
            when (key) {
                "event_top_tip" -> {
                    if (value is CharSequence) {
                        setTopTip(value)
                        // The key is cleared right after the tip is shown.
                        groupValue.removeValue("event_top_tip")
                    }
                }
                "event_bottom_tip" -> {
                    if (value is CharSequence) {
                        setBottomTip(value)
                        groupValue.removeValue("event_bottom_tip")
                    }
                }
                "event_play_speed" -> {
                    if (value is Float) {
                        // Example: a value of 1.5f is formatted with two fraction digits and
                        // inserted into the speed_change text. The key is not removed here.
                        setBottomTip(
                            StringUtils.getString(
                                R.string.speed_change,
                                NumberUtils.format(value, 2)
                            )
                        )
                    }
                }
                "event_center_tip" -> {
                    if (value is CharSequence) {
                        setCenterTip(value)
                    }
                }
                "event_window_focus" -> {
                    if (value is Boolean) {
                        // The Boolean itself is not used; setFocusTip reads the flag back from
                        // groupValue.
                        setFocusTip()
                    }
                }
                "event_window_change" -> {
                    if (value is VideoStatus) {
                        setFocusTip()
                        setBottomMargin()
                    }
                }
            }
        }
    }

    private fun setFocusTip() {
        val playType = groupValue.getInt("event_play_type")
        val showFocusState = groupValue.getBoolean("event_window_focus")
        // The hint shows only when not in full screen, the stored play type is not 3 and the focus
        // flag is true.
        if (playType != 3 && !isFull && showFocusState) {
            mBinding?.focusTip?.visibility = View.VISIBLE
        } else {
            mBinding?.focusTip?.visibility = View.GONE
        }
    }

    private fun setBottomMargin() {
        // Both casts yield null when the binding is absent, and the safe calls then skip every
        // margin write.
        val bottomLayoutParams = mBinding?.bottomTip?.layoutParams
                as ConstraintLayout.LayoutParams?
        val topLayoutParams = mBinding?.topTip?.layoutParams
                as ConstraintLayout.LayoutParams?
        if (isFull) {
            // In full screen, the bottom tip sits 60dp from the left and is raised 140dp while the
            // controller shows, or 30dp otherwise. The top tip always sits 60dp from the right and
            // 30dp from the top.
            val leftMarginPx = SizeUtils.dp2px(60f)
            val bottomMarginPx = SizeUtils.dp2px(30f)
            if (isControllerShow) {
                bottomLayoutParams?.leftMargin = leftMarginPx
                bottomLayoutParams?.bottomMargin = SizeUtils.dp2px(140f)
            } else {
                bottomLayoutParams?.leftMargin = leftMarginPx
                bottomLayoutParams?.bottomMargin = bottomMarginPx
            }
            topLayoutParams?.rightMargin = leftMarginPx
            topLayoutParams?.topMargin = bottomMarginPx
        } else {
            // Windowed mode uses a uniform 10dp on both tips.
            val defaultMarginPx = SizeUtils.dp2px(10f)
            bottomLayoutParams?.leftMargin = defaultMarginPx
            bottomLayoutParams?.bottomMargin = defaultMarginPx

            topLayoutParams?.rightMargin = defaultMarginPx
            topLayoutParams?.topMargin = defaultMarginPx
        }
        // Assigning layoutParams back makes the views lay out again, so the new margins take
        // effect.
        mBinding?.topTip?.layoutParams = topLayoutParams
        mBinding?.bottomTip?.layoutParams = bottomLayoutParams
    }

    private fun setTopTip(tip: CharSequence) {
        // Cancels any pending hide. A non-empty tip then starts a fresh three-second timer. When
        // the timer fires it runs hideAll, which also hides a bottom tip shown earlier.
        mHandler.removeCallbacks(hideRunnable)
        if (tip.isNullOrEmpty()) {
            mBinding?.topTip?.visibility = View.GONE
        } else {
            mBinding?.topTip?.apply {
                visibility = View.VISIBLE
                text = tip
            }
            mHandler.postDelayed(hideRunnable, DELAY_HIDE)
        }
    }

    private fun setBottomTip(tip: CharSequence) {
        // Same timing as setTopTip; an empty tip hides only the bottom view and leaves no timer
        // running.
        mHandler.removeCallbacks(hideRunnable)
        if (tip.isNullOrEmpty()) {
            mBinding?.bottomTip?.visibility = View.GONE
        } else {
            mBinding?.bottomTip?.apply {
                visibility = View.VISIBLE
                text = tip
            }
            mHandler.postDelayed(hideRunnable, DELAY_HIDE)
        }
    }

    override fun getCoverLevel(): Int {
        return levelMedium(20)
    }

    override fun getFilterKeys(): Array<String> {
        return arrayOf(
            "event_top_tip",
            "event_bottom_tip",
            "event_window_focus",
            "event_play_speed",
            "event_center_tip"
        )
    }
}
