/*
 * Provides a TV player overlay menu with a clarity grid and a barrage grid, driven entirely by
 * keyed group values. onValueUpdate registers the listener, refreshes the barrage grid, moves
 * focus on key codes, shows or hides the menu, and takes in clarity data. Clarity data comes in
 * two steps: a single ClarityModel stores the current episodeId, and a later list uses that id to
 * mark and select the default entry. Showing the menu, clicking a clarity option and every global
 * focus change all restart a ten-second timer that hides the cover.
 */
package com.daltatra.android.tv.video.cover

import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import androidx.leanback.widget.ArrayObjectAdapter
import com.daltatra.android.tv.activity.model.ClarityModel
import com.daltatra.android.tv.adapter.ItemClickBridgeAdapter
import com.daltatra.android.tv.databinding.LayoutTvMenuCoverBinding
import com.daltatra.android.tv.imp.PlayerListener
import com.daltatra.android.tv.presenter.ClarityPresenter
import com.daltatra.android.tv.widget.BaseHorizontalGridView
import tv.ifvod.classic.R

class TvMenuCover(context: Context) : VideoCoverBase(context),
    PlayerOverlay,
    ViewTreeObserver.OnGlobalFocusChangeListener {
    private lateinit var mTVBinding: LayoutTvMenuCoverBinding
    private var playerSelectedListener: PlayerListener? = null
    private var clarityAdapter: ArrayObjectAdapter? = null
    private var episodeId: Int? = null
    private var scale: Float = 1f
    private val hideDelay = 10000L // 10秒后自动隐藏

    /**
     * For example, with episodeId 7 and a list whose third entry has episodeId 7, only that entry
     * becomes default and position ends at 2. If episodeId is null, every entry is cleared and
     * position stays 0. Null or empty data only removes the title's VIP icon.
     */
    private fun updateClarityOptions(data: List<ClarityModel>?) {
        if (data != null && data.isNotEmpty()) {
            // The VIP tag appears if at least one option is VIP.
            if (data.any { it.isVip == true }) {
                mTVBinding.clarityTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_vip_tag, 0)
            } else {
                mTVBinding.clarityTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            }
            var position = 0
            data.forEachIndexed { index, model ->
                model.isDefault = episodeId != null && model.episodeId == episodeId
                if (model.isDefault == true) {
                    position = index
                }
            }
            // The adapter and its click listener are created once, and later calls only replace
            // the contents.
            if (clarityAdapter == null) {
                clarityAdapter = ArrayObjectAdapter(ClarityPresenter())
                val adapter = ItemClickBridgeAdapter(clarityAdapter!!)
                // A click reports the chosen model through callback, then starts the auto-hide
                // countdown instead of hiding at once.
                adapter.setOnItemClickListener { _, item, _, _ ->
                    callback?.onClarityChanged(item as ClarityModel)
                    hide()
                }
                mTVBinding.clarityGrid.adapter = adapter
            }
            clarityAdapter?.clear()
            clarityAdapter?.addAll(0, data)
            mTVBinding.clarityGrid.selectedPosition = position
            mTVBinding.clarityGrid.adapter?.notifyDataSetChanged()
        } else {
            mTVBinding.clarityTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        }
    }

    override fun getEventKeys(): Array<String> {
        return arrayOf(
            "event_menu_listener",
            "event_barrage_status",
            "event_menu_event",
            "event_menu_data",
            "event_key_event"
        )
    }

    /**
     * The focus listener added here is removed on detach, so the countdown is only re-armed while
     * the cover is attached, and the cover starts hidden.
     */
    override fun onCoverAttachedToWindow() {
        super.onCoverAttachedToWindow()
        view.viewTreeObserver.addOnGlobalFocusChangeListener(this)
        bindBarrageGrid(mTVBinding.barrageGrid)
        hideCover()
    }

    override fun onCoverDetachedToWindow() {
        view.viewTreeObserver.removeOnGlobalFocusChangeListener(this)
        super.onCoverDetachedToWindow()
    }

    override fun onCreateCoverView(context: Context): View? {
        // The root is created GONE, so nothing shows until a true menu event arrives.
        mTVBinding = LayoutTvMenuCoverBinding.inflate(LayoutInflater.from(context))
        mTVBinding.root.visibility = View.GONE
        return mTVBinding.root
    }

    override fun onPlayerEvent(eventCode: Int, bundle: Bundle?) {
    }

    override fun onErrorEvent(eventCode: Int, bundle: Bundle?) {
    }

    override fun onReceiverEvent(eventCode: Int, bundle: Bundle?) {
    }

    override fun onValueUpdate(key: String?, value: Any?) {
        super.onValueUpdate(key, value)
        when (key) {
            "event_menu_listener" -> if (value is PlayerListener) setOnPlayerSelectedListener(value)
            "event_barrage_status" -> {
                bindBarrageGrid(mTVBinding.barrageGrid)
                mTVBinding.barrageGrid.requestFocus()
            }
            "event_key_event" -> if (value is Int) moveFocus(value)
            "event_menu_event" -> {
                if (value is Boolean) {
                    // True shows the cover, focuses the clarity grid and starts the ten-second
                    // countdown, while false hides it immediately.
                    if (value) {
                        setCoverVisibility(View.VISIBLE)
                        mTVBinding.clarityGrid.requestFocus()
                        hide()
                    } else {
                        hideCover()
                    }
                    groupValue.removeValue("event_menu_event")
                }
            }
            "event_menu_data" -> {
                // Storing the id changes no selection by itself, so it must arrive before the
                // clarity list to take effect.
                if (value is ClarityModel) {
                    episodeId = value.episodeId
                } else if (value is MutableList<*> && value.isNotEmpty() && value[0] is ClarityModel) {
                    @Suppress("UNCHECKED_CAST")
                    updateClarityOptions(value as MutableList<ClarityModel>)
                }
                groupValue.removeValue("event_menu_data")
            }
            else -> {

            }
        }
    }

    /**
     * Up focuses the clarity grid and down focuses the barrage grid, while other key codes are
     * ignored.
     */
    private fun moveFocus(keyCode: Int) {
        when (keyCode) {
            KeyEvent.KEYCODE_DPAD_UP -> mTVBinding.clarityGrid.requestFocus()
            KeyEvent.KEYCODE_DPAD_DOWN -> mTVBinding.barrageGrid.requestFocus()
        }
    }

    override val callback: PlayerListener?
        get() = playerSelectedListener

    private fun hideCover() {
        setCoverVisibility(View.GONE)
    }

    override fun setOnPlayerSelectedListener(listener: PlayerListener?) {
        this.playerSelectedListener = listener
    }

    override fun hide() {
        // Pending work is cleared first, so each call restarts the full countdown instead of
        // adding another hide.
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed({
            hideCover()
        }, hideDelay)
    }

    /**
     * Any focus move, such as stepping through a grid, keeps the menu open for another ten
     * seconds.
     */
    override fun onGlobalFocusChanged(oldFocus: View?, newFocus: View?) {
        hide()
    }
}
