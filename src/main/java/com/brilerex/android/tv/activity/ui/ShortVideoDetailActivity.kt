/*
 * Runs a full-screen player screen for short videos that drives the shared player from
 * SharePlayer.get() and does not own a player of its own. Intent extras pick one of three start
 * paths: take over a paged list handed over by a fragment, continue a video the small window is
 * already playing, or start fresh after a short delay. Each path then loads more shorts through
 * the view model. View-model LiveData fills the play list, starts playback once a clarity arrives,
 * and pushes status values into the player's group values. D-pad keys, menu picks, play completion
 * and EventBus events all go through playVideo. Watch progress is stored on each list item, so
 * playback can resume from where it stopped.
 */
package com.brilerex.android.tv.activity.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.WindowManager
import androidx.fragment.app.Fragment
import com.base.library.base.activity.BaseActivity
import com.blankj.utilcode.util.ToastUtils
import com.brilerex.android.tv.R
import com.brilerex.android.tv.activity.model.ClarityModel
import com.brilerex.android.tv.activity.model.StatusActionModel
import com.brilerex.android.tv.databinding.ActivityShortFullPlayerBinding
import com.brilerex.android.tv.event.ActionEvent
import com.brilerex.android.tv.event.ActionType
import com.brilerex.android.tv.event.BlackListEvent
import com.brilerex.android.tv.event.LoginEvent
import com.brilerex.android.tv.event.PlayErrorEvent
import com.brilerex.android.tv.fragment.model.VideoModel
import com.brilerex.android.tv.fragment.viewmodel.ShortVideoDetailViewModel
import com.brilerex.android.tv.imp.OnPlayerSelectedListener
import com.brilerex.android.tv.utils.GlobalValue
import com.brilerex.android.tv.utils.Keys
import com.brilerex.android.tv.utils.NormalUtil
import com.brilerex.android.tv.utils.VideoPlayUtil
import com.brilerex.android.tv.video.VideoStatus
import com.brilerex.android.tv.video.dialog.VipTipFragment
import com.brilerex.android.tv.video.player.SharePlayer
import com.kk.taurus.playerbase.event.OnPlayerEventListener
import java.io.Serializable
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Listens for the player menu's video, clarity, speed and barrage picks. It is registered on
 * SharePlayer both in setUpPage and again each time startPlayer begins a source.
 */
class ShortVideoDetailActivity : BaseActivity<ShortVideoDetailViewModel, ActivityShortFullPlayerBinding>(),
    OnPlayerSelectedListener {
    /**
     * True when opened through startForResult with a paged list. It chooses the list request in
     * loadShortList and decides whether leaving this screen stops the shared player.
     */
    private var fromList = false
    // B's list (ShortVideoStyleFragment) hands over the video its small window is playing: keep it playing
    private var keepPlaying = false
    /**
     * Set by recordWatch and cleared by startPlayer, so each new source sends at most one watch
     * record from the timer path.
     */
    private var watchRecorded = false

    /** 播放至此时长后记录一次观看 */
    private val WATCH_RECORD_THRESHOLD_MS = 10_000
    /** 距播放列表末尾多少条时自动加载更多 */
    private val LOAD_MORE_THRESHOLD = 2

    /**
     * The video shown as current. playVideoDelayed moves its isPlaying flag to the newly chosen
     * video.
     */
    private var currentVideo: VideoModel? = null
    // the clarity B's list was playing the video in
    private var handedClarity: ClarityModel? = null
    /**
     * Position of the playing item in shortList. It bounds playNext and playPrevious and is
     * updated by onVideoSelected and setupFromIntent.
     */
    private var currentIndex = 0
    /**
     * The play list shown in the menu. addShorts appends to it without duplicate uniqueIDs, and
     * onBackPressed returns it to the caller.
     */
    private var shortList: MutableList<VideoModel> = arrayListOf()
    /**
     * Holds only the current video. It is cleared and reseeded on every switch and serves as a
     * second place to look up progress.
     */
    private val relativeList: MutableList<VideoModel> = arrayListOf()
    /**
     * Main-thread handler for the delayed play steps. Its pending posts are cancelled in onPause
     * and at the start of each playVideo call.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps the screen on during playback. EventBus registration here is undone in onDestroy.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        EventBus.getDefault().register(this)
    }

    override fun setUpPage() {
        // Both lists start out holding just this video, so progress lookups and the menu have an
        // entry before any request returns.
        currentVideo = intent?.getSerializableExtra("shortVideoModel") as VideoModel?
        currentVideo?.isPlaying = true
        fromList = intent.getBooleanExtra("shortFromList", false)
        keepPlaying = intent.getBooleanExtra("isContinue", false)
        currentVideo?.let {
            relativeList.add(it)
            shortList.add(it)
        }
        // The listener is registered before initData, so menu picks made during the delayed start
        // already reach this screen.
        SharePlayer.get().setOnPlayerSelectedListener(this)
        initData()
    }

    override fun initDataObserver() {
        // Both list sources merge through addShorts, so a video already in the list is never added
        // a second time.
        mViewModel.mPlayShortList.observe(this) {
            addShorts(it)
        }
        mViewModel.mShortList.observe(this) {
            addShorts(it)
        }
        // A non-null clarity starts playback from the stored progress and may trigger loading more
        // items. A null value shows the player's failure state instead.
        mViewModel.mPlayClarity.observe(this) { model ->
            if (model != null) {
                startPlayer(model, getWatchProgress(model.uniqueID))
                checkNearEnd(model.uniqueID)
            } else {
                SharePlayer.get().showFailed()
            }
        }
        mViewModel.mBarrageList.observe(this) {
            SharePlayer.get().setBarrage(it)
        }
        mViewModel.mUpperInfo.observe(this) {
            sendEvent(it, "event_set_upper")
        }
        mViewModel.mVideoStatusModel.observe(this) {
            sendEvent(it, "event_set_short_status")
        }
        mViewModel.collectStatus.observe(this) {
            sendEvent(it, "event_set_short_collect")
        }
        mViewModel.likeStatus.observe(this) {
            sendEvent(it, "event_set_short_like")
        }
        mViewModel.dislikeStatus.observe(this) {
            sendEvent(it, "event_set_short_dislike")
        }
    }

    /** 新加入的短视频（去掉已在列表中的）加入播放列表与菜单 */
    private fun addShorts(list: List<VideoModel>?) {
        // Only checks against entries already in shortList. With a null list nothing is added, but
        // the menu is still refreshed with the current list.
        list?.filter { item -> shortList.none { it.uniqueID == item.uniqueID } }?.let { shortList.addAll(it) }
        SharePlayer.get().setMenuData(shortList)
    }

    /** The short covers read what the screen sends them from the player's group values */
    private fun sendEvent(value: Any?, key: String) {
        // Values are stored under string keys such as event_set_upper, and the covers read those
        // same keys.
        SharePlayer.get().receiverGroup.groupValue.putObject(key, value)
    }

    /**
     * 开始播放新的视频
     * @param clarityModel
     * @param progress 播放进度
     */
    private fun startPlayer(clarityModel: ClarityModel, progress: Long) {
        val controller = SharePlayer.get()
        // Returns early when the player is already playing this uniqueId, so a video handed over
        // from the small window is not restarted.
        if (controller.isInPlaybackState() && controller.getDataSource()?.uniqueId == clarityModel.uniqueID) return
        watchRecorded = false
        // Progress is put on the clarity before the data source is built from it. This way the
        // player starts from the saved point.
        clarityModel.watchingProgress = progress
        val dataSource = VideoPlayUtil.getDataSource(clarityModel)
        controller.setPlayerState(VideoStatus.FULL)
        controller.play(mViewBinding.playerContainer, dataSource)
        controller.addOnPlayerEventListener(playerEventListener)
        controller.setOnPlayerSelectedListener(this)
    }

    override fun onVideoSelected(videoModel: VideoModel) {
        shortList.forEachIndexed { index, model ->
            model.isPlaying = model.mediaId == videoModel.mediaId
            if (model.isPlaying) {
                currentIndex = index
                SharePlayer.get().setMenuData(index)
            }
        }
        playVideo(videoModel, false)
    }

    override fun onClaritySelected(clarityModel: ClarityModel) {
        // A VIP clarity chosen by a non-VIP user shows the tip and changes nothing.
        if (true == clarityModel.isVip
            && !GlobalValue.isVipUser()) {
            showVipTip()
            return
        }
        // Choosing the clarity that is already playing, meaning the same episodeId, is ignored.
        if (clarityModel.episodeId != mViewModel.mPlayClarity.value?.episodeId) {
            if ((clarityModel.resolutionDes == "2K" || clarityModel.resolutionDes == "4K")
                && !NormalUtil.isSupportMediaCodec()
            ) {
                ToastUtils.showLong(R.string.not_support_media_codec)
            } else {
                // Saves the current position on the entry that matches the new clarity's uniqueID.
                // Setting mPlayClarity then fires the observer, which resumes from that saved
                // progress.
                updateWatchProgress(clarityModel.uniqueID)
                SharePlayer.get().reset()
                mViewModel.mPlayClarity.value = clarityModel
            }
        }
    }

    override fun onSpeedSelected(speed: Float) {
        // Only the 2x speed is limited to VIP users. Every other speed is applied directly.
        if (speed == 2F && !GlobalValue.isVipUser()) {
            showVipTip()
        } else {
            SharePlayer.get().setSpeed(speed)
        }
    }

    override fun onBarrageStateSelected(show: Boolean) {
        // Stores the barrage switch in preferences, so the choice outlives this screen.
        Keys.sp.put(Keys.KEY_SWITCH_DANAMA, show)
        SharePlayer.get().setBarrageShow(show)
    }

    private fun showVipTip() {
        VipTipFragment().show(supportFragmentManager, "VipTipFragment")
    }

    private val playerEventListener = OnPlayerEventListener { event, bundle ->
        when (event) {
            // 播放结束后切换到下一条
            OnPlayerEventListener.PLAYER_EVENT_ON_PLAY_COMPLETE -> {
                // Stopping before playNext matters. On the last item playNext does nothing, and
                // playback stays stopped.
                SharePlayer.get().stop()
                playNext()
            }
            // 播放进度回调
            OnPlayerEventListener.PLAYER_EVENT_ON_TIMER_UPDATE -> {
                // Reads the value under int_arg1 as a long. A missing bundle or a value of zero or
                // below skips the check.
                val duration = bundle?.getLong("int_arg1") ?: 0L
                if (duration <= 0) {
                    return@OnPlayerEventListener
                }
                // 播放至阈值后记录一次观看
                if (!watchRecorded && duration >= WATCH_RECORD_THRESHOLD_MS) {
                    recordWatch(currentVideo)
                }
            }
            // 开始播放：恢复设置并上报播放次数
            OnPlayerEventListener.PLAYER_EVENT_ON_PREPARED -> {
                val controller = SharePlayer.get()
                val speed = controller.getSpeed()
                // Applies the current speed again to the newly prepared source. The default speed
                // of 1.0 needs no call.
                if (speed != 1.0f) {
                    controller.setSpeed(speed)
                }
                controller.getDataSource()?.mediaId?.let {
                    // The play count is reported each time a source is prepared, keyed by its
                    // mediaId.
                    mViewModel.addPlayCount(it)
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        val controller = SharePlayer.get()
        // The listener is removed while the screen is in the background, so timer and completion
        // events cannot switch videos. Pending delayed plays are also dropped.
        controller.removePlayerEventListener(playerEventListener)
        controller.pause()
        mainHandler.removeCallbacksAndMessages(null)
    }

    override fun onResume() {
        super.onResume()
        val controller = SharePlayer.get()
        controller.addOnPlayerEventListener(playerEventListener)
        // Only a paused player is re-attached to this container and resumed. Passing null as the
        // data source keeps the current one.
        if (controller.isPaused()) {
            controller.play(mViewBinding.playerContainer, null)
            controller.resume()
        }
    }

    private fun initData() {
        // Branches in order: a handed list, then continuing the small window's video (only if the
        // player's source still matches), then a fresh delayed start.
        if (fromList) {
            setupFromIntent()
        } else if (keepPlaying && SharePlayer.get().getDataSource()?.uniqueId == currentVideo?.uniqueID) {
            // 小窗正在播放的视频：接到全屏继续播放
            setFullScreen()
            // Attaches the running playback to this screen instead of resetting it. Because no new
            // clarity is chosen here, the upper info and video status are requested directly.
            SharePlayer.get().play(mViewBinding.playerContainer, null)
            SharePlayer.get().addOnPlayerEventListener(playerEventListener)
            loadShortList()
            // 控制条的 UP 主与点赞、收藏、关注状态
            currentVideo?.let {
                mViewModel.getUpperInfo(it.userId)
                mViewModel.getVideoStatus(it.mediaId)
            }
        } else {
            // A clarity handed in by the caller lets playVideoDelayed skip the play-info request
            // for this video.
            handedClarity = intent.getSerializableExtra("clarityModel") as ClarityModel?
            mainHandler.postDelayed({ playCurrentDelayed() }, 200)
            loadShortList()
        }
        // Runs on all three paths, with the current video's mediaId and title passed as the
        // arguments.
        loadShortListNormal(currentVideo?.mediaId, currentVideo?.title)
    }

    private fun setFullScreen() {
        SharePlayer.get().setPlayerState(VideoStatus.FULL)
    }

    private fun playCurrentDelayed() {
        // Passes isSameVideo as true, so the current video is kept and a watch record is attempted
        // at once instead of after the timer.
        currentVideo?.let { playVideo(it, true) }
    }

    @Synchronized
    private fun playNext() {
        // Example: with 5 items and index 4, 5 < 5 fails, so the last item does not advance.
        if (currentIndex + 1 < shortList.size) {
            playVideo(shortList[++currentIndex], false)
        }
    }

    @Synchronized
    private fun playPrevious() {
        val uniqueId = shortList.size
        // uniqueId here holds the list size. Example: at index 0 the value -1 is out of range, so
        // nothing happens.
        if (currentIndex - 1 in 0..<uniqueId) {
            playVideo(shortList[--currentIndex], false)
        }
    }

    /**
     * 切换并播放视频
     */
    @Synchronized
    private fun playVideo(videoModel: VideoModel, isSameVideo: Boolean) {
        // Cancelling pending posts means that when keys are pressed quickly, only the last chosen
        // video is loaded.
        mainHandler.removeCallbacksAndMessages(null)
        val controller = SharePlayer.get()
        // Saves the outgoing source's position before reset, so getWatchProgress can resume it
        // later.
        controller.getDataSource()?.uniqueId?.let { updateWatchProgress(it) }
        controller.reset()
        videoModel.title?.let { controller.setTitle(it) }
        controller.setPlayerState(VideoStatus.FULL)
        controller.setPlayType(videoModel.videoType)

        // The actual load is delayed 100 ms, after the reset and the title and state settings.
        mainHandler.postDelayed({ playVideoDelayed(videoModel, isSameVideo) }, 100)
    }

    /** 延迟执行的播放逻辑 */
    private fun playVideoDelayed(videoModel: VideoModel, isSameVideo: Boolean) {
        // A handed clarity is used only for the video it belongs to and only if it has a mediaUrl.
        // Otherwise play info is requested from the view model.
        val clarity = handedClarity?.takeIf { it.uniqueID == videoModel.uniqueID }
        if (clarity?.mediaUrl.isNullOrEmpty()) {
            mViewModel.getPlayInfo(
                videoModel.mediaId,
                videoModel.uniqueID,
                videoModel.videoType
            )
        } else {
            // Setting this value fires the mPlayClarity observer, which calls startPlayer.
            mViewModel.mPlayClarity.value = clarity
        }
        mViewModel.getUpperInfo(videoModel.userId)
        mViewModel.getVideoStatus(videoModel.mediaId)
        if (!isSameVideo) {
            currentVideo?.isPlaying = false
            currentVideo = videoModel
            videoModel.isPlaying = true
            relativeList.clear()
            relativeList.add(videoModel)
            // Switching to a new video reseeds relativeList and asks for the matching list with
            // its mediaId and title.
            loadShortListNormal(videoModel.mediaId, videoModel.title)
        } else {
            recordWatch(videoModel)
        }
        Keys.sp.put("lastShortUpperId", videoModel.userId)
    }

    /** 更新当前视频的观看进度 */
    private fun updateWatchProgress(uniqueId: Int) {
        for (item in shortList) {
            if (uniqueId == item.uniqueID) {
                // Stored as the player position divided by 1000, for example 65,400 becomes 65.
                // The first matching entry in shortList wins over relativeList.
                item.watchingProgress = SharePlayer.get().getCurrentPosition() / 1000
                return
            }
        }
        for (item in relativeList) {
            if (uniqueId == item.uniqueID) {
                item.watchingProgress = SharePlayer.get().getCurrentPosition() / 1000
                return
            }
        }
    }

    /** 按视频 uniqueId 获取已记录的观看进度 */
    private fun getWatchProgress(uniqueId: Int): Long {
        for (model in shortList) {
            if (model.uniqueID == uniqueId) return model.watchingProgress
        }
        for (model in relativeList) {
            if (model.uniqueID == uniqueId) return model.watchingProgress
        }
        // Returns 0 when neither list has the video, so playback then starts from the beginning.
        return 0
    }

    /** 记录观看 */
    private fun recordWatch(videoModel: VideoModel?) {
        // The flag is set even when videoModel is null, which stops further timer-triggered
        // attempts for this source.
        watchRecorded = true
        videoModel?.let {
            val clarity = mViewModel.mPlayClarity.value
            // A record is sent only when the loaded clarity belongs to this video. A clarity still
            // being fetched, or one left over from another video, is skipped.
            if (clarity != null && clarity.uniqueID == it.uniqueID) {
                mViewModel.addWatchRecord(
                    it, clarity,
                    SharePlayer.get().getCurrentPosition(),
                    SharePlayer.get().getDuration()
                )
            }
            it.cidMapper?.let { it1 -> NormalUtil.cacheCidMapper(it1, 3) }
        }
    }

    /** 当前视频在列表中距末尾不足阈值时自动加载更多 */
    private fun checkNearEnd(uniqueId: Int) {
        val idx = shortList.indexOfFirst { it.uniqueID == uniqueId }
        // Example: with 10 items, index 8 gives 10 - 8 = 2, which is within the threshold and
        // triggers a load. Index 7 gives 3 and does not.
        if (idx >= 0 && shortList.size - idx <= LOAD_MORE_THRESHOLD) loadShortList()
    }

    private fun loadShortList() {
        when (fromList) {
            // The handed-list mode continues the paged request set up in setupFromIntent.
            // Otherwise recommended shorts are requested.
            true -> mViewModel.getShortList()
            else -> mViewModel.getRecommendShort()
        }
    }

    private fun loadShortListNormal(firstTypeID: String?, subTitle: String?) {
        mViewModel.getShortListNormal(firstTypeID, subTitle)
    }

    private fun setupFromIntent() {
        mainHandler.postDelayed({ setFullScreen() }, 200)
        // Re-attaches the list's ongoing playback to this container, then switches to full-screen
        // state after 200 ms.
        SharePlayer.get().play(mViewBinding.playerContainer, null)
        val data = intent.getSerializableExtra("shortPlayList") as MutableCollection<VideoModel>?
        if (!data.isNullOrEmpty()) {
            shortList.clear()
            shortList.addAll(data)
            shortList.forEachIndexed { index, model ->
                if (model.uniqueID == currentVideo?.uniqueID) {
                    currentIndex = index
                }
            }
        }
        // Paging and filter state is copied into the view model, so later getShortList calls
        // continue from the caller's page.
        mViewModel.pageIndex = intent.getIntExtra("shortPageIndex", 0)
        mViewModel.isPage = true
        mViewModel.requestUrl = intent.getStringExtra("shortRequestUrl")
        mViewModel.isFilter = intent.getBooleanExtra("shortIsFilter", false)
        mViewModel.ids = intent.getStringExtra("shortFilterIds").orEmpty()
        mViewModel.titleId = intent.getStringExtra("shortFilterTitleId").orEmpty()
        mViewModel.name = intent.getStringExtra("shortFilterName").orEmpty()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStatusChange(event: ActionEvent) {
        when (event.type) {
            ActionType.UPPER -> currentVideo?.let {
                UpperActivity.start(this, it.userId)
            }

            ActionType.ATTENTION -> {
                // Following needs a login and is blocked for an upper marked as blacklisted, which
                // shows the tip instead.
                if (!GlobalValue.isLogin()) {
                    LoginActivity.loginStartActivity(this)
                } else if (mViewModel.mUpperInfo.value?.isBlackList == true) {
                    mViewModel.showBlackTips(this)
                } else {
                    currentVideo?.let {
                        mViewModel.focusUpper(it.userId)
                    }
                }
            }

            ActionType.COLLECT -> {
                if (GlobalValue.isLogin()) {
                    currentVideo?.let {
                        mViewModel.collectVideo(it.mediaId, 3)
                    }
                } else {
                    LoginActivity.loginStartActivity(this)
                }
            }

            ActionType.LIKE -> {
                if (GlobalValue.isLogin()) {
                    currentVideo?.let {
                        mViewModel.likeShort(it.mediaId)
                    }
                } else {
                    LoginActivity.loginStartActivity(this)
                }
            }

            ActionType.DISLIKE -> {
                if (GlobalValue.isLogin()) {
                    currentVideo?.let {
                        mViewModel.dislikeShort(it.mediaId)
                    }
                } else {
                    LoginActivity.loginStartActivity(this)
                }
            }
        }
    }

    override fun onBackPressed() {
        if (fromList || keepPlaying) {
            // Setting isToFull marks the shared player for the list screen when this screen was
            // opened from it.
            SharePlayer.get().isToFull = true
        }
        val intent = Intent()
        // Returns the possibly grown play list to the caller, which started this screen with
        // request code 1000.
        intent.putExtra("shortPlayList", ArrayList(shortList))
        setResult(RESULT_OK, intent)
        super.onBackPressed()
    }

    override fun onDestroy() {
        // The shared player is stopped only if this screen started its playback. When it came from
        // the list or small window, the playback is left running.
        if (!fromList && !keepPlaying) {
            SharePlayer.get().stop()
        }
        SharePlayer.get().removePlayerEventListener(playerEventListener)
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(event: LoginEvent) {
        // After a login, the upper info and status are fetched again, since they can depend on the
        // user.
        if (event.isLogin) {
            currentVideo?.userId?.let {
                mViewModel.getUpperInfo(it)
            }
            currentVideo?.mediaId?.let {
                mViewModel.getVideoStatus(it)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPlayError(event: PlayErrorEvent) {
        if (currentVideo != null) {
            // Acts only when the player's source no longer matches the current video. It then
            // replays that video and reloads the list.
            if (currentVideo?.uniqueID != SharePlayer.get().getDataSource()?.uniqueId) {
                currentVideo?.let { playVideo(it, false) }
                loadShortList()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFocusStateChange(event: StatusActionModel) {
        sendEvent(event, "event_set_short_attention")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBlackChange(event: BlackListEvent) {
        // Does nothing until upper info has loaded. Otherwise it flips the cached blacklist flag
        // and pushes it to the covers.
        val data = mViewModel.mUpperInfo.value ?: return
        data.isBlackList = event.isBlackList
        sendEvent(data, "event_set_upper")
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_DPAD_UP -> {
                // Up and down switch videos only when neither the menu nor the cover's controller
                // is showing. Otherwise the key goes to default handling, for example for
                // navigating the menu.
                if (!SharePlayer.get().isMenuShow() && SharePlayer.get().getShortVideoCover()?.isControllerVisible != true) {
                    playPrevious()
                    return true
                }
            }

            KeyEvent.KEYCODE_DPAD_DOWN -> {
                if (!SharePlayer.get().isMenuShow() && SharePlayer.get().getShortVideoCover()?.isControllerVisible != true) {
                    playNext()
                    return true
                }
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // An intent without a video is ignored. A valid one resets both lists to that single video
        // at index 0.
        val videoModel = intent?.getSerializableExtra("shortVideoModel") as VideoModel? ?: return
        currentVideo = videoModel
        relativeList.clear()
        shortList.clear()
        relativeList.add(videoModel)
        shortList.add(videoModel)
        currentIndex = 0
        playVideo(videoModel, false)
        loadShortList()
    }

    companion object {

        @Synchronized
        fun startShortDetail(
            context: Context,
            videoModel: VideoModel,
            clarityModel: ClarityModel? = null,
            isContinue: Boolean = false
        ) {
            val intent = Intent(context, ShortVideoDetailActivity::class.java)
            intent.putExtra("shortVideoModel", videoModel)
            intent.putExtra("clarityModel", clarityModel)
            intent.putExtra("isContinue", isContinue)
            // Starting an activity from a context that is not an Activity requires the new-task
            // flag.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }

        @Synchronized
        fun startForResult(
            context: Fragment,
            videoModel: VideoModel,
            fromList: Boolean,
            shortList: List<VideoModel>?,
            pageIndex: Int,
            requestUrl: String,
            ids: String?,
            titleId: String?,
            name: String?,
            isFilter: Boolean
        ) {
            val intent = Intent(context.requireContext(), ShortVideoDetailActivity::class.java)
            intent.putExtra("shortVideoModel", videoModel)

            intent.putExtra("shortFromList", fromList)
            intent.putExtra("shortPageIndex", pageIndex)
            intent.putExtra("shortRequestUrl", requestUrl)
            intent.putExtra("shortFilterIds", ids)
            intent.putExtra("shortFilterTitleId", titleId)
            intent.putExtra("shortFilterName", name)
            intent.putExtra("shortIsFilter", isFilter)
            if (shortList != null) {
                // The list is sent only when one is given. setupFromIntent keeps the single seeded
                // video when the list is missing.
                intent.putExtra("shortPlayList", shortList as Serializable)
            }
            context.startActivityForResult(intent, 1000)
        }
    }

}
