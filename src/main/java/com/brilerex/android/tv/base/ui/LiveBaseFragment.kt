/*
 * Drives a shared live player from a list of VideoModel items, keeping one item flagged as playing
 * and switching source when playback stalls. Tapping an item asks the view model for play info.
 * Changes to mPlayClarity start playback, mark the matching item and arm a stall timer. Player
 * timer updates keep pushing that timer back, and a timeout or a 10-second stall calls
 * changePlaySource. When the fragment is hidden, the players are destroyed unless fullscreen was
 * opened through showFull, whose result is written back into the view model.
 */
package com.brilerex.android.tv.base.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.FrameLayout

import androidx.leanback.widget.ArrayObjectAdapter

import com.brilerex.android.tv.activity.model.AdvertModel
import com.brilerex.android.tv.activity.model.ClarityModel
import com.brilerex.android.tv.activity.ui.LiveDetailActivity
import com.brilerex.android.tv.fragment.model.VideoModel
import com.brilerex.android.tv.fragment.viewmodel.LiveSportStyleViewModel
import com.brilerex.android.tv.utils.VideoPlayUtil
import com.brilerex.android.tv.video.VideoStatus
import com.brilerex.android.tv.video.player.SharePlayer
import com.kk.taurus.playerbase.event.OnErrorEventListener
import com.kk.taurus.playerbase.event.OnPlayerEventListener

import java.io.Serializable

abstract class LiveBaseFragment<V : LiveSportStyleViewModel> :
    BaseMainScrollListenerFragment<V>() {

    /**
     * Holds the rows. It is null until set elsewhere, and empty means that no list has loaded yet.
     */
    protected var mAdapter: ArrayObjectAdapter? = null

    /**
     * Main-looper handler shared by the stall timer. invisibleToUser clears everything it has
     * queued.
     */
    private val mHandler = Handler(Looper.getMainLooper())

    protected fun getMHandler(): Handler {
        return mHandler
    }

    /**
     * False while no clarity is set, because null is not equal to true.
     */
    fun isLive():Boolean {
        return mViewModel.mPlayClarity.value?.isLive() == true
    }

    /**
     * Runs only if no timer update rearms it within 10 seconds.
     */
    private val mTimerTask = Runnable {
        //超时换源
        println("changeLiveSource=====mTimerTask==1==${System.currentTimeMillis()}")
        mViewModel.changePlaySource()
    }

    private fun startChangeTimer() {
        println("changeLiveSource=====startChangeTimer====${System.currentTimeMillis()}")
        // Removing the pending task first means that each call pushes the deadline back instead of
        // stacking timers.
        mHandler.removeCallbacks(mTimerTask)
        // For non-live clarities the old timer is still cancelled, but no new one is posted.
        if (isLive()) {
            mHandler.postDelayed(
                mTimerTask, 10000
            )
        }
    }

    override fun invisibleToUser() {
        super.invisibleToUser()
        // Drops any pending stall task so that a hidden fragment never switches source.
        mHandler.removeCallbacksAndMessages(null)
        mViewModel.cancelRequest()
        SharePlayer.getLive()?.removePlayerEventListener(onPlayerListener)
        // isToFull is true while LiveDetailActivity is open from showFull, so the players and
        // clarity are kept for it. Otherwise they are torn down.
        if (SharePlayer.getLive()?.isToFull == false) {
            mViewModel.mPlayClarity.value = null
            SharePlayer.getAdvert()?.destroy()
            SharePlayer.getLive()?.destroy()
        }
    }


    private val onPlayerListener = object : OnPlayerEventListener {
        // Last whole second seen, shared across all timer updates.
        private var mLastTime = 0L
        override fun onPlayerEvent(eventCode: Int, bundle: Bundle?) {
            when(eventCode) {
                OnPlayerEventListener.PLAYER_EVENT_ON_TIMER_UPDATE -> {
                    // The reported value is divided by 1000, so 4200 and 4900 both give 4. Only a
                    // change of second rearms the timer.
                    val time = (bundle?.getLong("int_arg1") ?: 0) /1000
                    if (time == mLastTime) {
                        return
                    }
                    mLastTime = time
                    startChangeTimer()
                }
                // On prepare, the view model gets the current clarity and list so that it can
                // rebuild the media source.
                OnPlayerEventListener.PLAYER_EVENT_ON_PREPARED -> {
                    //刷新视频源
                     mViewModel.resetMediaSource(mViewModel.mPlayClarity.value, mViewModel.mClarityList)
                }
            }
        }
    }

    private val onErrorListener = object : OnErrorEventListener {
        override fun onErrorEvent(eventCode: Int, bundle: Bundle?) {
            when(eventCode) {
                OnErrorEventListener.ERROR_EVENT_TIMED_OUT ->{
                    //自动换源逻辑
                    mViewModel.changePlaySource()
                }
            }
        }
    }

    /**
     * The listener is added before the timer starts, so that progress can keep the timer from
     * firing.
     */
    override fun visibleToUser() {
        super.visibleToUser()
        val container = getPlayerContainer()
        if (isLive()) {
            SharePlayer.getLive()?.addOnPlayerEventListener(onPlayerListener)
            startChangeTimer()
        }
        SharePlayer.getLive()?.setPlayerState(VideoStatus.NORMAL)
        SharePlayer.getAdvert()?.setPlayerState(VideoStatus.NORMAL)

        // A running advert takes priority: it is reattached to this container and the list flag
        // follows the live source. Otherwise, if the live player is idle and rows exist, a row is
        // resumed.
        if (SharePlayer.getAdvert()?.isInPlaybackState() == true) {
            SharePlayer.getAdvert()?.play(container, null)
            SharePlayer.getLive()?.getDataSource()?.uniqueId?.let { setPlayState(it) }
        } else if (SharePlayer.getLive()?.isInPlaybackState() == false) {
            if ((mAdapter?.size() ?: 0) > 0)autoPlayItem()
        }

        // 列表为空时请求数据
        if ((mAdapter?.size() ?: 0) == 0) {
            mViewModel.getLiveData(requestUrl)
        }
        // Cleared on every return to view, so that a later hide tears the players down again.
        SharePlayer.getLive()?.isToFull = false
    }

    /**
     * May be null. It is passed straight to play().
     */
    abstract fun getPlayerContainer(): FrameLayout?

    override fun initDataObserver() {
        super.initDataObserver()
        mViewModel.mEpisodeGroupList.observe(this) {
            if (!it.isNullOrEmpty() && !it[0].itemList.isNullOrEmpty()) {
                // Computed before addAll. Only the first non-empty page on an existing, empty
                // adapter auto-plays its first item, and later pages are only appended.
                val isRefresh = mAdapter != null && mAdapter?.size() == 0
                mAdapter?.addAll(mAdapter?.size() ?: 0, it[0].itemList)
                if (isRefresh) {//加载第一个
                    playItem(it[0].itemList!![0])
                }
            }
        }

        // Central playback trigger. Every non-null clarity restarts the live player unless an
        // advert is playing.
        mViewModel.mPlayClarity.observe(this) {
            SharePlayer.getLive()?.setPlayerState(VideoStatus.NORMAL)
            if (it != null) {
                if (SharePlayer.getAdvert()?.isInPlaybackState() == false) {
                    SharePlayer.getLive()?.play(getPlayerContainer(),
                        VideoPlayUtil.getDataSource(it)
                    )
                    setPlayState(it.uniqueID)
                    startChangeTimer()
                    if (isLive()) {
                        SharePlayer.getLive()?.addOnPlayerEventListener(onPlayerListener)
                    }
                }
            } else if (mIsFragmentVisible) {
                println("changeLiveSource====mPlayClarity=====showFailed")
                SharePlayer.getLive()?.showFailed()
            }
        }

        mViewModel.mAdvertList.observe(this) {
            setAdvert(it)
        }


        mViewModel.mBarrageList.observe(this) {
            SharePlayer.getLive()?.setBarrage(it)
        }
    }

    /**
     * Hook for subclasses. It does nothing by default.
     */
    open fun setAdvert(advertList: List<AdvertModel>?) {}

    /**
     * Resumes the row already flagged as playing, or else the first row, which must then be a
     * VideoModel.
     */
    private fun autoPlayItem() {
        var temp = false
        for (item in mAdapter!!.unmodifiableList<Any>()) {
            if (item !is VideoModel) {
                continue
            }
            if (item.isPlaying) {
                playItem(item)
                temp = true
                break
            }
        }
        if (!temp) {
            playItem(mAdapter!!.get(0) as VideoModel)
        }
    }

    /**
     * isPage is copied to the view model before setEpisode runs.
     */
    override fun setUp() {
        super.setUp()
        mViewModel.isPage = isPage
        setEpisode()
    }

    abstract fun setEpisode()

    /**
     * Ignored while hidden.
     */
    open fun playItem(videoModel: VideoModel) {
        if (!mIsFragmentVisible) {
            return
        }
        // A different item stops the current playback and shows loading before new play info is
        // fetched. Choosing the item that is already playing opens fullscreen instead.
        if (videoModel.uniqueID != mViewModel.mPlayClarity.value?.uniqueID) {
            SharePlayer.getAdvert()?.destroy()
            SharePlayer.getLive()?.stop()
            SharePlayer.getLive()?.showLoading()
            mViewModel.getPlayInfo(
                videoModel.mediaId,
                videoModel.uniqueID,
                videoModel.videoType
            )
            setPlayState(videoModel.uniqueID)
        } else if (SharePlayer.getLive()?.isInPlaybackState() == true) { //直接全屏
            showFull()
        }
    }

    /**
     * Flags exactly the rows whose uniqueID matches and returns the last such index, or 0 if none
     * match. For example, ids [5,7,9] with 7 give flags false,true,false and return 1.
     */
    open fun setPlayState(uniqueId: Int):Int {
        var index = 0
        if ((mAdapter?.size() ?: 0) > 0) {
            mAdapter?.unmodifiableList<Any>()?.forEachIndexed { i, any ->
                (any as VideoModel).isPlaying = any.uniqueID == uniqueId
                if (any.isPlaying) index = i
            }
            // The whole range is refreshed, because the previously playing row also changes.
            mAdapter?.notifyItemRangeChanged(0, mAdapter?.size() ?: 0)
        }
        return index
    }

    /**
     * Does nothing unless some row is flagged as playing.
     */
    fun showFull() {
        val videoInfo = mAdapter?.unmodifiableList<Any>()?.find { (it as VideoModel).isPlaying }
        if (videoInfo is VideoModel) {
            // Set before launching, so that the invisibleToUser call caused by the new activity
            // keeps the players alive.
            SharePlayer.getLive()?.isToFull = true
            (getIntent() ?: Intent(context, LiveDetailActivity::class.java)).apply {
                putExtra(LiveDetailActivity.VIDEO_INFO, videoInfo)
                putExtra(
                    LiveDetailActivity.CURRENT_CLARITY,
                    mViewModel.mPlayClarity.value
                )
                putExtra(
                    LiveDetailActivity.CLARITY_LIST,
                    mViewModel.mClarityList as Serializable?
                )
                // The results are read back in onActivityResult.
                startActivityForResult(this, 100)
                requireActivity().overridePendingTransition(0, 0)
            }
        }
    }

    /**
     * Subclasses may supply a ready intent. The extras are added to it either way.
     */
    open fun getIntent(): Intent? {
        return null
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK with data writes back the clarity, the list and the video info. Any other
        // result leaves the view model unchanged.
        if (resultCode == Activity.RESULT_OK && data != null) {
            mViewModel.mPlayClarity.value = data.getSerializableExtra(LiveDetailActivity.CURRENT_CLARITY) as ClarityModel?
            mViewModel.mClarityList = data.getSerializableExtra(LiveDetailActivity.CLARITY_LIST) as MutableList<ClarityModel>
            mViewModel.mVideoInfo.value = data.getSerializableExtra(LiveDetailActivity.VIDEO_INFO) as VideoModel
        }
    }
}
