/*
 * Drives a live-video list screen whose adapter holds VideoModel rows. Picking a row saves watch
 * progress for the outgoing video, stops the player and asks the view model for play info. The
 * resulting clarity arrives through mPlayClarity, which binds the player to playerContainer and
 * marks the matching row as playing. Visibility callbacks reattach, restart or release the player
 * and register the fragment with EventBus. Picking the playing row again opens a detail activity,
 * and its result restores clarity, clarity list and video info. Subclasses supply the player,
 * container, autoplay rule and an optional detail intent.
 */
package com.daltatra.android.tv.base.ui

import android.app.Activity
import android.content.Intent
import android.widget.FrameLayout
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.viewbinding.ViewBinding
import com.daltatra.android.tv.activity.model.AdvertModel
import com.daltatra.android.tv.activity.model.ClarityModel
import com.daltatra.android.tv.activity.ui.LiveDetailActivity
import com.daltatra.android.tv.fragment.model.VideoModel
import com.daltatra.android.tv.fragment.viewmodel.LiveSportStyleViewModel
import com.daltatra.android.tv.utils.AppSettings
import com.daltatra.android.tv.utils.PlayerViewHelper
import events.LoginEvent
import events.PlayErrorEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import playerstate.VideoState
import video.player.BaseVideoPlayer
import video.player.CachingPlayer
import java.io.Serializable

abstract class LiveBaseFragment<V : LiveSportStyleViewModel, VB : ViewBinding> :
    BaseMainScrollListenerFragment<V, VB>() {
    protected var adapter: ArrayObjectAdapter? = null

    open fun showFull(cls: Class<*> = LiveDetailActivity::class.java) {
        // Only the first VideoModel flagged isPlaying is handed over; if no row is playing,
        // nothing is launched.
        val items = adapter?.items?.firstOrNull { it is VideoModel && it.isPlaying }

        (items as? VideoModel)?.let {
            // A dirty player survives invisibleToUser, so it keeps playing while the detail screen
            // is on top; visibleToUser clears the flag again.
            player?.setDirty(true)
            val intent = createDetailIntent() ?: Intent(context, cls)
            intent.putExtra(LiveDetailActivity.videoInfoKey, it)
            intent.putExtra(LiveDetailActivity.currentClarityKey, mViewModel.mPlayClarity.value)
            intent.putExtra(LiveDetailActivity.clarityListKey, mViewModel.mClarityList.value as Serializable?)
            // onActivityResult checks only resultCode, not this request code.
            startActivityForResult(intent, 100)
            requireActivity().overridePendingTransition(0, 0)
        }
    }

    open fun createDetailIntent(): Intent? {
        return null
    }

    fun playDefaultVideo() {
        if (!mIsFragmentVisible) return
        // Rows that are not VideoModel are skipped; the first row already flagged isPlaying is
        // resumed and the method returns.
        adapter!!.items.forEach {
            if (it !is VideoModel) return@forEach
            if (it.isPlaying) {
                playVideo(it)
                return
            }
        }

        (adapter!!.items[0] as VideoModel).let {
            playVideo(it)
        }
    }

    override fun initDataObserver() {
        super.initDataObserver()
        mViewModel.mEpisodeGroupList.observe(this) {
            if (it.isNullOrEmpty()) return@observe
            val videos = it[0].itemList
            if (videos.isNullOrEmpty()) return@observe
            // True only when the adapter exists and is empty before this add, so autoplay and the
            // first-load callback fire once; with a null adapter, null == 0 is false.
            val firstLoading = adapter?.size() == 0
            adapter?.addAll(it[0].itemList)
            if (firstLoading && shouldAutoPlayFirst()) {
                playVideo(videos[0])
            }
            onItemsLoaded(firstLoading)
        }

        mViewModel.mPlayClarity.observe(this) {
            player?.setVideoState(VideoState.NORMAL)
            // invisibleToUser sets the clarity to null, and the player is reset here only while
            // the fragment is visible.
            if (null == it) {
                if (mIsFragmentVisible) {
                    player?.reset()
                }
            } else {
                if (player is CachingPlayer)
                    AppSettings.getInstance().put("keyLastTVId", it.uniqueID)
                // A new source is bound only when the player is not already playing, so a clarity
                // emitted during playback does not rebind it.
                if (player?.isInPlaybackState() == false) {
                    player?.bindContainer(
                        playerContainer,
                        PlayerViewHelper.createDataSource(it)
                    )

                    updatePlayingState(it.uniqueID)

                    mViewModel.onPlayerResume(player)
                }
            }

        }

        mViewModel.mAdvertList.observe(this) {
            onAdvertsLoaded(it)
        }
        mViewModel.mBarrageList.observe(this) {
            player?.setPlaylist(it)
        }
    }

    open fun onAdvertsLoaded(list: MutableList<AdvertModel>?) {
    }

    open fun onItemsLoaded(ifFirstLoad: Boolean) {

    }

    override fun visibleToUser() {
        super.visibleToUser()
        playerContainer.let { parent ->

            mViewModel.onPlayerResume(player)
            player?.setVideoState(VideoState.NORMAL)
            // A player still playing, as after returning from the detail screen, is moved into the
            // container without a new source, and its row is highlighted again.
            if (player?.isInPlaybackState() == true) {
                player?.bindContainer(parent, null)
                player?.getDataSource()?.uniqueId?.let {
                    updatePlayingState(it)
                }
            } else if (player?.isInPlaybackState() == false && (adapter?.size() ?: 0) > 0) {
                playDefaultVideo()
            }
            // An empty list triggers a fetch; rows then arrive through the mEpisodeGroupList
            // observer.
            if ((adapter?.size() ?: 0) == 0)
                mViewModel.getLiveData(getRequestUrl())

            player?.setDirty(false)

            // Guarded because this callback can run again while already registered.
            if (!EventBus.getDefault().isRegistered(this))
                EventBus.getDefault().register(this)
        }
    }

    /**
     * Every VideoModel is flagged isPlaying only if its uniqueID matches, all rows are redrawn,
     * and the last matching index is returned, e.g. ids [5, 7, 9] with 7 give 1; no match, or an
     * empty adapter, also gives 0.
     */
    open fun updatePlayingState(uniqueId: Int): Int {
        var result = 0
        if ((adapter?.size() ?: 0) > 0) {
            adapter!!.items.forEachIndexed { idx, it ->
                if (it !is VideoModel) return@forEachIndexed
                it.isPlaying = it.uniqueID == uniqueId
                if (it.isPlaying)
                    result = idx
            }
            adapter?.notifyItemRangeChanged(0, adapter?.size() ?: 0)
        }
        return result
    }

    override fun invisibleToUser() {
        super.invisibleToUser()
        mViewModel.cancelRequest()
        mViewModel.onPlayerStop(player)
        // Only a clean player is released; clearing the clarity makes the next selection of the
        // same row load fresh play info.
        if (null != player && !player!!.isDirty){
            mViewModel.mPlayClarity.value = null
            player?.release()
        }

        EventBus.getDefault().unregister(this)
    }

    override fun setUp() {
        super.setUp()
        mViewModel.setPage(isPage())
        initPlayer()
    }

    abstract fun initPlayer()

    abstract val player: BaseVideoPlayer?
    abstract val playerContainer: FrameLayout

    open fun playVideo(videoModel: VideoModel) {
        if (!mIsFragmentVisible) return
        // Selecting the item that is already playing opens the full screen view
        if (videoModel.uniqueID == mViewModel.mPlayClarity.value?.uniqueID) {
            // Same id and same source opens the full screen; same id with a different source does
            // nothing.
            if (player?.isSameSource(mViewModel.mPlayClarity.value) == true) {
                (videoModel)?.let {
                    showFull()
                }
            }

            return
        }

        // Progress of the outgoing video is recorded before the player is stopped.
        mViewModel.mVideoInfo.value?.let {
            mViewModel.addWatchRecord(it, null, player?.getCurrentPosition() ?: 0, player?.duration
                ?: 0)
        }
        player?.stopPlayback()
        player?.setLocked(true)
        mViewModel.mVideoInfo.value = videoModel

        // The answer comes back through mPlayClarity, whose observer binds the player.
        mViewModel.getPlayInfo(videoModel.mediaId, videoModel.uniqueID, videoModel.videoType)

    }

    abstract fun shouldAutoPlayFirst(): Boolean

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            data?.let {
                // Restores the clarity, clarity list and video chosen in the detail screen, then
                // rebuilds the media source from them.
                mViewModel.mPlayClarity.value =
                    it.getSerializableExtra(LiveDetailActivity.currentClarityKey) as ClarityModel?
                mViewModel.mClarityList.value =
                    it.getSerializableExtra(LiveDetailActivity.clarityListKey) as MutableList<ClarityModel>
                mViewModel.mVideoInfo.value =
                    it.getSerializableExtra(LiveDetailActivity.videoInfoKey) as VideoModel
                mViewModel.resetMediaSource(mViewModel.mPlayClarity.value, mViewModel.mClarityList.value)
            }
        }
    }

    @Suppress("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(event: LoginEvent) {
        // After a login, the media source is rebuilt from the current clarity and list.
        mViewModel.resetMediaSource(mViewModel.mPlayClarity.value, mViewModel.mClarityList.value)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPlayError(event: PlayErrorEvent) {
        // On a playback error, the timer is reset and play info for the current video is requested
        // again.
        mViewModel.resetTime()
        mViewModel.mVideoInfo.value?.let { info ->
            mViewModel.getPlayInfo(info.mediaId, info.uniqueID, info.videoType)
        }
    }

}
