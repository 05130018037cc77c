/*
 * Shows an overlay menu over a video player with three rows: a play list of short videos, a speed
 * grid and a barrage grid. It is driven by key/value updates from the player's group value.
 * onValueUpdate is the entry point. It opens or closes the menu, passes D-pad up/down codes to
 * onKey, fills the play list, tracks the playing position and refreshes the speed and barrage
 * rows. mMenuState records the active row, and the firstState/secondState/thirdState helpers move
 * focus and title colors between rows.
 */
package com.brilerex.android.tv.video.cover

import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View

import androidx.leanback.widget.ArrayObjectAdapter

import com.blankj.utilcode.util.ColorUtils
import com.brilerex.android.tv.R
import com.brilerex.android.tv.adapter.ItemClickBridgeAdapter
import com.brilerex.android.tv.databinding.LayoutShortMenuBinding
import com.brilerex.android.tv.fragment.model.VideoModel
import com.brilerex.android.tv.imp.OnPlayerSelectedListener
import com.brilerex.android.tv.presenter.RowItemPresenter
import com.brilerex.android.tv.utils.VideoListStyleUtil
import com.kk.taurus.playerbase.event.OnPlayerEventListener

class ShortMenuCover(context: Context) : BaseStateCover(context), IMenuCover {
    /**
     * Assigned in onCreateCoverView; because it is lateinit, any member that reads it before that
     * call throws.
     */
    private lateinit var mMenuCoverBinding: LayoutShortMenuBinding
    /**
     * Created lazily the first time a non-empty list of VideoModel arrives, then kept, so later
     * lists only replace its contents.
     */
    private var mShortAdapter: ArrayObjectAdapter? = null
    private val mShortList = mutableListOf<VideoModel>()
    /**
     * Row that currently holds focus; onKey reads it to pick the next row, and firstState resets
     * it.
     */
    private var mMenuState = ShortMenuState.FIRST_STATE
    override var mCurrentSpeed: Float = 1f
    override var onPlayerSelectedListener: OnPlayerSelectedListener? = null
    /**
     * Index of the playing item, restored as the list selection on hide and on the first fill.
     */
    private var mPlayingPosition = 0

    override fun onCoverAttachedToWindow() {
        super.onCoverAttachedToWindow()
        // Starts hidden; the menu only appears when "event_menu_event" arrives as true.
        setCoverVisibility(View.GONE)
        setSpeedGird(mMenuCoverBinding.speedGrid, mCurrentSpeed)
        setBarrageGrid(mMenuCoverBinding.barrageGrid)
    }

    override fun onPlayerEvent(eventCode: Int, bundle: Bundle?) {
        // Closes the menu when playback completes, so it does not stay over the finished video.
        if (eventCode == OnPlayerEventListener.PLAYER_EVENT_ON_PLAY_COMPLETE) {
            hide()
        }
    }

    override fun onCreateCoverView(context: Context): View {
        mMenuCoverBinding = LayoutShortMenuBinding.inflate(LayoutInflater.from(context))
        return mMenuCoverBinding.root
    }

    fun isShow(): Boolean {
        return view.visibility == View.VISIBLE
    }

    /**
     * Keys this cover listens to in the group value; each one has a branch in onValueUpdate.
     */
    override fun getFilterKeys(): Array<String> {
        return arrayOf(
            "event_menu_data", "event_menu_listener",
            "event_menu_event", "event_play_speed",
            "event_barrage_status", "event_key_event"
        )
    }

    override fun onErrorEvent(eventCode: Int, bundle: Bundle?) {

    }

    override fun onReceiverEvent(eventCode: Int, bundle: Bundle?) {

    }

    override fun onValueUpdate(key: String?, value: Any?) {
        super.onValueUpdate(key, value)
        when (key) {
            "event_menu_event" -> {
                // true shows the menu with focus on the play list, and false goes through hide().
                // A non-Boolean value is ignored.
                if (value is Boolean) {
                    if (value) {
                        setCoverVisibility(View.VISIBLE)
                        mMenuCoverBinding.playList.requestFocus()
                    } else {
                        hide()
                    }
                }
            }
            "event_key_event" -> {
                if (value is Int) {
                    onKey(value)
                }
            }
            "event_menu_data" -> {
                // An Int is taken as the playing index, while a list replaces the play list. Only
                // the type of the list's first element is checked, and an empty list is ignored.
                if (value is Int) {
                    mPlayingPosition = value
                    mMenuCoverBinding.playList.selectedPosition = value
                } else if (value is MutableList<*>) {
                    if (value.isNotEmpty()) {
                        if (value[0] is VideoModel) {
                            @Suppress("UNCHECKED_CAST")
                            setShortGrid(value as MutableList<VideoModel>)
                        }
                    }
                }
                // The key is cleared after every update, whether or not the value was used.
                getGroupValue().removeValue("event_menu_data")
            }
            "event_play_speed" -> {
                if (value is Float) {
                    mCurrentSpeed = value
                    setSpeedGird(mMenuCoverBinding.speedGrid, mCurrentSpeed)
                }
            }
            "event_barrage_status" -> {
                // The value is not read here; the row is simply rebuilt by setBarrageGrid.
                setBarrageGrid(mMenuCoverBinding.barrageGrid)
            }
            "event_menu_listener" -> {
                if (value is OnPlayerSelectedListener) {
                    onPlayerSelectedListener = value
                }
            }
        }
    }

    // Up/down moves between the play list, speed and barrage rows
    private fun onKey(keyCode: Int) {
        // Example: in SECOND_STATE, DOWN goes to THIRD_STATE and UP goes back to FIRST_STATE. UP
        // on the first row and DOWN on the last row do nothing.
        if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            when (mMenuState) {
                ShortMenuState.FIRST_STATE -> {

                }
                ShortMenuState.SECOND_STATE -> {
                    firstState()
                }
                ShortMenuState.THIRD_STATE -> {
                    secondState()
                }
            }
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            when (mMenuState) {
                ShortMenuState.FIRST_STATE -> {
                    secondState()
                }
                ShortMenuState.SECOND_STATE -> {
                    thirdState()
                }
                ShortMenuState.THIRD_STATE -> {

                }
            }
        }
    }

    private fun setShortGrid(playList: MutableList<VideoModel>) {
        if (mShortAdapter == null) {
            // The same figures go to both layout helpers, so image and item sizes come from one
            // set of inputs and differ only by scale.
            val imageLayout = VideoListStyleUtil.computeItemImageLayout(
                60, 0, 5.5f, 15,
                VideoListStyleUtil.shortImageScale
            )
            val itemLayout = VideoListStyleUtil.computeItemLayout(
                60, 0, 5.5f, 15,
                VideoListStyleUtil.shortItemScale
            )
            val presenter = RowItemPresenter(imageLayout, itemLayout)
            mShortAdapter = ArrayObjectAdapter(presenter)
            val videoAdapter = ItemClickBridgeAdapter(mShortAdapter!!)
            // Picking an item hands it to the listener and closes the menu; with no listener set,
            // the click only closes the menu.
            videoAdapter.setOnItemClickListener { _, item, _, _ ->
                onPlayerSelectedListener?.onVideoSelected(item as VideoModel)
                hide()
            }
            mMenuCoverBinding.playList.adapter = videoAdapter
        }
        // Contents are replaced wholesale on each call, so the previous list never mixes with the
        // new one.
        mShortAdapter?.clear()
        mShortAdapter?.addAll(0, playList)
        // -1 means nothing is selected yet, so the stored playing position is applied only then
        // and an existing selection is kept.
        if (mMenuCoverBinding.playList.selectedPosition == -1) {
            mMenuCoverBinding.playList.selectedPosition = mPlayingPosition
        }
    }

    override fun hide() {
        // Drops the open/close request from the group value along with hiding the view.
        getGroupValue().removeValue("event_menu_event")
        // firstState runs while the view is still visible, so isShow() is true and focus returns
        // to the play list before the view is set to GONE.
        firstState()
        mMenuCoverBinding.playList.selectedPosition = mPlayingPosition
        setCoverVisibility(View.GONE)
    }

    override fun getCoverLevel(): Int {
        return 64
    }

    private fun reset() {
        mCurrentSpeed = 1f
        mShortList.clear()
        mShortAdapter?.clear()
        mMenuState = ShortMenuState.FIRST_STATE
    }

    private fun firstState() {
        mMenuState = ShortMenuState.FIRST_STATE
        // The active row's title uses white_80 and an inactive row's title uses white_40, and an
        // inactive row's grid is set to GONE.
        mMenuCoverBinding.playListTitle.setTextColor(ColorUtils.getColor(R.color.white_80))
        mMenuCoverBinding.playList.visibility = View.VISIBLE
        if (isShow()) {
            mMenuCoverBinding.playList.requestFocus()
        }
    }

    private fun hideFirst() {
        mMenuCoverBinding.playListTitle.setTextColor(ColorUtils.getColor(R.color.white_40))
        mMenuCoverBinding.playList.visibility = View.GONE
    }

    private fun secondState() {
        // Marks the speed row active, collapses the play list row and moves focus to the speed
        // grid.
        mMenuState = ShortMenuState.SECOND_STATE
        hideFirst()
        mMenuCoverBinding.speedTitle.setTextColor(ColorUtils.getColor(R.color.white_80))
        mMenuCoverBinding.speedGrid.visibility = View.VISIBLE
        mMenuCoverBinding.speedGrid.requestFocus()
    }

    private fun hideSecond() {
        mMenuCoverBinding.speedTitle.setTextColor(ColorUtils.getColor(R.color.white_40))
        mMenuCoverBinding.speedGrid.visibility = View.GONE
    }

    private fun thirdState() {
        // Collapses the speed row and gives focus to the barrage grid, the last row, where DOWN
        // stops.
        mMenuState = ShortMenuState.THIRD_STATE
        hideSecond()
        mMenuCoverBinding.barrageTitle.setTextColor(ColorUtils.getColor(R.color.white_80))
        mMenuCoverBinding.barrageGrid.visibility = View.VISIBLE
        mMenuCoverBinding.barrageGrid.requestFocus()
    }

}
