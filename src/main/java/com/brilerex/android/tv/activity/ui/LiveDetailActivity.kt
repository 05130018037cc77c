package com.brilerex.android.tv.activity.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import com.base.library.base.activity.BaseActivity
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.g0_2
import com.blankj.utilcode.util.i0_2
import com.daltatra.android.tv.activity.model.AdvertModel
import com.daltatra.android.tv.activity.model.BarrageModel
import com.daltatra.android.tv.activity.model.ClarityModel
import com.daltatra.android.tv.activity.viewmodel.LiveViewModel
import com.daltatra.android.tv.databinding.ActivityLiveFullPlayerBinding
import com.daltatra.android.tv.fragment.model.VideoModel
import com.daltatra.android.tv.imp.PlayerListener
import com.daltatra.android.tv.utils.AppSettings
import com.daltatra.android.tv.utils.CountFormatter
import com.daltatra.android.tv.utils.PlayerViewHelper
import com.daltatra.android.tv.utils.UserManager
import com.daltatra.android.tv.video.dialog.VipTipFragment
import com.daltatra.player.entity.DataSource
import event.EventMessage
import event.LoginEvent
import event.PlayErrorEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import playback.AdPlaybackCallback
import playback.AdPlaybackHandler
import video.player.AdvertVideoPlayer
import video.player.LiveVideoPlayer
import video.player.PlaybackType
import tv.ifvod.classic.R
import video.VideoState
import java.io.Serializable
import kotlin.random.Random

class LiveDetailActivity : BaseActivity<LiveViewModel, ActivityLiveFullPlayerBinding>(),
    PlayerListener, AdPlaybackCallback {

    // Handles advert playback on top of the live player
    private var adManager: AdPlaybackHandler = AdPlaybackHandler(LiveVideoPlayer.instance)

    // Handler for delaying operations
    private val mainHandler: Handler = Handler(Looper.getMainLooper())

    // Current video unique ID
    private var currentUniqueId: Int = -1

    // Set when the activity is left via back press
    private var backPressed: Boolean = false

    // Update video state based on playback type
    private fun updatePlaybackState(isLive: Boolean) {
        if (!isLive) {
            LiveVideoPlayer.instance?.addOnPlayerEventListener(adManager)
            adManager.attachAdvertListener()
        } else {
            adManager.detachAdvertListener()
            mViewModel.onPlayerResume(LiveVideoPlayer.instance)
        }
    }

    // Callback for next button click
    private val onNextClicked = View.OnClickListener { playNext() }

    // Callback for previous button click
    private val onPreviousClicked = View.OnClickListener { playPrevious() }

    // Callback for menu button click
    private val onMenuClicked = View.OnClickListener {
        LiveVideoPlayer.instance?.setCoverMode()
    }

    // Callback for selecting next episode
    private val selectNextEpisode = { episodeModel: VideoModel ->
        mViewModel.selectedEpisode(episodeModel)
    }

    // Callback for selecting previous episode
    private val selectPreviousEpisode = { episodeModel: VideoModel ->
        mViewModel.selectedEpisode(episodeModel)
    }

    private fun playEpisode(episodeModel: VideoModel) {
        // Stop playback and pass title and episode to the player
        val livePlayerInstance = LiveVideoPlayer.instance
        livePlayerInstance?.stopPlayback()
        livePlayerInstance?.setTitleDefault(episodeModel.episodeTitle)
        livePlayerInstance?.setExtra(episodeModel)

        // Update view model
        mViewModel.mVideoInfo.value = episodeModel

        // Update current unique ID
        currentUniqueId = episodeModel.uniqueID
    }

    private fun showVipTip() {
        VipTipFragment().show(supportFragmentManager, "VipTipFragment")
    }

    // Play previous video
    @Synchronized
    fun playPrevious() {
        val nextItem = mViewModel.getPreviousItem(currentUniqueId)
        nextItem?.let {
            playEpisode(nextItem)
            mainHandler.removeCallbacksAndMessages(null) // Remove any pending messages on the handler
            mainHandler.postDelayed({ selectPreviousEpisode.invoke(nextItem) }, 1000)
        }
    }

    // Play next video
    @Synchronized
    override fun playNext() {
        val nextItem = mViewModel.getNextItem(currentUniqueId)
        nextItem?.let { nextEpisode ->
            playEpisode(nextEpisode)
            mainHandler.removeCallbacksAndMessages(null) // Remove any pending messages on the handler
            mainHandler.postDelayed({ selectNextEpisode.invoke(nextEpisode) }, 1000)
        }
    }

    override fun onVideoChanged(episodeModel: VideoModel) {
        // Exclude repeated requests
        if (mViewModel.mVideoInfo.value?.uniqueID == episodeModel.uniqueID) {
            return
        }

        // Hide advert play view
        mViewBinding.advertContainer.visibility = View.GONE

        // Stop playback and pass the episode to the player
        val livePlayerInstance = LiveVideoPlayer.instance
        livePlayerInstance?.stopPlayback()
        livePlayerInstance?.setExtra(episodeModel)

        // Update view model
        mViewModel.mVideoInfo.value = episodeModel

        // Update current unique ID
        currentUniqueId = episodeModel.uniqueID

        // Request play info for the episode
        mViewModel.getPlayInfo(episodeModel.mediaId, episodeModel.uniqueID, episodeModel.videoType)
    }

    override val currentClarity: ClarityModel?
        get() = mViewModel.mPlayClarity.value

    override fun setPlaybackSpeed(speed: Float) {
        LiveVideoPlayer.instance?.setRate(speed)
    }

    override fun setVolume(volume: Float) {
        val livePlayerInstance = LiveVideoPlayer.instance

        if (volume == livePlayerInstance?.speed) {
            return
        }

        if (volume == 2F && !UserManager.isVipUser()) {
            showVipTip()
        } else {
            LiveVideoPlayer.instance?.setSpeed(volume)
        }
    }

    override fun hasNext(): Boolean {
        return mViewModel.hasNextPlayItem()
    }

    override fun onClarityChanged(clarityModel: ClarityModel) {
        val isVipClarity =
            clarityModel.isVip == true
        if (isVipClarity && !UserManager.isVipUser()) {
            showVipTip()
            return
        }
        if (clarityModel.episodeId != mViewModel.mPlayClarity.value?.episodeId) {
            // Compatibility judgment of decoding format
            val requiresSpecificDecoderSupport =
                VideoDetailActivity.requiresSpecificDecoderSupport.contains(
                    clarityModel.resolutionDes
                )
            if (requiresSpecificDecoderSupport && !CountFormatter.isCodecSupported()) {
                ToastUtils.r(R.string.not_support_media_codec)
            } else {
                val livePlayerInstance = LiveVideoPlayer.instance

                // Step to record playing progress
                val currentDuration =
                    livePlayerInstance?.duration ?: 0L
                clarityModel.totalSecond = currentDuration / 1000 // Save time in seconds
                val watchingProgress =
                    LiveVideoPlayer.instance?.currentPosition ?: 0L
                clarityModel.watchingProgress =
                    watchingProgress / 1000 // Save time in seconds

                // Use the clarity directly if it already has a media URL, otherwise request one
                if (!clarityModel.mediaUrl.isNullOrEmpty()) {
                    mViewModel.mPlayClarity.value = clarityModel
                } else {
                    mViewModel.getPlayUrl(clarityModel)
                }
                mViewModel.resetMediaSource(clarityModel, mViewModel.mClarityList.value)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Keep screen on
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // Register EventBus
        EventBus.getDefault().register(this)

        // Register listeners
        mViewBinding.next.setOnClickListener(onNextClicked)
        mViewBinding.previous.setOnClickListener(onPreviousClicked)
        mViewBinding.showMenu.setOnClickListener(onMenuClicked)
    }

    override fun setUpPage() {
        // Live player singleton instance
        val livePlayerInstance = LiveVideoPlayer.instance
        livePlayerInstance?.setOnPlayerSelectedListener(this)

        // Proportion initialization
        val adaptVideoHeight = (g0_2.b() - i0_2.a(120f)) / i0_2.a(215f)
        livePlayerInstance?.setExtra(adaptVideoHeight)

        // Advertisement load assignment
        adManager.callback = this
        adManager.advertManager.adPointList = intent.getSerializableExtra(KEY_POINT_LIST) as MutableList<Int?>?
        adManager.advertManager.nextPlayAdvertBean =
            intent.getSerializableExtra(KEY_NEXT_ADVERT) as AdvertModel?
        adManager.advertManager.countDownTime = intent.getIntExtra(KEY_COUNT_TIME, -1)

        livePlayerInstance?.setVideoState(VideoState.FULL)

        // Advertisement player singleton instance
        val advertPlayerInstance = AdvertVideoPlayer.instance
        advertPlayerInstance?.setVideoState(VideoState.FULL)

        // Retrieve intent data
        val videoModel = intent.getSerializableExtra(KEY_VIDEO_INFO)
        val clarityModel =
            intent.getSerializableExtra(KEY_CURRENT_CLARITY) as ClarityModel?
        val clarityList = intent.getSerializableExtra(KEY_CLARITY_LIST) as MutableList<ClarityModel>?

        // Set values
        if (videoModel is VideoModel) {
            clarityList?.let { clarityModelList ->
                mViewModel.mClarityList.value = clarityModelList
            }
            mViewModel.mVideoInfo.value = videoModel
            mViewModel.mPlayClarity.value = clarityModel

            // Has advertisements playing
            if (advertPlayerInstance?.isInPlaybackState == true) {
                // Advertisement area
                mViewBinding.advertContainer.visibility = View.VISIBLE
                // Re-binding
                advertPlayerInstance.bindContainer(mViewBinding.advertContainer, null)
            }

            // Update video info
            mViewModel.getEpisodeInfo(videoModel.mediaId)
            mViewModel.resetMediaSource(clarityModel, mViewModel.mClarityList.value)
        }
    }

    override fun onResume() {
        super.onResume()

        // Advertisement state recovery
        val advertPlayerInstance = AdvertVideoPlayer.instance

        if (advertPlayerInstance?.isInPlaybackState == true) {
            advertPlayerInstance.resumePlayback()
        } else {
            LiveVideoPlayer.instance?.resumePlayback()
        }

        // Reactivate playback
        updatePlaybackState(mViewModel.isLive)

        // Request focus for video player view
        mViewBinding.playerContainer.requestFocus()
    }

    override fun onPause() {
        if (!backPressed) {
            AdvertVideoPlayer.instance?.pausePlayback()
            LiveVideoPlayer.instance?.pausePlayback()
        }

        val livePlayerInstance = LiveVideoPlayer.instance
        livePlayerInstance?.removeOnPlayerEventListener(adManager)

        mViewModel.onPlayerStop(LiveVideoPlayer.instance)

        adManager.detachAdvertListener()

        super.onPause()
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onStop() {
        // Record watch progress for non-live content
        val playClarity = mViewModel.mPlayClarity.value
        val isNotLive = playClarity != null && !playClarity.isLive
        if (isNotLive) {
            mViewModel.mPlayClarity.value?.let {
                val liveViewModel = mViewModel
                liveViewModel.addWatchRecord(
                    liveViewModel.mVideoInfo.value!!, // Get video model
                    it, // Current clarity model
                    LiveVideoPlayer.instance?.currentPosition ?: 0L, // Get current position
                    LiveVideoPlayer.instance?.duration ?: 0L, // Get duration
                )
            }
        }

        // Clear the handler
        mainHandler.removeCallbacksAndMessages(null)

        super.onStop()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Up plays the previous item, down plays the next one
        when (keyCode) {
            KeyEvent.KEYCODE_DPAD_UP -> {
                playPrevious()
                return true
            }

            KeyEvent.KEYCODE_DPAD_DOWN -> {
                playNext()
                return true
            }

            else -> return super.onKeyDown(keyCode, event)
        }
    }

    override fun initDataObserver() {
        super.initDataObserver()

        mViewModel.mPlayClarity.observe(this, FunctionObserver { clarityModel: ClarityModel? ->
            // No clarity: reset the player
            if (clarityModel == null) {
                LiveVideoPlayer.instance?.reset()
                return@FunctionObserver
            }

            // Set value
            AppSettings.getPreferences().put("keyLastLiveLine", clarityModel.resolutionDes)
            LiveVideoPlayer.instance?.setExtra(clarityModel)
            mViewModel.mVideoInfo.value?.let {
                LiveVideoPlayer.instance?.setExtra(it)
            }
            mViewModel.mClarityList.value?.let {
                LiveVideoPlayer.instance?.setExtra(it)
            }

            // Start the live player only while no advert is playing
            val advertPlayerInstance = AdvertVideoPlayer.instance

            if (advertPlayerInstance?.isInPlaybackState == false) {
                currentUniqueId = -1
                // Binding player
                LiveVideoPlayer.instance?.bindContainer(
                    mViewBinding.playerContainer,
                    PlayerViewHelper.createDataSource(clarityModel)
                )
                mViewModel.onPlayerResume(LiveVideoPlayer.instance)
            }
        })

        // Subscribe danmaku data
        mViewModel.mBarrageList.observe(this, FunctionObserver { barrageList: List<BarrageModel> ->
            // Bind danmaku data
            LiveVideoPlayer.instance?.setPlaylist(barrageList)
        })
        // Subscribe episode group
        mViewModel.mEpisodeGroupList.observe(
            this,
            FunctionObserver(EpisodeGroupSink)
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPlayerTypeChange(event: EventMessage) {
        when (event.type) {
            PlaybackType.TYPE_LIVE -> {
                // Advertisement area
                mViewBinding.advertContainer.visibility = View.GONE
                val player = LiveVideoPlayer.instance
                player?.setVideoState(VideoState.FULL)
                player?.stop()
                player?.pause()
                player?.bindContainer(mViewBinding.playerContainer, null)
                currentUniqueId = -1
                // Reactivate playback
                player?.resumePlayback()
            }

            else -> {
                // Only handle events carrying an advert
                if (event.advert == null) return

                LiveVideoPlayer.instance?.pausePlayback()
                mViewBinding.advertContainer.visibility = View.VISIBLE
                AdvertVideoPlayer.instance?.let { videoPlayer ->
                    videoPlayer.setVideoState(VideoState.FULL)
                    videoPlayer.setErrorTime(event.errorTime)
                }

                // Prefer the locally cached advert file over the remote URL
                val url = if (event.advert?.localCachePath.isNullOrEmpty()) event.advert?.showURL else event.advert?.localCachePath
                val source = DataSource(CountFormatter.formatUrl(url))
                source.uniqueId = Random(100000).nextInt()
                source.tag = event.advert
                AdvertVideoPlayer.instance?.bindContainer(mViewBinding.advertContainer, source)

                mViewBinding.advertContainer.requestFocus()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPlayError(event: PlayErrorEvent) {
        mViewModel.resetTime()

        // Request the play info of the current video again
        mViewModel.mVideoInfo.value?.let { episodeModel ->
            mViewModel.getPlayInfo(episodeModel.mediaId, episodeModel.uniqueID, episodeModel.videoType)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(event: LoginEvent) {
        // A VIP user skips an advert that is currently shown
        if (UserManager.isVipUser()) {
            if (mViewBinding.advertContainer.visibility == View.VISIBLE) {
                adManager.advertManager.skipPlayAd(!isPaused)
            }
        }

        mViewModel.resetMediaSource(mViewModel.mPlayClarity.value, mViewModel.mClarityList.value)
    }

    override fun isVip(): Boolean {
        return VideoDetailActivity.isVipQuality(mViewModel.mClarityList.value)
    }

    // Callback for on back pressed
    override fun onBackPressed() {
        backPressed = true
        // Create and set intent result
        val data = Intent()
        data.putExtra(KEY_CLARITY_LIST, mViewModel.mClarityList.value as Serializable)
        data.putExtra(
            KEY_CURRENT_CLARITY,
            mViewModel.mPlayClarity.value as Serializable?
        )
        data.putExtra(KEY_VIDEO_INFO, mViewModel.mVideoInfo.value as Serializable?)
        data.putExtra(KEY_POINT_LIST, adManager.advertManager.adPointList as Serializable?)
        data.putExtra(KEY_NEXT_ADVERT, adManager.advertManager.nextPlayAdvertBean)
        data.putExtra(KEY_COUNT_TIME, adManager.advertManager.countDownTime)
        setResult(Activity.RESULT_OK, data)

        // Call super method
        super.onBackPressed()
    }

    override fun onPlayCountRequested() {
        LiveVideoPlayer.instance
            ?.dataSource
            ?.mediaId
            ?.let { mediaId -> mViewModel.addPlayCount(mediaId) }
    }

    companion object ExtraKeys {
        private val KEY_VIDEO_INFO = "videoInfo"
        private val KEY_CURRENT_CLARITY = "currentClarity"
        private val KEY_CLARITY_LIST = "clarityList"
        private val KEY_POINT_LIST = "pointList"
        private val KEY_NEXT_ADVERT = "nextAdvert"
        private val KEY_COUNT_TIME = "countTime"

        val videoInfoKey: String
            get() = KEY_VIDEO_INFO

        val currentClarityKey: String
            get() = KEY_CURRENT_CLARITY

        val clarityListKey: String
            get() = KEY_CLARITY_LIST

        val pointListKey: String
            get() = KEY_POINT_LIST

        val nextAdvertKey: String
            get() = KEY_NEXT_ADVERT

        val countTimeKey: String
            get() = KEY_COUNT_TIME
    }
}
