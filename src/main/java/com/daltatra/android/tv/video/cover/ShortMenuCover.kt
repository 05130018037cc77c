/*
 * Shows a TV player menu overlay with up to four stacked rows: episode list, clarity choices,
 * speed and barrage. Data and commands arrive as keyed values through onValueUpdate, which fills
 * the two list adapters, stores the episode index and speed, and opens or closes the cover. D-pad
 * up and down move the `state` field between rows, and each move dims and collapses the rows above
 * the focused one. Clicking an episode or clarity item reports it through the PlayerListener set
 * by "event_menu_listener" and then calls hide(), which returns the menu to the episode row before
 * making it GONE.
 */
package com.daltatra.android.tv.video.cover

import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View

import androidx.leanback.widget.ArrayObjectAdapter

import com.blankj.utilcode.util.ColorUtils
import com.daltatra.android.tv.activity.model.ClarityModel
import com.daltatra.android.tv.adapter.ItemClickBridgeAdapter
import com.daltatra.android.tv.databinding.LayoutShortMenuBinding
import com.daltatra.android.tv.fragment.model.VideoModel
import com.daltatra.android.tv.imp.PlayerListener
import com.daltatra.android.tv.presenter.ClarityPresenter
import com.daltatra.android.tv.presenter.RowItemPresenter
import com.daltatra.android.tv.utils.CardSizeHelper
import com.daltatra.android.tv.widget.BaseHorizontalGridView

import tv.ifvod.classic.R

class ShortMenuCover(context: Context) : VideoCoverBase(context), PlayerOverlay {

    private lateinit var menuBinding: LayoutShortMenuBinding
    private var playListAdapter: ArrayObjectAdapter? = null
    /**
     * Last episode index received as an Int under "event_menu_data". It is restored on every
     * hide() and applied when the episode grid has no selection yet.
     */
    private var playListPosition: Int = 0
    private var playerSelectedListener: PlayerListener? = null
    /**
     * Kept so that a clarity list arriving later can still mark the matching entry by episodeId.
     */
    private var selectedClarity: ClarityModel? = null
    private var clarityAdapter: ArrayObjectAdapter? = null
    private var pendingList: MutableList<Any> = mutableListOf()
    /**
     * Which row has focus: FIRST is the episode list, SECOND is clarity, THIRD is speed and FOUR
     * is barrage. Only the show* methods change it.
     */
    private var state: ShortMenuState = ShortMenuState.FIRST_STATE
    private var playSpeed: Float = 1.0f

    /**
     * Each of these keys has a branch in onValueUpdate; "event_menu_data" is the only one whose
     * value is removed after handling.
     */
    override val eventKeys: Array<out String>
        get() =
            arrayOf(
                "event_menu_data",
                "event_menu_listener",
                "event_menu_event",
                "event_play_speed",
                "event_barrage_status",
                "event_key_event"
            )

    override fun onCoverAttachedToWindow() {
        super.onCoverAttachedToWindow()
        // The cover starts hidden until "event_menu_event" delivers true. The speed and barrage
        // grids are filled from the stored speed and barrage status at attach time.
        setCoverVisibility(View.GONE)
        applySpeed(menuBinding.speedGrid, getPlaySpeed())
        applyBarrageStatus(menuBinding.barrageGrid)
    }

    override fun onCreateCoverView(context: Context): View {
        // menuBinding is lateinit and every other method reads it, so they depend on this having
        // run first.
        menuBinding = LayoutShortMenuBinding.inflate(LayoutInflater.from(context))
        return menuBinding.root
    }

    override fun onValueUpdate(key: String?, value: Any?) {
        super.onValueUpdate(key, value)
        key?.let {
            when (it) {
                "event_menu_listener" -> {
                    if (value is PlayerListener) {
                        setOnPlayerSelectedListener(value)
                    }
                }
                "event_play_speed" -> {
                    if (value is Float) {
                        setPlaySpeed(value)
                        applySpeed(menuBinding.speedGrid, getPlaySpeed())
                    }
                }
                "event_barrage_status" -> {
                    applyBarrageStatus(menuBinding.barrageGrid)
                }
                "event_key_event" -> {
                    if (value is Int) {
                        handleKeyEvent(value)
                    }
                }
                "event_menu_event" -> {
                    if (value is Boolean) {
                        // true shows the cover and focuses the episode grid. false goes through
                        // hide(), which also resets the row state.
                        if (value) {
                            setCoverVisibility(View.VISIBLE)
                            menuBinding.playList.requestFocus()
                        } else {
                            hide()
                        }
                    }
                }
                "event_menu_data" -> {
                    if (value is Int) {
                        playListPosition = value
                        menuBinding.playList.setSelectedPosition(value)
                    }
                    else if (value is ClarityModel) {
                        selectedClarity = value
                        clarityAdapter?.let {
                            val list = ArrayList<ClarityModel>()
                            // The items are copied because updateClarityList clears the adapter
                            // before adding the list back, and without a copy that list would be
                            // empty.
                            list.addAll(it.items as MutableList<ClarityModel>)
                            updateClarityList(selectedClarity, list)
                        }
                    }
                    else if (value is MutableList<*>) {
                        // The element type is judged from the first item, so an empty list, or one
                        // of any other type, is ignored.
                        if (value.firstOrNull() is ClarityModel) {
                            updateClarityList(selectedClarity, value as MutableList<ClarityModel>)
                        }
                        else if (value.firstOrNull() is VideoModel) {
                            updatePlayList(value as MutableList<VideoModel>)
                        }
                    }
                    // Runs after every branch, including values of unmatched types.
                    groupValue.removeValue("event_menu_data")
                }
            }
        }
    }

    private fun updatePlayList(list: MutableList<VideoModel>) {
        // The presenter, adapter and click bridge are built once, on the first list. Later calls
        // only replace the adapter's contents.
        if (playListAdapter == null) {
            val rowPresenter = RowItemPresenter(
                CardSizeHelper.createCardParams(60, 0, 5.5f, 15, CardSizeHelper.getRatio16To9()),
                CardSizeHelper.createSecondaryCardParams(60, 0, 5.5f, 15, CardSizeHelper.getRatio11To8())
            )

            val adapter = ArrayObjectAdapter(rowPresenter)
            playListAdapter = adapter

            val bridgeAdapter = ItemClickBridgeAdapter(adapter)

            // The click passes the chosen episode to the callback and then closes the menu.
            // playListPosition is not updated here, so hide() reselects the previously stored
            // index.
            bridgeAdapter.setOnItemClickListener { _, item, _, _ ->
                getCallback()?.onEpisodeChanged(item as VideoModel)
                bridgeAdapter.notifyDataSetChanged()
                hide()
            }

            menuBinding.playList.adapter = bridgeAdapter
        }
        playListAdapter?.clear()
        playListAdapter?.addAll(list)

        // -1 means the grid has no selection yet. An existing selection is left untouched when the
        // list is refreshed.
        if (menuBinding.playList.selectedPosition == -1) {
            menuBinding.playList.setSelectedPosition(playListPosition)
        }
    }

    // Moves between the menu rows on D-pad up and down.
    private fun handleKeyEvent(keyCode: Int) {
        // Up from speed (THIRD) goes to clarity when that row is shown, and otherwise goes
        // straight to the episode list. Up from barrage always goes to speed.
        if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            when (state) {
                ShortMenuState.FIRST_STATE -> {}
                ShortMenuState.SECOND_STATE -> {
                    if (isClarityVisible()) {
                        showPlayList()
                    }
                }
                ShortMenuState.THIRD_STATE -> {
                    if (isClarityVisible()) {
                        showClarity()
                    } else {
                        showPlayList()
                    }
                }
                ShortMenuState.FOUR_STATE -> {
                    showSpeed()
                }
            }
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            // Down skips the clarity row when it is hidden. For example, from FIRST with a single
            // clarity entry the next row is speed.
            when (state) {
                ShortMenuState.FIRST_STATE -> {
                    if (isClarityVisible()) {
                        showClarity()
                    } else {
                        showSpeed()
                    }
                }
                ShortMenuState.SECOND_STATE -> {
                    if (isClarityVisible()) {
                        showSpeed()
                    } else {
                        showBarrage()
                    }
                }
                ShortMenuState.THIRD_STATE -> {
                    showBarrage()
                }
                ShortMenuState.FOUR_STATE -> {}
            }
        }
    }

    private fun isClarityVisible(): Boolean {
        // The clarity row counts as present by its title's visibility, which updateClarityList
        // sets to GONE for a one-entry list.
        return menuBinding.clarityTitle.visibility == View.VISIBLE
    }

    private fun showPlayList() {
        state = ShortMenuState.FIRST_STATE
        menuBinding.playListTitle.setTextColor(ColorUtils.getColor(R.color.white_80))
        menuBinding.playList.visibility = View.VISIBLE
        // Focus is requested only when this view can take it. hide() calls this method while the
        // cover is still visible, before setting it GONE.
        if (hasFocusable()) {
            menuBinding.playList.requestFocus()
        }
    }

    private fun showClarity() {
        state = ShortMenuState.SECOND_STATE
        // Rows above the focused one collapse to a dimmed title. showClarity collapses only the
        // episode row, showSpeed collapses episodes and clarity, and showBarrage collapses only
        // speed.
        hidePlayListTitle()
        menuBinding.clarityTitle.setTextColor(ColorUtils.getColor(R.color.white_80))
        menuBinding.clarityGrid.visibility = View.VISIBLE
        menuBinding.clarityGrid.requestFocus()
    }

    private fun showSpeed() {
        state = ShortMenuState.THIRD_STATE
        hidePlayListTitle()
        hideClarityTitle()
        menuBinding.speedTitle.setTextColor(ColorUtils.getColor(R.color.white_80))
        menuBinding.speedGrid.visibility = View.VISIBLE
        menuBinding.speedGrid.requestFocus()
    }

    private fun showBarrage() {
        state = ShortMenuState.FOUR_STATE
        hideSpeed()
        menuBinding.barrageTitle.setTextColor(ColorUtils.getColor(R.color.white_80))
        menuBinding.barrageGrid.visibility = View.VISIBLE
        menuBinding.barrageGrid.requestFocus()
    }

    private fun hidePlayListTitle() {
        menuBinding.playListTitle.setTextColor(ColorUtils.getColor(R.color.white_40))
        menuBinding.playList.visibility = View.GONE
    }

    private fun hideClarityTitle() {
        menuBinding.clarityTitle.setTextColor(ColorUtils.getColor(R.color.white_40))
        menuBinding.clarityGrid.visibility = View.GONE
    }

    private fun hideSpeed() {
        menuBinding.speedTitle.setTextColor(ColorUtils.getColor(R.color.white_40))
        menuBinding.speedGrid.visibility = View.GONE
    }

    private fun updateClarityList(selectedClarity: ClarityModel?, clarityList: MutableList<ClarityModel>?) {
        if (!clarityList.isNullOrEmpty()) {
            // With a single entry there is nothing to choose, so the row is hidden and the method
            // returns before the adapter is touched, leaving any earlier items in it.
            if (clarityList.size == 1) {
                menuBinding.clarityTitle.visibility = View.GONE
                menuBinding.clarityGrid.visibility = View.GONE
                return
            } else {
                menuBinding.clarityTitle.visibility = View.VISIBLE
                menuBinding.clarityGrid.visibility = View.VISIBLE
            }

            // Each item's isDefault is set by comparing episodeId with the selected one, and the
            // index of the last match becomes the selection. For example, a match on the third
            // item gives position 2, and no match leaves position at 0.
            var position = 0
            var i = 0
            clarityList.forEach {
                it.isDefault = (it.episodeId == selectedClarity?.episodeId)
                if (it.isDefault == true) {
                    position = i
                }
                i++
            }

            if (clarityAdapter == null) {
                val adapter = ArrayObjectAdapter(ClarityPresenter())
                clarityAdapter = adapter
                val bridgeAdapter = ItemClickBridgeAdapter(adapter)
                // Choosing a clarity reports it and closes the menu. selectedClarity changes only
                // when a new value arrives under "event_menu_data".
                bridgeAdapter.setOnItemClickListener { _, item, _, _ ->
                    getCallback()?.onClarityChanged(item as ClarityModel)
                    hide()
                }
                menuBinding.clarityGrid.adapter = bridgeAdapter
            }
            clarityAdapter?.clear()
            // The adapter was just cleared, so inserting at index 0 yields exactly clarityList in
            // order.
            clarityAdapter?.addAll(0, clarityList)
            menuBinding.clarityGrid.adapter?.notifyDataSetChanged()
            menuBinding.clarityGrid.setSelectedPosition(position)
        }
    }

    /**
     * Holds the last Float from "event_play_speed", defaulting to 1.0f; the speed grid is redrawn
     * from it on attach and on each update.
     */
    fun getPlaySpeed(): Float {
        return playSpeed
    }

    fun setPlaySpeed(speed: Float) {
        playSpeed = speed
    }

    override fun setOnPlayerSelectedListener(listener: PlayerListener?) {
        playerSelectedListener = listener
    }

    override fun getCallback(): PlayerListener? {
        return playerSelectedListener
    }

    override fun onReceiverEvent(eventCode: Int, extras: Bundle?) {

    }

    override fun onPlayerEvent(eventCode: Int, extras: Bundle?) {
        // This one player event code closes the menu; all other codes are ignored.
        if (eventCode == -99016) {
            hide()
        }
    }

    override fun onErrorEvent(eventCode: Int, extras: Bundle?) {
    }

    /**
     * The stored menu-open value is removed, then the episode row is reshown and its stored index
     * reselected, so the next opening starts in the episode row. The cover is set GONE only after
     * these steps.
     */
    override fun hide() {
        groupValue.removeValue("event_menu_event")
        showPlayList()
        menuBinding.playList.setSelectedPosition(playListPosition)
        setCoverVisibility(View.GONE)
    }

    override fun getCoverLevel(): Int {
        return 64
    }

}
