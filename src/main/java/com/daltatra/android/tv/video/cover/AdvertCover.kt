/*
 * Shows an advert overlay on the player with a remaining-seconds counter and a detail tip. The
 * counter is driven two ways: by the player's timer updates, which show the remaining playback
 * seconds, and by a handler countdown started on error events or when "event_error_status" turns
 * true. That countdown ticks once a second from countDownSeconds and posts CountDownFinishEvent
 * once it passes zero. Group values carry state between receivers: "error_time" sets the countdown
 * length, "data_source" holds the current DataSource, and "event_advert_detail", set by the tip
 * click, opens the advert stored in that source's tag.
 */
package com.daltatra.android.tv.video.cover

import android.content.Context
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.i0_2
import com.daltatra.android.tv.activity.model.AdvertModel
import com.daltatra.android.tv.databinding.LayoutAdvertInfoBinding
import com.daltatra.android.tv.utils.AdvertClickHandler
import com.kk.taurus.playerbase.entity.DataSource
import com.kk.taurus.playerbase.player.OnTimerUpdateListener
import event.CountDownFinishEvent
import org.greenrobot.eventbus.EventBus
import tv.ifvod.classic.R
import window.WindowChangeEvent

/**
 * 播放器广告封面
 */
class AdvertCover(context: Context) : VideoCoverBase(context), OnTimerUpdateListener {

    private var binding: LayoutAdvertInfoBinding? = null

    private var countDownSeconds = 20
    /**
     * -1 is the "not counting" sentinel read by isCounting; only the final tick sets it back, so
     * after stopCountDown the elapsed value is kept.
     */
    private var elapsedSeconds = -1

    val isCounting: Boolean
        get() = elapsedSeconds != -1

    private fun stopCountDown() {
        // Clears every callback on the shared handler, not only tickRunnable; because
        // elapsedSeconds is left as is, a later startCountDown resumes instead of restarting.
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * The ad tag takes the values as left/top margins, while the detail tip and top tip container
     * take the same values as right/bottom margins.
     */
    private fun setTipMargins(leftMargin: Int, topMargin: Int) {
        (binding?.adTag?.layoutParams as ConstraintLayout.LayoutParams?)?.let { lp ->
            lp.leftMargin = leftMargin
            lp.topMargin = topMargin
            // Assigning layoutParams again makes the view request a new layout; changing lp alone
            // would not.
            binding?.adTag?.layoutParams = lp
        }
        (binding?.detailButtonTip?.layoutParams as ConstraintLayout.LayoutParams?)?.let { lp ->
            lp.rightMargin = leftMargin
            lp.bottomMargin = topMargin
            binding?.detailButtonTip?.layoutParams = lp
        }
        (binding?.topTipContainer?.layoutParams as ConstraintLayout.LayoutParams?)?.let { lp ->
            lp.rightMargin = leftMargin
            lp.bottomMargin = topMargin
            binding?.topTipContainer?.layoutParams = lp
        }
    }

    /**
     * Windowed mode hides the VIP tip and uses 10f margins with the focus text; full screen shows
     * the VIP tip and uses 60f/30f margins with the detail text.
     */
    private fun updateTipLayout() {
        if (!isFullScreen) {
            binding?.buyVipButtonTip?.visibility = View.GONE
            val margin = i0_2.a(10f)
            setTipMargins(margin, margin)
            binding?.detailButtonTip?.text = Html.fromHtml(StringUtils.getString(R.string.player_focus_tip))
        } else {
            binding?.buyVipButtonTip?.visibility = View.VISIBLE
            setTipMargins(i0_2.a(60f), i0_2.a(30f))
            binding?.detailButtonTip?.text = Html.fromHtml(StringUtils.getString(R.string.ad_detail_button_tip))
        }
        // The detail tip is hidden only while counting in full screen.
        if (isCounting && isFullScreen) {
            binding?.detailButtonTip?.visibility = View.GONE
        } else {
            binding?.detailButtonTip?.visibility = View.VISIBLE
        }
    }

    /**
     * Example with countDownSeconds 20 and elapsed 0: the start shows 20, each tick increments,
     * and the 20th tick shows 0; the 21st finds 21 > 20, resets to -1 and posts the finish event.
     */
    private val tickRunnable = Runnable {
        if (elapsedSeconds + 1 <= countDownSeconds) {
            elapsedSeconds += 1
            binding?.fullCountDown?.text = (countDownSeconds - elapsedSeconds).toString()
            scheduleTick()
        } else {
            elapsedSeconds = -1
            EventBus.getDefault().post(CountDownFinishEvent())
        }
    }

    private fun scheduleTick() = handler.postDelayed(tickRunnable, 1000L)

    /**
     * Clearing first keeps a single tick chain if this is called repeatedly; only a stopped
     * countdown (-1) starts again from zero.
     */
    private fun startCountDown() {
        stopCountDown()
        if (elapsedSeconds == -1) elapsedSeconds = 0
        binding?.fullCountDown?.text = (countDownSeconds - elapsedSeconds).toString()
        scheduleTick()
    }

    override fun getCoverEventKeys() = arrayOf(
        "event_window_focus",
        "event_advert_detail",
        "error_time",
        "event_error_status"
    )

    /**
     * Every error event hides the detail tip, shows the cover and starts or resumes the countdown.
     */
    override fun onErrorEvent(eventCode: Int, bundle: Bundle?) {
        binding?.detailButtonTip?.visibility = View.GONE
        setCoverVisibility(View.VISIBLE)
        startCountDown()
    }

    override fun onCoverAttachedToWindow() {
        super.onCoverAttachedToWindow()
        setCoverVisibility(View.VISIBLE)
    }

    override fun onCoverDetachedToWindow() {
        super.onCoverDetachedToWindow()
        setCoverVisibility(View.GONE)
    }

    override fun onCreateCoverView(context: Context): View {
        binding = LayoutAdvertInfoBinding.inflate(LayoutInflater.from(context)).also { b ->
            b.detailButtonTip.text = Html.fromHtml(StringUtils.getString(R.string.player_focus_tip))
            b.buyVipButtonTip.text = Html.fromHtml(StringUtils.getString(R.string.buy_vip_button_tip))
            // In full screen the click only sets a flag; the opening happens in the
            // "event_advert_detail" branch of onValueUpdate.
            b.detailButtonTip.setOnClickListener {
                if (isFullScreen) {
                    groupValue.putBoolean("event_advert_detail", true)
                }
            }
        }
        return binding!!.root
    }

    override fun onReceiverEvent(eventCode: Int, bundle: Bundle?) {}

    override fun onPlayerEvent(eventCode: Int, bundle: Bundle?) {
        when (eventCode) {
            // show the whole duration in seconds and reveal the cover
            -99018 -> {
                // Falls back to 0 without a state getter; integer division truncates, so 95500 ms
                // shows 95.
                binding?.fullCountDown?.text = ((playerStateGetter?.duration ?: 0L) / 1000).toString()
                setCoverVisibility(View.VISIBLE)
            }
            // a new data source was set: keep it in the group values
            -99001 -> {
                // bundle!! throws if this event arrives without a bundle.
                val dataSource = bundle!!.getSerializable("serializable_data") as DataSource?
                groupValue.putObject("data_source", dataSource)
            }
            -99016 -> setCoverVisibility(View.GONE)
        }
    }

    override fun onReceiverUnBind() {
        handler.removeCallbacksAndMessages(null)
        super.onReceiverUnBind()
    }

    override fun onTimerUpdate(current: Long, duration: Long, bufferPercentage: Long) {
        // Example: duration 30000 and current 12400 give 17. This writes the same view as the
        // countdown, so the last writer wins.
        binding?.fullCountDown?.text = ((duration - current) / 1000).toString()
    }

    override fun onValueUpdate(key: String?, value: Any?) {
        super.onValueUpdate(key, value)
        when (key) {
            "event_window_focus" -> if (value is Boolean) {
                // The tip shows when in full screen or when focus is gained, unless counting;
                // losing focus in windowed mode hides it.
                if (isFullScreen || value) {
                    if (!isCounting) binding?.detailButtonTip?.visibility = View.VISIBLE
                    else binding?.detailButtonTip?.visibility = View.GONE
                } else {
                    binding?.detailButtonTip?.visibility = View.GONE
                }
            }
            "event_window_change" -> if (value is WindowChangeEvent) updateTipLayout()
            "error_time" -> if (value is Int) countDownSeconds = value
            "event_error_status" -> if (value is Boolean) {
                if (value) startCountDown() else stopCountDown()
            }
            "event_advert_detail" -> {
                val source = groupValue.get("data_source") as DataSource?
                if (source?.tag != null && source.tag is AdvertModel) {
                    AdvertClickHandler.open(context, source.tag as AdvertModel)
                }
                groupValue.removeValue("event_advert_detail")
            }
        }
    }
}
