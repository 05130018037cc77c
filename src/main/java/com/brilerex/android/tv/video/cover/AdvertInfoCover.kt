/*
 * Shows an advert overlay on the player, with a countdown of the advert's remaining seconds, a
 * detail button tip and a buy-VIP tip whose layout switches between small window and full screen.
 * Player events control whether the overlay is visible and set the countdown text, and timer
 * updates refresh the seconds left. On an error, a main-looper handler ticks once a second and
 * counts mCountTime up to mErrorTime, then posts ErrorFinishEvent on the EventBus. Group values
 * can pause, resume or resize that countdown. An mCountTime of -1 means no error countdown is
 * running, and isErrorShow reads that to hide the detail tip.
 */
package com.brilerex.android.tv.video.cover

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.StringUtils
import com.brilerex.android.tv.R
import com.brilerex.android.tv.activity.model.AdvertModel
import com.brilerex.android.tv.databinding.LayoutAdvertInfoBinding
import com.brilerex.android.tv.event.ErrorFinishEvent
import com.brilerex.android.tv.utils.AdvertJump
import com.brilerex.android.tv.video.VideoStatus
import com.kk.taurus.playerbase.entity.DataSource
import com.kk.taurus.playerbase.event.OnPlayerEventListener
import com.kk.taurus.playerbase.player.OnTimerUpdateListener
import org.greenrobot.eventbus.EventBus

class AdvertInfoCover(context: Context) : BaseStateCover(context), OnTimerUpdateListener {
    /**
     * Seconds elapsed in the error countdown. The value -1 means no countdown, and isErrorShow
     * depends on that sentinel.
     */
    var mCountTime = -1
    /**
     * Length of the error countdown in seconds. It is replaced whenever the "error_time" group
     * value arrives as an Int.
     */
    var mErrorTime = 20
    val countMsg = 1000
    var mAdvertBinding: LayoutAdvertInfoBinding? = null
    /**
     * Each tick adds one to mCountTime and schedules the next tick a second later. With mErrorTime
     * 20 the text reads 20 at the start, 19 after the first tick and 0 after the twentieth. The
     * twenty-first tick exceeds 20, so it resets and posts the event without scheduling another
     * tick, which ends the chain.
     */
    val mHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            mCountTime++
            if (mCountTime > mErrorTime) {
                // Resetting before posting means isErrorShow is already false when the event is
                // handled.
                mCountTime = -1
                EventBus.getDefault().post(ErrorFinishEvent())
            } else {
                mAdvertBinding?.fullCountDown?.text =
                    (mErrorTime - mCountTime).toString()
                sendEmptyMessageDelayed(countMsg, 1000)
            }
        }
    }

    override fun onReceiverEvent(eventCode: Int, bundle: Bundle?) {

    }

    override fun onPlayerEvent(eventCode: Int, bundle: Bundle?) {
        when (eventCode) {
            // keep the new data source in the group value
            OnPlayerEventListener.PLAYER_EVENT_ON_DATA_SOURCE_SET -> {
                // The bundle must be non-null here or !! throws. Storing the source lets the
                // "event_advert_detail" branch read the advert tag later.
                val dataSource = bundle!!.getSerializable("serializable_data") as DataSource?
                groupValue.putObject("data_source", dataSource)
            }
            // show the cover with the full advert length
            OnPlayerEventListener.PLAYER_EVENT_ON_PREPARED -> {
                // The duration is in milliseconds and is shown as whole seconds. If there is no
                // state getter, the text shows 0.
                mAdvertBinding?.fullCountDown?.text =
                    ((playerStateGetter?.duration
                        ?: 0) / 1000).toString()
                setCoverVisibility(VISIBLE)
            }
            OnPlayerEventListener.PLAYER_EVENT_ON_PLAY_COMPLETE -> {
                setCoverVisibility(GONE)
            }
        }
    }

    /**
     * Every error hides the detail tip, shows the cover and starts or resumes the countdown.
     */
    override fun onErrorEvent(eventCode: Int, bundle: Bundle?) {
        mAdvertBinding?.detailButtonTip?.visibility = GONE
        setCoverVisibility(VISIBLE)
        startErrorCountDown()
    }

    override fun onCreateCoverView(context: Context): View {
        mAdvertBinding = LayoutAdvertInfoBinding.inflate(LayoutInflater.from(context))
        mAdvertBinding?.detailButtonTip?.text =
            Html.fromHtml(StringUtils.getString(R.string.player_focus_tip))
        mAdvertBinding?.buyVipButtonTip?.text =
            Html.fromHtml(StringUtils.getString(R.string.buy_vip_button_tip))
        // The click only has an effect in full screen. Setting the flag routes back through
        // onValueUpdate, because "event_advert_detail" is one of this cover's filter keys.
        mAdvertBinding?.detailButtonTip?.setOnClickListener {
            if (isFull) {
                groupValue.putBoolean("event_advert_detail", true)
            }
        }
        return mAdvertBinding!!.root
    }


    override fun onCoverAttachedToWindow() {
        super.onCoverAttachedToWindow()
        setCoverVisibility(VISIBLE)
    }

    override fun onCoverDetachedToWindow() {
        super.onCoverDetachedToWindow()
        setCoverVisibility(GONE)
    }

    override fun onReceiverUnBind() {
        // Dropping the pending tick stops the countdown before the receiver is detached.
        mHandler.removeMessages(countMsg)
        super.onReceiverUnBind()
    }

    /**
     * The remaining milliseconds become whole seconds, truncated. For example, duration 15000 and
     * current 3500 give 11.
     */
    override fun onTimerUpdate(current: Long, duration: Long, bufferPercentage: Long) {
        mAdvertBinding?.fullCountDown?.text =
            ((duration - current) / 1000).toString()
    }

    override fun onValueUpdate(key: String?, value: Any?) {
        // The base class handles its own window-change key first.
        super.onValueUpdate(key, value)
        when (key) {
            "event_window_change" -> {
                if (value is VideoStatus) {
                    setTips()
                }
            }
            "event_window_focus" -> {
                if (value is Boolean) {
                    // The detail tip is hidden in a small window without focus, and at any time
                    // during an error countdown. Otherwise it is shown.
                    if ((!isFull && !value) || isErrorShow) {
                        mAdvertBinding?.detailButtonTip?.visibility = GONE
                    } else {
                        mAdvertBinding?.detailButtonTip?.visibility = VISIBLE
                    }
                }
            }
            "error_time" -> {
                if (value is Int) {
                    mErrorTime = value
                }
            }
            "event_advert_detail" -> {
                // The data source saved on PLAYER_EVENT_ON_DATA_SOURCE_SET carries the advert as
                // its tag, and only an AdvertModel tag triggers the jump.
                val dataSource =
                    groupValue.get("data_source") as DataSource?
                val advert = dataSource?.tag
                if (advert is AdvertModel) {
                    AdvertJump.advertJumpCheck(context, advert)
                }
                // Clears the flag once it has been handled.
                groupValue.removeValue("event_advert_detail")
            }
            "event_error_status" -> {
                if (value is Boolean) {
                    if (value) {
                        // True starts or resumes the countdown. False pauses it and keeps
                        // mCountTime, so a resume continues from the same second.
                        startErrorCountDown()
                    } else {
                        pauseErrorCountDown()
                    }
                }
            }
        }
    }

    /**
     * These keys are added after the window-change key that the base class always includes.
     */
    override fun getFilterKeys(): Array<String> {
        return listOf(
            "event_window_focus",
            "event_advert_detail",
            "error_time",
            "event_error_status"
        ).toTypedArray()
    }

    /**
     * In a small window this hides the VIP tip, uses 10dp margins and shows the focus tip text. In
     * full screen it shows the VIP tip, uses 60dp horizontal and 30dp vertical margins and shows
     * the advert detail text.
     */
    private fun setTips() {
        val isFull = isFull
        if (!isFull) {
            mAdvertBinding?.buyVipButtonTip?.visibility = GONE
            var dp = SizeUtils.dp2px(10f)
            setTipMargin(dp, dp)

            mAdvertBinding?.detailButtonTip?.text =
                Html.fromHtml(StringUtils.getString(R.string.player_focus_tip))
        } else {
            mAdvertBinding?.buyVipButtonTip?.visibility = VISIBLE
            setTipMargin(SizeUtils.dp2px(60f), SizeUtils.dp2px(30f))

            mAdvertBinding?.detailButtonTip?.text =
                Html.fromHtml(StringUtils.getString(R.string.ad_detail_button_tip))
        }
        // During an error countdown the detail tip is hidden only in full screen.
        if (isErrorShow && isFull) {
            mAdvertBinding?.detailButtonTip?.visibility = GONE
        } else {
            mAdvertBinding?.detailButtonTip?.visibility = VISIBLE
        }
    }

    /**
     * The adTag gets left and top margins, while the detail tip and top tip container get right
     * and bottom margins. Assigning the params back makes each view lay out with the new margins.
     */
    private fun setTipMargin(leftOrRight: Int, topOrBottom: Int) {
        (mAdvertBinding?.adTag?.layoutParams as ConstraintLayout.LayoutParams?)?.let {
            it.leftMargin = leftOrRight
            it.topMargin = topOrBottom
            mAdvertBinding?.adTag?.layoutParams = it
        }
        (mAdvertBinding?.detailButtonTip?.layoutParams as ConstraintLayout.LayoutParams?)?.let {
            it.rightMargin = leftOrRight
            it.bottomMargin = topOrBottom
            mAdvertBinding?.detailButtonTip?.layoutParams = it
        }

        (mAdvertBinding?.topTipContainer?.layoutParams as ConstraintLayout.LayoutParams?)?.let {
            it.rightMargin = leftOrRight
            it.bottomMargin = topOrBottom
            mAdvertBinding?.topTipContainer?.layoutParams = it
        }
    }

    private fun startErrorCountDown() {
        // Removing any pending tick first ensures that repeated calls never run two tick chains at
        // once.
        pauseErrorCountDown()
        // A paused countdown keeps its count and resumes from there. Only a fresh countdown starts
        // from zero.
        if (mCountTime == -1) {
            mCountTime = 0
        }
        mAdvertBinding?.fullCountDown?.text =
            (mErrorTime - mCountTime).toString()
        mHandler.sendEmptyMessageDelayed(countMsg, 1000)
    }

    private fun pauseErrorCountDown() {
        mHandler.removeMessages(countMsg)
    }

    val isErrorShow: Boolean
        get() = mCountTime != -1
}
