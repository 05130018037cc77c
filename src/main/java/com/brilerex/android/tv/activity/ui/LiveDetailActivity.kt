/*
 * Runs a full-screen screen for the shared live player, which also hosts an advert player in a
 * second container. setUpPage copies the intent extras into the view model and the advert
 * controller. The mPlayClarity observer then binds the live player to a data source when no advert
 * is playing, and calls updatePlaybackState to attach either the advert listener or the stall
 * listener. For live content, a timer restarted on every new second of progress calls
 * changePlaySource when playback stalls, and a null clarity ends in a failure view. EventBus
 * events swap between the live and advert players, re-request play info after an error and
 * re-evaluate the media source after login. On back press the current state goes back in the
 * result intent under the same keys the screen was started with.
 */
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
import com.brilerex.android.tv.R
import com.brilerex.android.tv.activity.model.AdvertModel
import com.brilerex.android.tv.activity.model.AdvertPlayPointModel
import com.brilerex.android.tv.activity.model.ClarityModel
import com.brilerex.android.tv.activity.viewmodel.LiveViewModel
import com.brilerex.android.tv.databinding.ActivityLiveFullPlayerBinding
import com.brilerex.android.tv.event.LoginEvent
import com.brilerex.android.tv.event.PlayErrorEvent
import com.brilerex.android.tv.event.SharePlayerEvent
import com.brilerex.android.tv.fragment.model.VideoModel
import com.brilerex.android.tv.imp.OnPlayerSelectedListener
import com.brilerex.android.tv.utils.GlobalValue
import com.brilerex.android.tv.utils.Keys
import com.brilerex.android.tv.utils.NormalUtil
import com.brilerex.android.tv.utils.VideoPlayUtil
import com.brilerex.android.tv.video.VideoStatus
import com.brilerex.android.tv.video.dialog.VipTipFragment
import com.brilerex.android.tv.video.player.IProgressCallBack
import com.brilerex.android.tv.video.player.LiveProgressListener
import com.brilerex.android.tv.video.player.PlayerType
import com.brilerex.android.tv.video.player.SharePlayer
import com.kk.taurus.playerbase.entity.DataSource
import com.kk.taurus.playerbase.event.OnErrorEventListener
import com.kk.taurus.playerbase.event.OnPlayerEventListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.Serializable
import kotlin.random.Random

/**
 * The live player's menu reports episode, speed, clarity and barrage choices back through
 * OnPlayerSelectedListener, and this screen is set as adManager's progressCallBack.
 */
class LiveDetailActivity : BaseActivity<LiveViewModel, ActivityLiveFullPlayerBinding>(),
    OnPlayerSelectedListener, IProgressCallBack {

    // Handles advert playback on top of the live player
    private var adManager: LiveProgressListener = LiveProgressListener()

    // Handler for delaying operations
    private val mainHandler: Handler = Handler(Looper.getMainLooper())

    // Current video unique ID
    private var currentUniqueId: Int = -1

    // Set when the activity is left via back press
    private var backPressed: Boolean = false

    // A live stream that shows no progress for this long switches to the next line
    private val LIVE_TIME_OUT = 15 * 1000L

    /**
     * Runs only if LIVE_TIME_OUT passes without startChangeTimer or a handler clear removing it,
     * then asks the view model for another line.
     */
    private val mTimerTask = Runnable {
        mViewModel.changePlaySource()
    }

    /**
     * Always removes the pending task first, so at most one timeout is queued. For non-live
     * content it only cancels. Example: progress ticks at seconds 10 and 11 each re-arm it, so it
     * fires 15 s after the last new second.
     */
    private fun startChangeTimer() {
        mainHandler.removeCallbacks(mTimerTask)
        if (isLive()) {
            mainHandler.postDelayed(mTimerTask, LIVE_TIME_OUT)
        }
    }

    /**
     * False while mPlayClarity holds null, so timing and line switching stay off until a clarity
     * is set.
     */
    private fun isLive(): Boolean {
        return mViewModel.mPlayClarity.value?.isLive() == true
    }

    // Restarts the stall timer on each second of progress, reorders the lines once one plays
    private val liveListener = object : OnPlayerEventListener {
        // Last whole second seen. It is kept across sources and is not reset in the shown code.
        private var mLastTime = 0L
        override fun onPlayerEvent(eventCode: Int, bundle: Bundle?) {
            when (eventCode) {
                OnPlayerEventListener.PLAYER_EVENT_ON_TIMER_UPDATE -> {
                    // int_arg1 is in milliseconds and is cut to whole seconds: 12345 and 12999
                    // both give 12, so updates within one second do not re-arm the timer. A
                    // missing bundle counts as 0.
                    val time = (bundle?.getLong("int_arg1") ?: 0) / 1000
                    if (time == mLastTime) {
                        return
                    }
                    mLastTime = time
                    startChangeTimer()
                }
                OnPlayerEventListener.PLAYER_EVENT_ON_PREPARED -> {
                    // Hands the clarity that just prepared, together with the full line list, to
                    // the view model.
                    mViewModel.resetMediaSource(mViewModel.mPlayClarity.value, mViewModel.mClarityList)
                }
                // Arms the timer as soon as a source is set, so a stream that never sends a timer
                // update still switches after LIVE_TIME_OUT.
                OnPlayerEventListener.PLAYER_EVENT_ON_DATA_SOURCE_SET -> startChangeTimer()
            }
        }
    }

    // A line that times out is changed at once
    private val errorListener = OnErrorEventListener { eventCode, _ ->
        if (eventCode == OnErrorEventListener.ERROR_EVENT_TIMED_OUT && isLive()) {
            mViewModel.changePlaySource()
        }
    }

    // Update video state based on playback type
    private fun updatePlaybackState(isLive: Boolean) {
        // The two listeners are added here and removed in onPause, so every resume rebuilds them
        // from an empty set.
        if (!isLive) {
            SharePlayer.getLive().addOnPlayerEventListener(adManager)
            adManager.addAdvertListener()
        } else {
            adManager.removeAdvertListener()
            SharePlayer.getLive().addOnPlayerEventListener(liveListener)
            startChangeTimer()
        }
    }

    // Callback for next button click
    private val onNextClicked = View.OnClickListener { playNext() }

    // Callback for previous button click
    private val onPreviousClicked = View.OnClickListener { playPrevious() }

    // Callback for menu button click
    private val onMenuClicked = View.OnClickListener {
        SharePlayer.getLive().showMenu()
    }

    /**
     * Only stops the player and shows the new title. The caller posts the real episode request a
     * second later.
     */
    private fun playEpisode(episodeModel: VideoModel) {
        // Stop playback and pass title and episode to the player
        val livePlayerInstance = SharePlayer.getLive()
        livePlayerInstance.stop()
        livePlayerInstance.setTitle(episodeModel.episodeTitle)

        // Update current unique ID
        currentUniqueId = episodeModel.uniqueID
    }

    private fun showVipTip() {
        VipTipFragment().show(supportFragmentManager, "VipTipFragment")
    }

    /** The episode beside the playing one (step -1 previous, 1 next) in the episode groups */
    private fun getItem(uniqueId: Int, step: Int): VideoModel? {
        // A currentUniqueId of -1 means no step has been taken yet, so the search starts from
        // mVideoInfo's id. Example: with [A, B, C] and B playing, step 1 gives C and step -1 gives
        // A; from C, step 1 runs past the end and gives null.
        val id = if (uniqueId == -1) mViewModel.mVideoInfo.value?.uniqueID else uniqueId
        // Groups are flattened in order, so stepping crosses group boundaries; a null group list
        // or item list counts as empty.
        val items = mViewModel.mEpisodeGroupList.value?.flatMap { it.itemList.orEmpty() }.orEmpty()
        val index = items.indexOfFirst { it.uniqueID == id }
        // An id that is not found gives null, so the key press does nothing.
        return if (index < 0) null else items.getOrNull(index + step)
    }

    // Play previous video
    @Synchronized
    fun playPrevious() {
        // Because the step starts from currentUniqueId, repeated presses walk further back before
        // the view model has loaded any of them.
        val nextItem = getItem(currentUniqueId, -1)
        nextItem?.let {
            playEpisode(nextItem)
            mainHandler.removeCallbacksAndMessages(null) // Remove any pending messages on the handler
            // Each press clears the pending request, the stall timer included, so after a burst of
            // presses only the last episode reached is requested, one second later.
            mainHandler.postDelayed({ mViewModel.selectedEpisode(nextItem) }, 1000)
        }
    }

    // Play next video
    @Synchronized
    override fun playNext() {
        val nextItem = getItem(currentUniqueId, 1)
        nextItem?.let { nextEpisode ->
            playEpisode(nextEpisode)
            mainHandler.removeCallbacksAndMessages(null) // Remove any pending messages on the handler
            // Same one-second debounce as playPrevious.
            mainHandler.postDelayed({ mViewModel.selectedEpisode(nextEpisode) }, 1000)
        }
    }

    /**
     * Unlike stepping with keys, a menu choice is requested at once, with no delay, and the advert
     * view is hidden.
     */
    override fun onEpisodeSelected(episodeModel: VideoModel) {
        // Exclude repeated requests
        if (mViewModel.mVideoInfo.value?.uniqueID == episodeModel.uniqueID) {
            return
        }

        // Hide advert play view
        mViewBinding.advertContainer.visibility = View.GONE

        // Stop playback
        SharePlayer.getLive().stop()

        // Update current unique ID
        currentUniqueId = episodeModel.uniqueID

        // Request play info for the episode
        mViewModel.selectedEpisode(episodeModel)
    }

    override fun getCurrentClarity(): ClarityModel? {
        return mViewModel.mPlayClarity.value
    }

    override fun onSpeedSelected(speed: Float) {
        val livePlayerInstance = SharePlayer.getLive()

        // Picking the speed already in use does nothing, so no VIP tip appears for it.
        if (speed == livePlayerInstance.getSpeed()) {
            return
        }

        // Only 2x is limited to VIP users; any other speed applies for everyone.
        if (speed == 2F && !GlobalValue.isVipUser()) {
            showVipTip()
        } else {
            livePlayerInstance.setSpeed(speed)
        }
    }

    override fun onBarrageStateSelected(show: Boolean) {
        // Saved as a preference and applied to the player at once.
        Keys.sp.put(Keys.KEY_SWITCH_DANAMA, show)
        SharePlayer.getLive().setBarrageShow(show)
    }

    override fun hasNext(): Boolean {
        return mViewModel.hasNextPlayItem()
    }

    override fun onClaritySelected(clarityModel: ClarityModel) {
        // A null isVip counts as a free clarity.
        val isVipClarity =
            clarityModel.isVip == true
        if (isVipClarity && !GlobalValue.isVipUser()) {
            showVipTip()
            return
        }
        // A switch happens when the episode or the resolution differs; a clarity matching both is
        // ignored.
        if (clarityModel.episodeId != mViewModel.mPlayClarity.value?.episodeId
            || clarityModel.resolution != mViewModel.mPlayClarity.value?.resolution) {
            // Compatibility judgment of decoding format
            val requiresSpecificDecoderSupport =
                clarityModel.resolutionDes == "2K" || clarityModel.resolutionDes == "4K"
            if (requiresSpecificDecoderSupport && !NormalUtil.isSupportMediaCodec()) {
                ToastUtils.showLong(R.string.not_support_media_codec)
            } else {
                val livePlayerInstance = SharePlayer.getLive()

                // Step to record playing progress
                val currentDuration = livePlayerInstance.getDuration()
                clarityModel.totalSecond = currentDuration / 1000 // Save time in seconds
                val watchingProgress = livePlayerInstance.getCurrentPosition()
                clarityModel.watchingProgress = watchingProgress / 1000 // Save time in seconds

                // Use the clarity directly if it already has a media URL, otherwise request one
                if (!clarityModel.mediaUrl.isNullOrEmpty()) {
                    // Setting mPlayClarity fires the observer in initDataObserver, which starts
                    // the live player on this source when no advert is playing.
                    mViewModel.mPlayClarity.value = clarityModel
                } else {
                    mViewModel.getPlayUrl(clarityModel)
                }
                // Runs after both branches, so on the request path the view model gets the chosen
                // clarity before its URL has arrived.
                mViewModel.resetMediaSource(clarityModel, mViewModel.mClarityList)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Registration here is matched by unregister in onDestroy. All three subscribers run on
        // the main thread.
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

    /**
     * Both players come from SharePlayer. This method sets them to FULL, and onDestroy puts them
     * back to NORMAL.
     */
    override fun setUpPage() {
        // Live player singleton instance
        val livePlayerInstance = SharePlayer.getLive()
        livePlayerInstance.setOnPlayerSelectedListener(this)
        livePlayerInstance.addOnErrorEventListener(errorListener)
        mViewBinding.playerContainer.mPlayerType = PlayerType.TYPE_LIVE
        mViewBinding.advertContainer.mPlayerType = PlayerType.TYPE_ADVERT

        // Advertisement load assignment
        adManager.progressCallBack = this
        @Suppress("UNCHECKED_CAST")
        adManager.mAdvertController.adPointList =
            intent.getSerializableExtra(POINT_LIST) as MutableList<AdvertPlayPointModel>?
        adManager.mAdvertController.nextPlayAdvertBean =
            intent.getSerializableExtra(NEXT_ADVERT) as AdvertModel?
        adManager.mAdvertController.countDownTime = intent.getIntExtra(COUNT_TIME, -1)

        livePlayerInstance.setPlayerState(VideoStatus.FULL)

        // Advertisement player singleton instance
        val advertPlayerInstance = SharePlayer.getAdvert()
        advertPlayerInstance.setPlayerState(VideoStatus.FULL)

        // Retrieve intent data
        val videoModel = intent.getSerializableExtra(VIDEO_INFO)
        val clarityModel =
            intent.getSerializableExtra(CURRENT_CLARITY) as ClarityModel?
        @Suppress("UNCHECKED_CAST")
        val clarityList = intent.getSerializableExtra(CLARITY_LIST) as MutableList<ClarityModel>?

        // Set values
        if (videoModel is VideoModel) {
            clarityList?.let { clarityModelList ->
                mViewModel.mClarityList = clarityModelList
            }
            mViewModel.mVideoInfo.value = videoModel

            // Has advertisements playing
            if (advertPlayerInstance.isInPlaybackState()) {
                // Advertisement area
                mViewBinding.advertContainer.visibility = View.VISIBLE
                // Re-binding
                advertPlayerInstance.play(mViewBinding.advertContainer, null)
            }

            // Update video info
            mViewModel.getEpisodeInfo(videoModel.mediaId)
            // A passed-in clarity plays directly through the observer; otherwise play info is
            // requested by media id, unique id and type.
            if (clarityModel != null) {
                mViewModel.mPlayClarity.value = clarityModel
            } else {
                mViewModel.getPlayInfo(videoModel.mediaId, videoModel.uniqueID, videoModel.videoType)
            }
            // Called even when clarityModel is null, with whatever list the intent supplied.
            mViewModel.resetMediaSource(clarityModel, mViewModel.mClarityList)
        }
    }

    override fun onResume() {
        super.onResume()

        // Advertisement state recovery
        val advertPlayerInstance = SharePlayer.getAdvert()

        // An advert takes priority. The live player is rebound with a null source and resumed only
        // when no advert plays and it was paused.
        if (advertPlayerInstance.isInPlaybackState()) {
            advertPlayerInstance.resume()
        } else if (SharePlayer.getLive().isPaused()) {
            SharePlayer.getLive().play(mViewBinding.playerContainer, null)
            SharePlayer.getLive().resume()
        }

        // Reactivate playback
        updatePlaybackState(isLive())

        // Request focus for video player view
        mViewBinding.playerContainer.requestFocus()
    }

    override fun onPause() {
        // Skipped once back has been pressed, so leaving that way pauses neither player.
        if (!backPressed) {
            SharePlayer.getAdvert().pause()
            SharePlayer.getLive().pause()
        }

        val livePlayerInstance = SharePlayer.getLive()
        livePlayerInstance.removePlayerEventListener(adManager)
        livePlayerInstance.removePlayerEventListener(liveListener)
        // With the listeners gone, the stall timer is cancelled too, so no line switch fires while
        // the screen is hidden.
        mainHandler.removeCallbacks(mTimerTask)

        adManager.removeAdvertListener()

        super.onPause()
    }

    override fun onDestroy() {
        // Undoes what setUpPage attached to the shared players and the EventBus registration from
        // onCreate.
        SharePlayer.getLive().removeErrorEventListener(errorListener)
        SharePlayer.getLive().setPlayerState(VideoStatus.NORMAL)
        SharePlayer.getAdvert().setPlayerState(VideoStatus.NORMAL)
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onStop() {
        // Record watch progress for non-live content
        val playClarity = mViewModel.mPlayClarity.value
        // Live streams keep no record; a record needs a clarity that exists and is not live.
        val isNotLive = playClarity != null && !playClarity.isLive()
        if (isNotLive) {
            mViewModel.mPlayClarity.value?.let {
                val liveViewModel = mViewModel
                // Needs mVideoInfo to be set whenever a non-live clarity is present.
                liveViewModel.addWatchRecord(
                    liveViewModel.mVideoInfo.value!!, // Get video model
                    it, // Current clarity model
                    SharePlayer.getLive().getCurrentPosition(), // Get current position
                    SharePlayer.getLive().getDuration(), // Get duration
                )
            }
        }

        // Clear the handler
        mainHandler.removeCallbacksAndMessages(null)

        super.onStop()
    }

    /**
     * Up and down are consumed here, so they never reach the default handling; every other key
     * passes through.
     */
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

        // Checks run in order: no clarity means failure, an unusable live line means skip, and
        // otherwise the menu is filled and playback starts.
        mViewModel.mPlayClarity.observe(this) { clarityModel: ClarityModel? ->
            // No clarity: the lines are used up
            if (clarityModel == null) {
                // Cancels the timer so the failure view is not followed by yet another switch.
                mainHandler.removeCallbacks(mTimerTask)
                SharePlayer.getLive().showFailed()
                return@observe
            }

            // A line the user may not play (a VIP line comes without an address) is passed over
            if (clarityModel.mediaUrl.isNullOrEmpty() && isLive()) {
                mViewModel.changePlaySource()
                return@observe
            }

            // Set value
            Keys.sp.put("keyLastLiveLine", clarityModel.resolutionDes)
            SharePlayer.getLive().setMenuData(clarityModel)
            mViewModel.mVideoInfo.value?.let {
                SharePlayer.getLive().setMenuData(it)
            }
            SharePlayer.getLive().setMenuData(mViewModel.mClarityList)

            // Start the live player only while no advert is playing
            val advertPlayerInstance = SharePlayer.getAdvert()

            // While an advert plays, the clarity is stored and the menu filled, but the live
            // player is not started here.
            if (!advertPlayerInstance.isInPlaybackState()) {
                // Reset so the next up or down step starts from mVideoInfo.
                currentUniqueId = -1
                // Binding player
                SharePlayer.getLive().play(
                    mViewBinding.playerContainer,
                    VideoPlayUtil.getDataSource(clarityModel)
                )
                // Chooses the listeners from the clarity just set, not from the one set before.
                updatePlaybackState(clarityModel.isLive())
            }
        }

        // Subscribe danmaku data
        mViewModel.mBarrageList.observe(this) { barrageList ->
            // Bind danmaku data
            SharePlayer.getLive().setBarrage(barrageList)
        }
        // Subscribe episode group
        mViewModel.mEpisodeGroupList.observe(this) { groups ->
            groups?.let { SharePlayer.getLive().setMenuData(it) }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPlayerTypeChange(event: SharePlayerEvent) {
        // TYPE_LIVE hands the screen back to the live player; any other type starts an advert.
        when (event.playerType) {
            PlayerType.TYPE_LIVE -> {
                // Advertisement area
                mViewBinding.advertContainer.visibility = View.GONE
                val player = SharePlayer.getLive()
                player.setPlayerState(VideoStatus.FULL)
                player.hideTopTip()
                player.hideBottomTip()
                // A null source rebinds the view to the player's existing source before resume.
                player.play(mViewBinding.playerContainer, null)
                // Reset so key steps start again from mVideoInfo.
                currentUniqueId = -1
                // Reactivate playback
                player.resume()
            }

            else -> {
                // Only handle events carrying an advert
                if (event.advertModel == null) return

                // Pauses the live player so only the advert plays.
                SharePlayer.getLive().pause()
                mViewBinding.advertContainer.visibility = View.VISIBLE
                SharePlayer.getAdvert().let { videoPlayer ->
                    videoPlayer.setPlayerState(VideoStatus.FULL)
                    videoPlayer.setErrorTime(event.errorTime)
                }

                // Prefer the locally cached advert file over the remote URL
                val url = if (event.advertModel?.localCachePath.isNullOrEmpty()) event.advertModel?.showURL else event.advertModel?.localCachePath
                val source = DataSource(NormalUtil.urlEncode(url))
                // Gives each advert source a new random id from 0 to 99999.
                source.uniqueId = Random.nextInt(100000)
                // Attaches the advert model to the source as its tag.
                source.tag = event.advertModel
                SharePlayer.getAdvert().play(mViewBinding.advertContainer, source)

                mViewBinding.advertContainer.requestFocus()
            }
        }
    }

    /**
     * Re-requests play info for the current video; nothing happens while mVideoInfo is null.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPlayError(event: PlayErrorEvent) {
        // Request the play info of the current video again
        mViewModel.mVideoInfo.value?.let { episodeModel ->
            mViewModel.getPlayInfo(episodeModel.mediaId, episodeModel.uniqueID, episodeModel.videoType)
        }
    }

    /**
     * After a login, a user who is now VIP skips the advert shown on screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(event: LoginEvent) {
        // A VIP user skips an advert that is currently shown
        if (GlobalValue.isVipUser()) {
            if (mViewBinding.advertContainer.visibility == View.VISIBLE) {
                // Passes true when the live player is not paused.
                adManager.mAdvertController.skipPlayAd(!SharePlayer.getLive().isPaused())
            }
        }

        // Runs after every login event, VIP or not, so the view model re-evaluates the current
        // clarity against the list.
        mViewModel.resetMediaSource(mViewModel.mPlayClarity.value, mViewModel.mClarityList)
    }

    /**
     * True when any line is labeled exactly 2K or 4K.
     */
    override fun hasHighClarity(): Boolean {
        return mViewModel.mClarityList.any { it.resolutionDes == "2K" || it.resolutionDes == "4K" }
    }

    // Callback for on back pressed
    override fun onBackPressed() {
        // Read by onPause, which runs after this and then leaves both players running.
        backPressed = true
        // Create and set intent result
        val data = Intent()
        // Copied into an ArrayList because the Intent needs a Serializable list.
        data.putExtra(CLARITY_LIST, ArrayList(mViewModel.mClarityList))
        data.putExtra(
            CURRENT_CLARITY,
            mViewModel.mPlayClarity.value
        )
        data.putExtra(VIDEO_INFO, mViewModel.mVideoInfo.value)
        // Cast so the list can be stored as a Serializable extra.
        data.putExtra(POINT_LIST, adManager.mAdvertController.adPointList as Serializable?)
        data.putExtra(NEXT_ADVERT, adManager.mAdvertController.nextPlayAdvertBean)
        data.putExtra(COUNT_TIME, adManager.mAdvertController.countDownTime)
        setResult(Activity.RESULT_OK, data)

        // Call super method
        super.onBackPressed()
    }

    /**
     * The same keys are read from the launch intent in setUpPage and written to the result in
     * onBackPressed, so a result can be fed back in to start this screen again.
     */
    companion object ExtraKeys {
        private val KEY_VIDEO_INFO = "videoInfo"
        private val KEY_CURRENT_CLARITY = "currentClarity"
        private val KEY_CLARITY_LIST = "clarityList"
        private val KEY_POINT_LIST = "pointList"
        private val KEY_NEXT_ADVERT = "nextAdvert"
        private val KEY_COUNT_TIME = "countTime"

        val VIDEO_INFO: String
            get() = KEY_VIDEO_INFO

        val CURRENT_CLARITY: String
            get() = KEY_CURRENT_CLARITY

        val CLARITY_LIST: String
            get() = KEY_CLARITY_LIST

        val POINT_LIST: String
            get() = KEY_POINT_LIST

        val NEXT_ADVERT: String
            get() = KEY_NEXT_ADVERT

        val COUNT_TIME: String
            get() = KEY_COUNT_TIME
    }
}
