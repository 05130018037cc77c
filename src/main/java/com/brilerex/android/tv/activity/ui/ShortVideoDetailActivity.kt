package com.brilerex.android.tv.activity.ui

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
import com.daltatra.android.tv.activity.model.ClarityModel
import com.daltatra.android.tv.activity.model.StatusActionModel
import com.daltatra.android.tv.databinding.ActivityShortFullPlayerBinding
import com.daltatra.android.tv.fragment.model.VideoModel
import com.daltatra.android.tv.fragment.viewmodel.ShortVideoViewModel
import com.daltatra.android.tv.imp.PlayerListener
import com.daltatra.android.tv.utils.AppSettings
import com.daltatra.android.tv.utils.CountFormatter
import com.daltatra.android.tv.utils.PlayerViewHelper
import com.daltatra.android.tv.utils.UserSession
import com.daltatra.android.tv.video.dialog.VipTipFragment
import com.daltatra.player.event.OnPlayerEventListener
import display.AspectRatio
import events.ActionEvent
import events.ActionType
import events.BlackListEvent
import events.LoginEvent
import events.PlayErrorEvent
import java.io.Serializable
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import video.player.PlaybackController
import tv.ifvod.classic.R

class ShortVideoDetailActivity : BaseActivity<ShortVideoViewModel, ActivityShortFullPlayerBinding>(),
    PlayerListener {
    private var fromList = false
    private var watchRecorded = false

    /** 播放至此时长后记录一次观看 */
    private val WATCH_RECORD_THRESHOLD_MS = 10_000
    /** 距播放列表末尾多少条时自动加载更多 */
    private val LOAD_MORE_THRESHOLD = 2

    private var currentVideo: VideoModel? = null
    private var currentIndex = 0
    private var shortList: MutableList<VideoModel> = arrayListOf()
    private val relativeList: MutableList<VideoModel> = arrayListOf()
    private val mainHandler = Handler(Looper.getMainLooper())

    private var playerPlanId = DEFAULT_PLAYER_PLAN_ID

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        EventBus.getDefault().register(this)
    }

    override fun setUpPage() {
        currentVideo = intent?.getSerializableExtra("shortVideoModel") as VideoModel?
        intent?.getIntExtra("player_plan_id", DEFAULT_PLAYER_PLAN_ID)?.let { playerPlanId = it }
        currentVideo?.setPlaying(true)
        fromList = intent.getBooleanExtra("shortFromList", false)
        currentVideo?.let { relativeList.add(it) }
        PlaybackController.getInstance()?.setOnPlayerSelectedListener(this)
        initData()
    }

    override fun initDataObserver() {
        mViewModel.mPlayShortList.observe(this) {
            shortList.addAll(it)
        }
        mViewModel.mShortList.observe(this) {
            shortList.addAll(it)
        }
        mViewModel.mRelativeShortList.observe(this) {
            relativeList.addAll(it)
            PlaybackController.getInstance()?.setListData(relativeList)
        }
        mViewModel.mPlayClarity.observe(this) { model ->
            if (model != null) {
                val controller = PlaybackController
                controller.getInstance()?.setClarity(model)
                val list = mViewModel.mClarityList.value
                if (list != null) {
                    controller.getInstance()?.setListData(list)
                }
                startPlayer(model, getWatchProgress(model.getUniqueID()))
                checkNearEnd(model.getUniqueID())
            } else {
                PlaybackController.getInstance()?.showEmpty()
            }
        }
        mViewModel.mBarrageList.observe(this) {
            PlaybackController.getInstance()?.setListData(it)
        }
        mViewModel.mUpperInfo.observe(this) {
            PlaybackController.getInstance()?.setUpperInfo(it)
        }
        mViewModel.mVideoStatusModel.observe(this) {
            PlaybackController.getInstance()?.setVideoStatus(it)
        }
        mViewModel.collectStatus.observe(this) {
            PlaybackController.getInstance()?.setCollectStatus(it)
        }
        mViewModel.likeStatus.observe(this) {
            PlaybackController.getInstance()?.setLikeStatus(it)
        }
        mViewModel.dislikeStatus.observe(this) {
            PlaybackController.getInstance()?.setDislikeStatus(it)
        }
    }

    /**
     * 开始播放新的视频
     * @param videoModel
     * @param progress 播放进度
     */
    private fun startPlayer(videoModel: VideoModel, progress: Long) {
        val controller = PlaybackController
        if (controller.getInstance()?.isCurrentVideo(videoModel) == true) return
        watchRecorded = false
        val dataSource = PlayerViewHelper.createDataSource(videoModel).apply {
            setTitle(videoModel.getTitle())
            setStartPos(progress * 1000)
        }
        controller
            .getInstance()
            ?.attachContainer(mViewBinding.playerContainer, dataSource)
        controller.getInstance()?.addOnPlayerEventListener(playerEventListener)
        controller.getInstance()?.setOnPlayerSelectedListener(this)
    }

    override fun onEpisodeChanged(videoModel: VideoModel) {
        relativeList.forEachIndexed { index, model ->
            model.setPlaying(model.getMediaId() == videoModel.getMediaId())
            if (model.isPlaying()) {
                PlaybackController.getInstance()?.setSelectedIndex(index)
            }
        }
        playVideo(videoModel, true)
    }

    override fun onClarityChanged(clarityModel: ClarityModel) {
        if (true == clarityModel.isVip()
            && !UserSession.isVip()) {
            showVipTip()
            return
        }
        if (clarityModel.getEpisodeId() != mViewModel.mPlayClarity.value?.getEpisodeId()) {
            if (VideoDetailActivity.getUnsupportedResolutions().contains(clarityModel.getResolutionDes())
                && !CountFormatter.isCodecSupported()
            ) {
                ToastUtils.r(R.string.not_support_media_codec)
            } else {
                updateWatchProgress(clarityModel.getUniqueID())
                mViewModel.mPlayClarity.value = clarityModel
            }
        }
    }

    override fun setPlaybackSpeed(speed: Float) {
        PlaybackController.getInstance()?.setPlaybackSpeed(speed)
    }

    override fun setVolume(volume: Float) {
        if (volume == 2F && !UserSession.isVip()) {
            showVipTip()
        } else {
            PlaybackController.getInstance()?.setVolume(volume)
        }
    }

    private fun showVipTip() {
        VipTipFragment().show(supportFragmentManager, "VipTipFragment")
    }

    private val playerEventListener = OnPlayerEventListener { event, bundle ->
        when (event) {
            // 播放结束后切换到下一条
            -99016 -> {
                PlaybackController.getInstance()?.stop()
                playNext()
            }
            // 播放进度回调
            -99019 -> {
                val duration = bundle.getLong("int_arg1")
                bundle.getLong("int_arg2")
                if (duration <= 0) {
                    return@OnPlayerEventListener
                }
                // 播放至阈值后记录一次观看
                if (!watchRecorded && duration >= WATCH_RECORD_THRESHOLD_MS) {
                    recordWatch(currentVideo)
                }
            }
            // 开始播放：恢复设置并上报播放次数
            -99018 -> {
                val controller = PlaybackController
                val volume = controller.getInstance()?.getVolume()
                if (volume != null && volume != 1.0f) {
                    controller.getInstance()?.setVolume(volume)
                }
                controller.getInstance()?.getDataSource()?.getMediaId()?.let {
                    mViewModel.addPlayCount(it)
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        val controller = PlaybackController
        controller.getInstance()?.removeOnPlayerEventListener(playerEventListener)
        controller.getInstance()?.pause()
        mainHandler.removeCallbacksAndMessages(null)
    }

    override fun onResume() {
        super.onResume()
        val controller = PlaybackController
        controller.getInstance()?.addOnPlayerEventListener(playerEventListener)
        if (controller.getInstance()?.isPaused() == true) {
            controller.getInstance()?.attachContainer(mViewBinding.playerContainer, null)
            controller.getInstance()?.resume()
        }
    }

    private fun initData() {
        if (fromList) {
            setupFromIntent()
        } else {
            mainHandler.postDelayed({ playCurrentDelayed() }, 200)
            loadShortList()
        }
        loadShortListNormal(currentVideo?.getMediaId(), currentVideo?.getTitle())
    }

    private fun setFullScreen() {
        PlaybackController.getInstance()?.setAspectRatio(AspectRatio.FULL)
    }

    private fun playCurrentDelayed() {
        currentVideo?.let { playVideo(it, true) }
    }

    @Synchronized
    private fun playNext() {
        if (currentIndex + 1 < shortList.size) {
            playVideo(shortList[++currentIndex], false)
        }
    }

    @Synchronized
    private fun playPrevious() {
        val uniqueId = shortList.size
        if (currentIndex - 1 in 0..<uniqueId) {
            playVideo(shortList[--currentIndex], false)
        }
    }

    /**
     * 切换并播放视频
     */
    @Synchronized
    private fun playVideo(videoModel: VideoModel, isSameVideo: Boolean) {
        mainHandler.removeCallbacksAndMessages(null)
        val controller = PlaybackController
        controller.getInstance()?.getDataSource()?.getUniqueId()?.let { updateWatchProgress(it) }
        controller.getInstance()?.reset()
        if (playerPlanId != DEFAULT_PLAYER_PLAN_ID && controller.getInstance()?.getPlayerPlanId() != playerPlanId) {
            controller.getInstance()?.setPlayerPlanId(playerPlanId)
        }
        videoModel.getTitle()?.let { controller.getInstance()?.setTitle(it, videoModel.publishTime) }
        controller.getInstance()?.setAspectRatio(AspectRatio.FULL)
        controller.getInstance()?.setCover(videoModel.getLivePath() ?: videoModel.getCoverImgUrl())

        mainHandler.postDelayed({ playVideoDelayed(videoModel, isSameVideo) }, 100)
    }

    /** 延迟执行的播放逻辑 */
    private fun playVideoDelayed(videoModel: VideoModel, isSameVideo: Boolean) {
        if (videoModel.getMediaUrl().isNullOrEmpty()) {
            mViewModel.getPlayInfo(
                videoModel.getMediaId(),
                videoModel.getUniqueID(),
                videoModel.getVideoType()
            )
        } else {
            startPlayer(videoModel, getWatchProgress(videoModel.getUniqueID()))
            checkNearEnd(videoModel.getUniqueID())
        }
        mViewModel.getUpperInfo(videoModel.getUserId())
        mViewModel.getVideoStatus(videoModel.getMediaId())
        if (!isSameVideo) {
            currentVideo?.setPlaying(false)
            currentVideo = videoModel
            videoModel.setPlaying(true)
            relativeList.clear()
            relativeList.add(videoModel)
            loadShortListNormal(videoModel.getMediaId(), videoModel.getTitle())
        } else {
            recordWatch(videoModel)
        }
        AppSettings.getStore().put("lastShortUpperId", videoModel.getUserId())
    }

    /** 更新当前视频的观看进度 */
    private fun updateWatchProgress(uniqueId: Int) {
        for (item in shortList) {
            if (uniqueId == item.getUniqueID()) {
                item.setWatchingProgress((PlaybackController.getInstance()?.getCurrentPosition() ?: 0L) / 1000)
                return
            }
        }
        for (item in relativeList) {
            if (uniqueId == item.getUniqueID()) {
                item.setWatchingProgress((PlaybackController.getInstance()?.getCurrentPosition() ?: 0L) / 1000)
                return
            }
        }
    }

    /** 按视频 uniqueId 获取已记录的观看进度 */
    private fun getWatchProgress(uniqueId: Int): Long {
        for (model in shortList) {
            if (model.getUniqueID() == uniqueId) return model.getWatchingProgress()
        }
        for (model in relativeList) {
            if (model.getUniqueID() == uniqueId) return model.getWatchingProgress()
        }
        return 0
    }

    /** 记录观看 */
    private fun recordWatch(videoModel: VideoModel?) {
        watchRecorded = true
        videoModel?.let {
            mViewModel.addWatchRecord(
                it, null,
                PlaybackController.getInstance()?.getCurrentPosition() ?: 0L,
                PlaybackController.getInstance()?.getDuration() ?: 0L
            )
            it.getCidMapper()?.let { it1 -> CountFormatter.report(it1, 3) }
        }
    }

    /** 当前视频在列表中距末尾不足阈值时自动加载更多 */
    private fun checkNearEnd(uniqueId: Int) {
        val idx = shortList.indexOfFirst { it.getUniqueID() == uniqueId }
        if (idx >= 0 && shortList.size - idx <= LOAD_MORE_THRESHOLD) loadShortList()
    }

    private fun loadShortList() {
        when (fromList) {
            true -> mViewModel.getShortList()
            else -> mViewModel.getRecommendShort()
        }
    }

    private fun loadShortListNormal(firstTypeID: String?, subTitle: String?) {
        mViewModel.getShortListNormal(firstTypeID, subTitle)
    }

    private fun setupFromIntent() {
        mainHandler.postDelayed({ setFullScreen() }, 200)
        PlaybackController.getInstance()?.attachContainer(mViewBinding.playerContainer, null)
        val data = intent.getSerializableExtra("shortPlayList") as MutableCollection<VideoModel>?
        if (!data.isNullOrEmpty()) {
            shortList.addAll(data)
            shortList.forEachIndexed { index, model ->
                if (model.getUniqueID() == currentVideo?.getUniqueID()) {
                    currentIndex = index
                }
            }
        }
        mViewModel.setPageIndex(intent.getIntExtra("shortPageIndex", 0))
        mViewModel.setPage(true)
        mViewModel.setRequestUrl(intent.getStringExtra("shortRequestUrl"))
        mViewModel.setFilter(intent.getBooleanExtra("shortIsFilter", false))
        mViewModel.setIds(intent.getStringExtra("shortFilterIds"))
        mViewModel.setTitleId(intent.getStringExtra("shortFilterTitleId"))
        mViewModel.setName(intent.getStringExtra("shortFilterName"))

        val controller = PlaybackController.getInstance()
        if (controller?.isUpperInfoShowing() == true && currentVideo != null) {
            mViewModel.getUpperInfo(currentVideo!!.getUserId())
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStatusChange(event: ActionEvent) {
        when (event.getType()) {
            ActionType.UPPER -> currentVideo?.let {
                UpperActivity.start(this, it.getUserId())
            }

            ActionType.ATTENTION -> {
                if (!UserSession.isLogin()) {
                    LoginActivity.start(this)
                } else if (mViewModel.mUpperInfo.value?.isBlackList() == true) {
                    mViewModel.showBlackTips(this)
                } else {
                    currentVideo?.let {
                        mViewModel.focusUpper(it.getUserId())
                    }
                }
            }

            ActionType.COLLECT -> {
                if (UserSession.isLogin()) {
                    currentVideo?.let {
                        it.getMediaId()?.let { it1 ->
                            mViewModel.collectVideo(it1, 3)
                        }
                    }
                } else {
                    LoginActivity.start(this)
                }
            }

            ActionType.LIKE -> {
                if (UserSession.isLogin()) {
                    currentVideo?.let {
                        it.getMediaId()?.let { id -> mViewModel.likeShort(id) }
                    }
                } else {
                    LoginActivity.start(this)
                }
            }

            ActionType.DISLIKE -> {
                if (UserSession.isLogin()) {
                    currentVideo?.let {
                        it.getMediaId()?.let { id -> mViewModel.dislikeShort(id) }
                    }
                } else {
                    LoginActivity.start(this)
                }
            }

            else -> {
            }
        }
    }

    override fun onBackPressed() {
        if (fromList) {
            PlaybackController.getInstance()?.setKeepPlaying(true)
        }
        val intent = Intent()
        intent.putExtra("shortPlayList", shortList as Serializable)
        setResult(RESULT_OK, intent)
        super.onBackPressed()
    }

    override fun onDestroy() {
        if (!fromList) {
            PlaybackController.getInstance()?.stop()
        }
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(event: LoginEvent) {
        if (event.isLogin()) {
            currentVideo?.getUserId()?.let {
                mViewModel.getUpperInfo(it)
            }
            currentVideo?.getMediaId()?.let {
                mViewModel.getVideoStatus(it)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPlayError(event: PlayErrorEvent) {
        if (currentVideo != null) {
            if (currentVideo?.getUniqueID() != PlaybackController.getInstance()?.getDataSource()?.getUniqueId()) {
                currentVideo?.let { playVideo(it, false) }
                loadShortList()
            }
        }
        if (PlaybackController.getInstance()?.isUpperInfoShowing() == true && currentVideo != null) {
            mViewModel.getUpperInfo(currentVideo!!.getUserId())
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFocusStateChange(event: StatusActionModel) {
        PlaybackController.getInstance()?.sendEvent(event, "event_set_short_attention")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBlackChange(event: BlackListEvent) {
        val data = mViewModel.mUpperInfo.value ?: return
        data.setBlackList(event.isBlackList())
        PlaybackController.getInstance()?.setUpperInfo(data)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_DPAD_UP -> {
                if (PlaybackController.getInstance()?.isMenuShowing() == false) {
                    playPrevious()
                    return true
                }
            }

            KeyEvent.KEYCODE_DPAD_DOWN -> {
                if (PlaybackController.getInstance()?.isMenuShowing() == false) {
                    playNext()
                    return true
                }
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        val videoModel = intent?.getSerializableExtra("shortVideoModel") as VideoModel? ?: return
        currentVideo = videoModel
        relativeList.clear()
        shortList.clear()
        relativeList.add(videoModel)
        playVideo(videoModel, false)
        loadShortList()
    }

    companion object {
        private const val DEFAULT_PLAYER_PLAN_ID = 200

        @Synchronized
        fun start(context: Context, videoModel: VideoModel, playerPlanId: Int = DEFAULT_PLAYER_PLAN_ID) {
            val intent = Intent(context, ShortVideoDetailActivity::class.java)
            intent.putExtra("shortVideoModel", videoModel)
            intent.putExtra("player_plan_id", playerPlanId)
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
                intent.putExtra("shortPlayList", shortList as Serializable)
            }
            context.startActivityForResult(intent, 1000)
        }
    }

}
