/*
 * Overlay cover for the video player that shows short-lived text tips (top, bottom, center and a
 * title-change box) plus a focus hint, driven by player events, receiver events and shared group
 * values. Player events write or clear the stored "event_center_tip" value, and onValueUpdate
 * turns changed keys into visible tips. Top, bottom and title tips are hidden by one delayed
 * runnable on the cover's handler, which calls refreshCenterTip after five seconds. Because
 * handler.removeCallbacksAndMessages(null) drops all pending work, showing a center tip also
 * cancels any pending hide. Tip margins follow full-screen mode and controller visibility.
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
import com.blankj.utilcode.util.u_2
import com.daltatra.android.tv.activity.model.ClarityModel
import com.daltatra.android.tv.databinding.LayoutInfoCoverBinding
import com.daltatra.android.tv.fragment.model.VideoModel
import com.daltatra.android.tv.utils.CountFormatter
import com.daltatra.android.tv.utils.UserManager
import tv.ifvod.classic.R
import window.WindowChange

class InfoCover(context: Context) : VideoCoverBase(context) {

    /**
     * Set in onCreateCoverView and null before it, so every view access goes through a null-safe
     * call.
     */
    private var binding: LayoutInfoCoverBinding? = null

    private val delayMillis = 5000L
    /**
     * Set by receiver event 8001; in full screen a visible controller raises the bottom tip above
     * it.
     */
    private var controllerVisible = false
    /**
     * Runs refreshCenterTip, not just hideTips, so after the delay the side tips go and the stored
     * center tip comes back if the player state allows it.
     */
    private val hideRunnable = Runnable { runHideTips(this) }

    override fun onCoverAttachedToWindow() {
        super.onCoverAttachedToWindow()
        setCoverVisibility(View.VISIBLE)
        // While playing, visible tips get the five-second hide; otherwise the center tip is
        // refreshed at once.
        if (playerStateGetter?.isPlaying == true) {
            scheduleHideTips()
        } else {
            refreshCenterTip()
        }
    }

    override fun onCoverDetachedToWindow() {
        setCoverVisibility(View.GONE)
        // Drops a pending hideRunnable so it cannot touch the views after detach.
        handler.removeCallbacksAndMessages(null)
        super.onCoverDetachedToWindow()
    }

    override fun onCreateCoverView(context: Context): View {
        val inflater = LayoutInflater.from(context)
        val infoCoverBinding = LayoutInfoCoverBinding.inflate(inflater)
        binding = infoCoverBinding
        infoCoverBinding.run {
            // The string resource holds markup, which Html.fromHtml renders as styled text.
            focusTip.text = Html.fromHtml(StringUtils.getString(R.string.player_focus_tip))
        }
        return infoCoverBinding.root
    }

    override fun getCoverLevel(): Int {
        return levelMedium(20)
    }

    override fun getEventKeys(): Array<String> {
        return arrayOf(
            "event_top_tip", "event_bottom_tip", "event_window_focus", "event_play_speed",
            "event_center_tip", "event_show_failed", "event_set_title", "event_menu_data", "event_tv_set_playing"
        )
    }

    override fun onPlayerEvent(eventCode: Int, bundle: Bundle?) {
        when (eventCode) {
            -99010 -> {
                // Only the center tip is hidden here; its stored text stays in groupValue.
                binding?.centerTip?.visibility = View.GONE
            }

            -99016 -> {
                // Stores an end-of-play message built from the data source title, then hides the
                // side tips; the center tip is left to the value update.
                if (!isSpecialVideo) {
                    groupValue.putString(
                        "event_center_tip",
                        StringUtils.getString(R.string.play_end_tip, dataSource?.title)
                    )
                    hideTips()
                }
            }

            -99001 -> {
                // Clears tips left from the previous source, so refreshCenterTip finds no stored
                // center tip and only hides views.
                groupValue.removeValue("event_bottom_tip")
                groupValue.removeValue("event_top_tip")
                groupValue.removeValue("event_center_tip")
                if (!isSpecialVideo) {
                    refreshCenterTip()
                }
            }
        }
    }

    override fun onErrorEvent(eventCode: Int, bundle: Bundle?) {
        setCoverVisibility(View.GONE)
    }

    override fun onReceiverEvent(eventCode: Int, bundle: Bundle?) {
        when (eventCode) {
            8001 -> {
                // A missing bundle or key counts as a hidden controller.
                controllerVisible = bundle?.getBoolean("controller_state") ?: false
                updateTipMargins()
            }
        }
    }

    override fun onValueUpdate(key: String?, value: Any?) {
        super.onValueUpdate(key, value)
        when (key) {
            "event_top_tip" -> {
                if (value is CharSequence) {
                    showTopTip(value)
                    // Each top tip is consumed: the key is removed once shown, so no stale text
                    // stays stored.
                    groupValue.removeValue("event_top_tip")
                }
            }

            "event_bottom_tip" -> {
                if (value is CharSequence) {
                    showBottomTip(value)
                    groupValue.removeValue("event_bottom_tip")
                }
            }

            "event_show_failed" -> {
                setCoverVisibility(View.GONE)
            }

            "event_window_focus" -> {
                if (value is Boolean) {
                    // The Boolean itself is not used; updateFocusTip reads the focus flag back
                    // from groupValue.
                    updateFocusTip()
                }
            }

            "event_play_speed" -> {
                if (value is Float) {
                    showBottomTip(StringUtils.getString(R.string.speed_change, u_2.c(value, 2)))
                }
            }

            "event_menu_data" -> {
                // VIP users return early, so the VIP clarity tip keeps whatever visibility it
                // already had.
                if (UserManager.isVip()) {
                    return
                }
                // A null list leaves run early. Only the first element's type is checked; for
                // example, two ClarityModel entries with isVip false and true make the tip
                // VISIBLE.
                if (value is List<*>?) run {
                    val value2 = value ?: return@run
                    if (value2.isNotEmpty() && value2[0] is ClarityModel) {
                        // Show the VIP clarity tip only when some clarity option requires VIP
                        binding?.vipClarityTip?.visibility =
                            if (value2.any { it is ClarityModel && it.isVip == true }) View.VISIBLE else View.GONE
                    }
                }
            }

            "event_set_title" -> {
                // Applies only to videoType 101. An empty title cancels the pending hide and
                // refreshes the center tip now. A non-empty title shows the change box and
                // restarts the five-second hide.
                if (value is String && dataSource?.videoType == 101) {
                    if (value.isEmpty()) {
                        handler.removeCallbacksAndMessages(null)
                        refreshCenterTip()
                    } else {
                        binding?.vipClarityTip?.visibility = View.GONE
                        setCoverVisibility(View.VISIBLE)
                        binding?.changeTipContainer?.visibility = View.VISIBLE
                        binding?.changeTitle?.text = value
                        scheduleHideTips()
                    }
                }
            }

            "event_tv_set_playing" -> {
                if (value is VideoModel) {
                    binding?.changeTips?.text = CountFormatter.formatCount(value.onLine)
                }
            }

            "event_window_change" -> {
                if (value is WindowChange) {
                    updateFocusTip()
                    updateTipMargins()
                }
            }

            "event_center_tip" -> {
                if (value is CharSequence) {
                    showCenterTip(value)
                }
            }
        }
    }

    private fun updateTipMargins() {
        // Nullable casts mean a missing binding gives null params, so the later assignments do
        // nothing.
        val bottomParams = binding?.bottomTip?.layoutParams as ConstraintLayout.LayoutParams?
        val topParams = binding?.topTip?.layoutParams as ConstraintLayout.LayoutParams?
        if (!isFullScreen) {
            // Windowed mode insets both tips by i0_2.a(10f). Full screen uses i0_2.a(60f) and
            // i0_2.a(30f), and lifts the bottom tip to i0_2.a(140f) while the controller is
            // visible.
            val margin10 = i0_2.a(10f)
            bottomParams?.leftMargin = margin10
            bottomParams?.bottomMargin = margin10
            topParams?.rightMargin = margin10
            topParams?.topMargin = margin10
        } else {
            val margin60 = i0_2.a(60f)
            val margin30 = i0_2.a(30f)
            if (controllerVisible) {
                bottomParams?.leftMargin = margin60
                bottomParams?.bottomMargin = i0_2.a(140f)
            } else {
                bottomParams?.leftMargin = margin60
                bottomParams?.bottomMargin = margin30
            }
            topParams?.rightMargin = margin60
            topParams?.topMargin = margin30
        }
        // Params are assigned back so the views apply the changed margins.
        binding?.topTip?.layoutParams = topParams
        binding?.bottomTip?.layoutParams = bottomParams
    }

    private fun refreshCenterTip() {
        // The stored center tip is shown only in player states 6 or -1; any other state hides it.
        // Side tips are hidden in every case.
        if (playerStateGetter?.state == 6 || playerStateGetter?.state == -1) {
            val tipStr = groupValue.getString("event_center_tip")
            if (tipStr != null) {
                showCenterTip(tipStr)
            }
        } else {
            binding?.centerTip?.visibility = View.GONE
        }
        hideTips()
    }

    private fun scheduleHideTips() {
        // Clearing first keeps at most one pending hide, so each new tip restarts the full five
        // seconds.
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed(hideRunnable, delayMillis)
    }

    private fun hideTips() {
        val b = binding
        if (null == b) {
            return
        }
        // centerTip is left alone here; refreshCenterTip decides its visibility.
        b.topTip.visibility = View.GONE
        b.bottomTip.visibility = View.GONE
        b.changeTipContainer.visibility = View.GONE
        b.changeCenterTip.visibility = View.GONE
    }

    private fun runHideTips(infoView: InfoCover) {
        infoView.refreshCenterTip()
    }

    private fun showTopTip(tip: CharSequence?) {
        if (tip.isNullOrEmpty()) {
            binding?.topTip?.visibility = View.GONE
        } else {
            binding?.topTip?.visibility = View.VISIBLE
            binding?.topTip?.text = tip
            scheduleHideTips()
        }
    }

    private fun showCenterTip(tip: CharSequence?) {
        // This also cancels the pending hide, so side tips now on screen stay until another
        // scheduleHideTips.
        handler.removeCallbacksAndMessages(null)
        binding?.centerTip?.text = tip
        binding?.centerTip?.visibility = View.VISIBLE
    }

    private fun showBottomTip(value: CharSequence?) {
        if (value.isNullOrEmpty()) {
            binding?.bottomTip?.visibility = View.GONE
        } else {
            binding?.bottomTip?.visibility = View.VISIBLE
            binding?.bottomTip?.text = value
            scheduleHideTips()
        }
    }

    private fun hasPlayableSource(): Boolean {
        // States -1 and 0 count as not playable whatever the data holds; otherwise the source
        // needs non-empty data.
        if (playerState == -1 || playerState == 0) {
            return false
        }
        return dataSource?.data?.isNotEmpty() == true
    }

    private fun updateFocusTip() {
        if (hasPlayableSource()) {
            setCoverVisibility(View.VISIBLE)
        } else {
            setCoverVisibility(View.GONE)
        }
        val playType = groupValue.getInt("event_play_type", -1)
        val windowFocused = groupValue.getBoolean("event_window_focus")
        // The focus hint shows only for play types 0 to 2, outside full screen, with window focus.
        // A missing play type defaults to -1 and keeps the hint hidden.
        if (playType in listOf(0, 1, 2) && !isFullScreen && windowFocused) {
            binding?.focusTip?.visibility = View.VISIBLE
        } else {
            binding?.focusTip?.visibility = View.GONE
        }
    }
}
