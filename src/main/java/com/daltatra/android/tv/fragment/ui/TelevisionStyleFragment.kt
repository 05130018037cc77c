/*
 * Shows a vertical channel list beside a shared cached player and keeps playback following the
 * focused row. Focusing a row schedules playback after a one-second pause and, in long lists,
 * loads more data near the end; after each load the last watched channel, or else the first row,
 * is played. One main-thread handler holds every pending action, and many paths clear all of it at
 * once. The playStarted flag, reset when the page becomes visible and set when the full player
 * opens, stops player events from opening it again.
 */
package com.daltatra.android.tv.fragment.ui

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.widget.FrameLayout
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.leanback.widget.OnChildViewHolderSelectedListener
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.i0_2
import com.daltatra.android.tv.activity.ui.TelevisionActivity
import com.daltatra.android.tv.adapter.ItemClickBridgeAdapter
import com.daltatra.android.tv.base.ui.LiveBaseFragment
import com.daltatra.android.tv.databinding.FragmentStyleTelevisionBinding
import com.daltatra.android.tv.fragment.model.VideoModel
import com.daltatra.android.tv.fragment.viewmodel.LiveSportStyleViewModel
import com.daltatra.android.tv.presenter.selector.TelevisionPresenterSelector
import com.daltatra.android.tv.utils.AppSettings
import com.kk.taurus.playerbase.event.OnPlayerEventListener
import event.OnLineNumberEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import video.player.BaseVideoPlayer
import video.player.CachingPlayer
import tips.TipsModel

class TelevisionStyleFragment : LiveBaseFragment<LiveSportStyleViewModel, FragmentStyleTelevisionBinding>() {

    /**
     * Holds both the one-second delayed play and the eight-second delayed player opening;
     * removeCallbacksAndMessages(null) anywhere in this class cancels both.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    private var selectedIndex = 0
    /**
     * True once openPlayerActivity has gone through; while true, buffering events post no new
     * opening and a repeated open of the same source returns early.
     */
    private var playStarted = false

    private val leftGridChildSelectListener = object : OnChildViewHolderSelectedListener() {
        override fun onChildViewHolderSelected(parent: RecyclerView, child: RecyclerView.ViewHolder?, position: Int, subPosition: Int) {
            super.onChildViewHolderSelected(parent, child, position, subPosition)
            // Selections reported during a layout pass are ignored, so neither loading nor
            // playback is triggered then.
            if (!parent.isComputingLayout) {
                var itemCount = parent.adapter?.itemCount ?: 0
                // Requests more data only when the list has at least 30 rows and focus is within
                // five of its end, e.g. 40 rows with focus at 35 gives 40 - 35 = 5; every
                // selection inside that window repeats the request.
                if (itemCount >= 30 && itemCount - position <= 5)
                    mViewModel.getLiveData(requestUrl)

                // 每次获取焦点都尝试播放，只要不是已经播放的
                if (adapter?.items?.isNotEmpty() == true) {
                    val size = adapter?.items?.size
                    if (position < size!!) {
                        val item = adapter?.items?.get(position)
                        if (item is VideoModel)
                            scheduleVideo(item)
                    }
                }
                // Updated only for selections handled outside a layout pass.
                selectedIndex = position
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Stored in the companion object, so the value is shared by all instances and defaults to
        // 0 when the argument is absent.
        updateTime = arguments?.getInt("updateTime") ?: 0
    }

    override fun isScrollEnabled(): Boolean {
        // Moves focus to the channel list as a side effect of being asked whether scrolling is
        // enabled.
        mBodyBinding?.television?.requestFocus()
        return true
    }

    /**
     * Playback of the first row is instead chosen by restoreLastPlayed after items load.
     */
    override fun shouldAutoPlayFirst(): Boolean {
        return false
    }

    override fun initDataObserver() {
        super.initDataObserver()
        mViewModel.mOnLineNumber.observe(this) {
            if (!it.isNullOrEmpty()) { applyOnLineNumbers(it) }
        }
    }

    override fun invisibleToUser() {
        super.invisibleToUser()
        CachingPlayer.instance?.removeOnPlayerEventListener(playerEventListener)
        mainHandler.removeCallbacksAndMessages(null)
        val player = CachingPlayer.instance
        // The shared player is dismissed only when it is not set to keep playing; pending delayed
        // actions are already cancelled above.
        if (player != null && !player.isKeepPlaying()) CachingPlayer.instance?.dismiss()

        mViewModel.stopUpdatePlayCount()
    }

    override val mPlayer: BaseVideoPlayer?
        get() = CachingPlayer.instance

    override fun onKeyEvent(keyCode: Int, event: KeyEvent?): Boolean {
        // Only the key-down of Back is consumed here, reporting the change through
        // onShowChangedListener; Back key-up and all other keys go to the base class.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event?.action == KeyEvent.ACTION_DOWN) {
                onShowChangedListener?.onShowChanged(true, true)
                return true
            }
        }
        return super.onKeyEvent(keyCode, event)
    }

    override fun onLazyAfterView() {
        super.onLazyAfterView()
        mViewModel.getLiveData(requestUrl)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLineNumberChanged(num: OnLineNumberEvent) {
        applyOnLineNumbers(num.onLineNumbers)
    }

    override fun getPlayerContainer(): FrameLayout? {
        return mBodyBinding?.playerContainer
    }

    override fun onItemsLoaded(isSuccess: Boolean) {
        // Tips rows are removed first, so a reload never leaves more than one of them.
        adapter?.items?.removeAll { it is TipsModel }
        val first = adapter?.items?.firstOrNull()
        if (first is VideoModel) {
            if (!first.remark.isNullOrEmpty()) {
                val tipsModel = TipsModel()
                tipsModel.setRemark(first.remark)
                // The tips row is appended after the channels, not placed at the top.
                adapter?.add(tipsModel)
            }
        }
        // 恢复上次播放的频道，如果没有就播放第一个
        if (isSuccess != false) {
            restoreLastPlayed()
        }
    }

    override fun playVideo(videoModel: VideoModel) {
        // The view model stops its tracking of the old stream before the base class switches
        // source and resumes it afterwards.
        mViewModel.onPlayerStop(mPlayer)
        super.playVideo(videoModel)
        mViewModel.onPlayerResume(mPlayer)
    }

    override fun initPlayer() {
        mBodyBinding?.television?.setVerticalSpacing(i0_2.a(10f))
        mBodyBinding?.television?.setOnScrollListener(EmptyScrollListener())
        val presenterSelector = TelevisionPresenterSelector()
        adapter = ArrayObjectAdapter(presenterSelector)
        val iba = ItemClickBridgeAdapter(adapter).apply {
            setOnItemClickListener(object : ItemClickBridgeAdapter.ItemClickListener {
                override fun onItemClick(viewHolder: ItemBridgeAdapter.ViewHolder?) {
                    if (viewHolder?.item is VideoModel) {
                        // A click only opens the player for channel rows; a tips row does nothing.
                        openPlayer()
                    }
                }
            })
        }

        mBodyBinding?.television?.adapter = iba
        mBodyBinding?.television?.addOnChildViewHolderSelectedListener(leftGridChildSelectListener)
    }

    override fun visibleToUser() {
        super.visibleToUser()
        playStarted = false
        mViewModel.startUpdatePlayCount(updateTime, true)
        CachingPlayer.instance?.setCurrentTitle("")
        CachingPlayer.instance?.addOnPlayerEventListener(playerEventListener)

        // Rebinds every row so that state changed while hidden is drawn again.
        adapter?.notifyItemRangeChanged(0, adapter?.size() ?: 0)
    }

    override fun updatePlayingState(index: Int): Int {
        val remember = super.updatePlayingState(index)
        // Scrolls and selects the row the base class returned, and registers the event listener
        // again in case it was removed while hidden.
        mBodyBinding?.television?.smoothScrollToPosition(remember)
        mBodyBinding?.television?.setSelectedPosition(remember)
        CachingPlayer.instance?.addOnPlayerEventListener(playerEventListener)
        return remember
    }

    override fun openPlayerActivity(cls: Class<*>) {
        val position = mBodyBinding?.television?.selectedPosition ?: 0
        val openVideo = adapter!!.items[position] as VideoModel
        val playingVideo = adapter?.items?.find { it is VideoModel && it.isPlaying } as? VideoModel
        if (playingVideo != null) {
            // If another channel is playing, opening is refused unless the selected row matches it
            // by both uniqueID and groupID.
            if (openVideo.uniqueID != playingVideo.uniqueID || openVideo.groupID != playingVideo.groupID) return
        }

        if (playStarted != false && playingVideo != null) {
            val player = CachingPlayer.instance
            val dataSource = player?.dataSource
            // Once opened, a second request for the source the player already holds is ignored,
            // e.g. from the delayed buffering callback.
            if (dataSource != null && playingVideo.uniqueID == dataSource.uniqueId) return
        }
        playStarted = true

        super.openPlayerActivity(TelevisionActivity::class.java)
    }

    private fun restoreLastPlayed() {
        mBodyBinding?.television?.requestFocus()
        val lastPlayed = AppSettings.getInstance().getInt("keyLastTVId")
        // Only positive saved ids are searched; a missing setting, zero or an id no longer in the
        // list falls back to the first row.
        val itemToPlay = if (lastPlayed > 0) {
            adapter?.items?.find { (it is VideoModel) && (it.uniqueID == lastPlayed) } as? VideoModel
        } else {
            null
        }

        if (itemToPlay == null) {
            mBodyBinding?.television?.setSelectedPosition(0)
            playDefaultVideo()
        } else {
            playVideo(itemToPlay)
        }
    }

    private fun scheduleVideo(videoModel: VideoModel) {
        // Each new selection cancels the previous pending play, so fast scrolling plays only the
        // row focus stops on.
        mainHandler.removeCallbacksAndMessages(null)
        val playing = mViewModel.mPlayClarity.value
        // A row whose uniqueID matches the current clarity entry is not restarted.
        if (playing == null || videoModel.uniqueID != playing.uniqueID) {
            mainHandler.postDelayed({
                playVideo(videoModel)
            }, 1000)
        }
    }

    private fun applyOnLineNumbers(numbers: Map<Int, Int>) {
        if (adapter?.items?.isNotEmpty() == true) {
            adapter?.items?.forEach {
                // Numbers are keyed by uniqueID; rows with no entry keep their previous count.
                if (it is VideoModel) numbers[it.uniqueID]?.let { num -> it.onLine = num }
            }
            // Hidden pages only update data; rows are redrawn when the page becomes visible again.
            if (mIsFragmentVisible) {
                adapter?.notifyItemRangeChanged(0, adapter?.size() ?: 0)
            }
        }
    }

    private val playerEventListener = OnPlayerEventListener { eventCode, _ ->
        when (eventCode) {
            -99007 -> mainHandler.removeCallbacksAndMessages(null)
            -99018 -> {
                // 缓冲时延迟8秒打开播放器
                if (!playStarted) {
                    // Opening is skipped while playStarted is true, and any later scheduled play
                    // or selection cancels this post.
                    mainHandler.postDelayed({ openPlayer() }, 8000)
                }
            }
            -99001 -> {
                // Allows the buffering path to open the player again for the next stream.
                playStarted = false
                mainHandler.removeCallbacksAndMessages(null)
            }
        }
    }

    companion object {
        /**
         * Written only in onCreate and used as the interval passed to startUpdatePlayCount.
         */
        var updateTime: Int = 0
            private set
    }
}
