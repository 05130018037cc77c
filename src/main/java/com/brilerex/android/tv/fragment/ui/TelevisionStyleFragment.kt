/*
 * Shows a grid of live items next to a player container and plays whichever item is clicked or
 * gains selection. Items go through an ArrayObjectAdapter with a TelevisionItemPresenter, and a
 * request for more data is sent when the selection nears the end of a long list. A player event
 * listener, attached only while the fragment is visible, calls showFull once playback reaches 8
 * seconds and rearms on each new data source. The selection listener writes mSelectPosition, which
 * the timer handler reads, and settled scroll distance tells onShowChangedListener whether to show
 * or hide.
 */
package com.brilerex.android.tv.fragment.ui

import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.leanback.widget.OnChildViewHolderSelectedListener
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.SizeUtils
import com.brilerex.android.tv.adapter.ItemClickBridgeAdapter
import com.brilerex.android.tv.base.ui.LiveBaseFragment
import com.brilerex.android.tv.databinding.FragmentStyleTelevisionBinding
import com.brilerex.android.tv.fragment.model.VideoModel
import com.brilerex.android.tv.fragment.viewmodel.LiveSportStyleViewModel
import com.brilerex.android.tv.imp.OnListScrollListener
import com.brilerex.android.tv.presenter.TelevisionItemPresenter
import com.brilerex.android.tv.video.player.SharePlayer
import com.kk.taurus.playerbase.event.OnPlayerEventListener

class TelevisionStyleFragment : LiveBaseFragment<LiveSportStyleViewModel>() {
    /**
     * Assigned in getBodyView; until then every safe call on it does nothing.
     */
    private var mTelevisionBinding: FragmentStyleTelevisionBinding? = null

    /**
     * Last selected grid position, checked by the timer handler to confirm a VideoModel is still
     * there before going full screen.
     */
    private var mSelectPosition: Int = 0
    /**
     * Makes showFull fire at most once per data source; PLAYER_EVENT_ON_DATA_SOURCE_SET clears it.
     */
    private var mPlayingHasFull = false

    override fun getBodyView(layoutInflater: LayoutInflater): View? {
        mTelevisionBinding = FragmentStyleTelevisionBinding.inflate(layoutInflater)
        return mTelevisionBinding?.root
    }

    override fun getPlayerContainer(): FrameLayout? {
        return mTelevisionBinding?.playerContainer
    }

    override fun visibleToUser() {
        super.visibleToUser()
        // Paired with the removal in invisibleToUser, so timer events reach this fragment only
        // while it is shown.
        SharePlayer.getLive()?.addOnPlayerEventListener(onPlayerEventListener)
    }

    override fun invisibleToUser() {
        super.invisibleToUser()
        SharePlayer.getLive()?.removePlayerEventListener(onPlayerEventListener)
    }

    override fun setEpisode() {
        mTelevisionBinding?.television?.verticalSpacing = SizeUtils.dp2px(10F)
        mTelevisionBinding?.television?.setOnScrollListener(object : OnListScrollListener {
            override fun onScrollStateChanged(state: Int) {
                if (state == RecyclerView.SCROLL_STATE_IDLE) {
                    // Checked only once scrolling is idle. With a density of 2, 30dp is 60px, so
                    // 45px scrolled passes true (show) and 80px passes false (hide).
                    if (mTelevisionBinding?.television!!.mScrolledPosition >= SizeUtils.dp2px(30F)) {
                        onShowChangedListener?.onShowChanged(false)
                    } else {
                        onShowChangedListener?.onShowChanged(true)
                    }
                }
            }

            override fun onScroll(dx: Int, dy: Int) {

            }

        })

        val televisionPresenter = TelevisionItemPresenter()
        mAdapter = ArrayObjectAdapter(televisionPresenter)
        // On a click the bound item is cast to VideoModel and played directly.
        val adapter = ItemClickBridgeAdapter(mAdapter)
        adapter.setOnItemClick(object : ItemClickBridgeAdapter.OnItemClick {
            override fun onItemClick(itemViewHolder: ItemBridgeAdapter.ViewHolder?) {
                if (itemViewHolder != null) {
                    val item = itemViewHolder.item as VideoModel
                    playItem(item)
                }
            }
        })
        mTelevisionBinding?.television?.adapter = adapter
        // Selecting a row through focus also plays it and may request more data.
        mTelevisionBinding?.television?.addOnChildViewHolderSelectedListener(
            leftGridChildSelectListener
        )
    }

    override fun setPlayState(uniqueId: Int): Int {
        // The base class maps uniqueId to a list position, and the grid is then selected and
        // scrolled to that position.
        val position = super.setPlayState(uniqueId)
        mTelevisionBinding?.television?.selectedPosition = position
        mTelevisionBinding?.television?.smoothScrollToPosition(position)
        return position
    }

    override fun onLazyAfterView() {
        super.onLazyAfterView()
        mViewModel.getLiveData(requestUrl)
    }

    override fun onKeyEvent(keyCode: Int, keyEvent: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Only ACTION_DOWN of Back is consumed: the listener is asked to show with focus.
            // ACTION_UP and all other keys go to the base class.
            if (keyEvent != null && keyEvent.action == KeyEvent.ACTION_DOWN) {
                onShowChangedListener?.onShowChanged(
                    isShow = true,
                    requestFocus = true
                )
                return true
            }
        }
        return super.onKeyEvent(keyCode, keyEvent)
    }

    override fun focusOnFirstItem(): Boolean {
        mTelevisionBinding?.television?.requestFocus()
        // Reports true whether or not the grid actually took focus.
        return true
    }

    private val leftGridChildSelectListener: OnChildViewHolderSelectedListener =
        object : OnChildViewHolderSelectedListener() {
            override fun onChildViewHolderSelected(
                parent: RecyclerView,
                child: RecyclerView.ViewHolder?,
                position: Int,
                subposition: Int
            ) {
                super.onChildViewHolderSelected(parent, child, position, subposition)
                // Selection callbacks that arrive mid-layout are ignored completely, so no
                // playback, paging or position update happens.
                if (!parent.isComputingLayout) {
                    val adapterItemCount = parent.adapter?.itemCount ?: 0
                    // Load the next page when the selection gets close to the end of the list
                    if (!parent.isComputingLayout && adapterItemCount >= 30) {
                        // With 40 items, position 35 leaves 5 and triggers a request, while
                        // position 34 leaves 6 and does not. Lists under 30 items never trigger
                        // one.
                        if (adapterItemCount - position <= 5) {
                            mViewModel.getLiveData(requestUrl)
                        }
                    }

                    val data = mAdapter?.unmodifiableList<Any>()
                    // Guards against a selection index beyond the current list.
                    if (!data.isNullOrEmpty() && position < data.size) {
                        val item = data[position]
                        if (item is VideoModel) {
                            playItem(item)
                        }
                    }
                    mSelectPosition = position
                }
            }
        }

    private val onPlayerEventListener: OnPlayerEventListener =
        OnPlayerEventListener { eventCode, bundle ->
            when (eventCode) {
                OnPlayerEventListener.PLAYER_EVENT_ON_TIMER_UPDATE -> {
                    // Playback position in milliseconds, taken from "int_arg1", or 0 when the
                    // bundle is null.
                    val currentPosition = bundle?.getLong("int_arg1") ?: 0L
                    // Switch to full screen once playback has run for 8 seconds
                    if (!mPlayingHasFull) {
                        // 8000 ms is 8 seconds. The item at mSelectPosition must be a VideoModel,
                        // or the flag stays false and the check repeats on the next update.
                        if (currentPosition >= 8000L) {
                            val videoModel = mAdapter?.get(mSelectPosition)
                            if (videoModel is VideoModel) {
                                mPlayingHasFull = true
                                showFull()
                            }
                        }
                    }
                }

                OnPlayerEventListener.PLAYER_EVENT_ON_DATA_SOURCE_SET -> {
                    // A new source starts its own 8-second countdown toward full screen.
                    mPlayingHasFull = false
                }
            }
        }

}
