/*
 * Prompts a user who is not logged in to log in, on a repeating cycle while the player is full
 * screen. scheduleReshow hides the cover and, in full screen without login, waits 300000 ms before
 * calling showTipIfIdle. That shows the tip only if playback is smooth and the "cover_menu"
 * controller is hidden, and otherwise reschedules. A shown tip counts down 15 one-second steps,
 * then hideTip starts the wait again. Attaching, login events, window changes and new data sources
 * all restart the cycle, and one shared handler holds every pending timer.
 */
package com.daltatra.android.tv.video.cover

import android.content.Context
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import com.blankj.utilcode.util.StringUtils
import com.brilerex.android.tv.activity.ui.LoginActivity
import com.daltatra.android.tv.databinding.LayoutLoginTipCoverBinding
import com.brilerex.android.tv.event.LoginEvent
import com.brilerex.android.tv.utils.GlobalValue
import com.kk.taurus.playerbase.event.OnPlayerEventListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import tv.ifvod.classic.R

class LoginTipCover(context: Context) : VideoCoverBase(context) {

    private var binding: LayoutLoginTipCoverBinding? = null

    private val redisplayDelayMs = 300000L
    private val countDownStart = 15
    private var countDownValue = -1

    /**
     * If the menu receiver is absent or its controller is visible, the tip is not shown and the
     * wait starts over.
     */
    private fun showTipIfIdle() {
        if (isPlayingSmoothly()) {
            (receiverGroup.getReceiver("cover_menu") as VideoCoverBase?)?.let { menu ->
                if (!menu.isControllerVisible()) {
                    setCoverVisibility(View.VISIBLE)
                    binding?.detailButtonTip?.requestFocus()
                    // The count restarts from 15 each time the tip appears.
                    countDownValue = countDownStart
                    startTipCountDown()
                    return
                }
            }
        }
        scheduleReshow()
    }

    private fun scheduleReshow() {
        // Clearing cancels both a pending reshow and a running countdown, so only one timer chain
        // exists.
        handler.removeCallbacksAndMessages(null)
        setCoverVisibility(View.GONE)
        // In windowed mode or when logged in, nothing is posted; the tip stays hidden until
        // another event calls this again.
        if (!isFullScreen()) return
        if (!GlobalValue.isLogin()) {
            handler.postDelayed({ showTipIfIdle() }, redisplayDelayMs)
        }
    }

    private fun startTipCountDown() {
        binding?.countDown?.text = Html.fromHtml(StringUtils.getString(R.string.login_tip_count, countDownValue))
        handler.postDelayed(countDownRunnable, 1000L)
    }

    private val countDownRunnable = Runnable {
        // Example from 15: the tip shows 15, later ticks show 14 down to 1, and the tick that
        // reaches 0 hides it, so it stays visible about 15 seconds.
        countDownValue--
        if (countDownValue > 0) {
            startTipCountDown()
        } else {
            hideTip()
        }
    }

    override fun getCoverLevel(): Int = 64

    fun hideTip() {
        handler.removeCallbacksAndMessages(null)
        setCoverVisibility(View.GONE)
        // scheduleReshow clears and hides again, then starts the next wait.
        scheduleReshow()
    }

    /**
     * Subscribes to window changes so they reach onValueUpdate.
     */
    override fun getEventKeys() = arrayOf("event_window_change")

    override fun onCoverAttachedToWindow() {
        super.onCoverAttachedToWindow()
        // Registered only while attached, so login events are received only then.
        EventBus.getDefault().register(this)
        hideTip()
    }

    override fun onCoverDetachedToWindow() {
        EventBus.getDefault().unregister(this)
        handler.removeCallbacksAndMessages(null)
        super.onCoverDetachedToWindow()
    }

    override fun onCreateCoverView(context: Context): View {
        binding = LayoutLoginTipCoverBinding.inflate(LayoutInflater.from(context))
        binding!!.detailButtonTip.setOnClickListener {
            // Opening login does not hide the tip; that happens when a LoginEvent arrives, and
            // once logged in no new reshow is posted.
            context?.let { LoginActivity.loginStartActivity(it, null, true) }
        }
        return binding!!.root
    }

    override fun onErrorEvent(eventCode: Int, bundle: Bundle?) {
    }

    /**
     * Runs on the main thread because hideTip touches views and the handler.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(event: LoginEvent) {
        hideTip()
    }

    override fun onPlayerEvent(eventCode: Int, bundle: Bundle?) {
        when (eventCode) {
            // a new data source was set: restart the waiting period
            OnPlayerEventListener.PLAYER_EVENT_ON_DATA_SOURCE_SET -> scheduleReshow()
        }
    }

    override fun onReceiverEvent(eventCode: Int, bundle: Bundle?) {
    }

    override fun onValueUpdate(key: String?, value: Any?) {
        super.onValueUpdate(key, value)
        when (key) {
            "event_window_change" -> scheduleReshow()
        }
    }
}
