/*
 * Shows one on-demand video: a small player with an ad player, VIP info, and a list below of
 * episode rows and recommended rows, plus switching to full screen. setUpPage wires the binding,
 * the adapter and the player listeners, then asks the view model for the detail of the VideoModel
 * passed in the intent. View model LiveData observers then place rows in mItemList under fixed
 * keys and rebuild the adapter from it. Player menu and list callbacks go back to the view model.
 * EventBus events, registered in onCreate and removed in onDestroy, switch full screen and refresh
 * VIP state after a login.
 */
package com.brilerex.android.tv.activity.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.constraintlayout.widget.Guideline
import com.base.library.base.activity.BaseActivity
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.brilerex.android.tv.R
import com.brilerex.android.tv.activity.model.ClarityModel
import com.brilerex.android.tv.activity.model.EpisodeGroupModel
import com.brilerex.android.tv.activity.model.LanguageModel
import com.brilerex.android.tv.activity.model.VideoDetailModel
import com.brilerex.android.tv.activity.viewmodel.VideoDetailViewModel
import com.brilerex.android.tv.databinding.ActivityVideoDetailBinding
import com.brilerex.android.tv.delegate.HeaderTitleDelegate
import com.brilerex.android.tv.event.FullPlayerEvent
import com.brilerex.android.tv.event.LoginEvent
import com.brilerex.android.tv.fragment.model.HeaderTitleModel
import com.brilerex.android.tv.fragment.model.RowModel
import com.brilerex.android.tv.fragment.model.VideoModel
import com.brilerex.android.tv.imp.ISelectEpisode
import com.brilerex.android.tv.imp.ISelectGroup
import com.brilerex.android.tv.imp.OnPlayerSelectedListener
import com.brilerex.android.tv.utils.GlobalValue
import com.brilerex.android.tv.utils.Keys
import com.brilerex.android.tv.utils.NormalUtil
import com.brilerex.android.tv.utils.TimesUtils
import com.brilerex.android.tv.video.VideoStatus
import com.brilerex.android.tv.video.delegate.EpisodeGroupDelegate
import com.brilerex.android.tv.video.delegate.EpisodeRowDelegate
import com.brilerex.android.tv.video.delegate.ShortRowDelegate
import com.brilerex.android.tv.video.delegate.SingleRowDelegate
import com.brilerex.android.tv.video.dialog.VipTipFragment
import com.brilerex.android.tv.video.player.IProgressCallBack
import com.brilerex.android.tv.video.player.PlayerProgressListener
import com.drakeet.multitype.MultiTypeAdapter
import com.kk.taurus.playerbase.event.OnPlayerEventListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 点播详情: 小窗播放、全屏、剧集、推荐
 */
class VideoDetailActivity : BaseActivity<VideoDetailViewModel, ActivityVideoDetailBinding>(),
    OnPlayerSelectedListener, IProgressCallBack, ISelectEpisode, ISelectGroup {

    private val mAdapter = MultiTypeAdapter()

    //列表项: 按first排序后展示
    private val mItemList = mutableListOf<Pair<Int, Any>>()

    /**
     * Kept so setPlayingEpisode can redraw the playing highlight without rebuilding the list; it
     * is replaced each time a detail loads.
     */
    private var mEpisodeRowDelegate: EpisodeRowDelegate? = null
    private lateinit var mProgressListener: PlayerProgressListener

    //小窗时的布局，全屏时隐藏的视图
    private var mSmallLayoutParams: ViewGroup.LayoutParams? = null
    private var mSmallAdLayoutParams: ViewGroup.LayoutParams? = null
    /**
     * Holds only the views that enterFull itself made invisible, so exitFull shows those again and
     * leaves views that were already hidden alone.
     */
    private val mHiddenViews = mutableListOf<View>()

    override fun getBinding(): ActivityVideoDetailBinding {
        return ActivityVideoDetailBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps the display awake while this page is open.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        EventBus.getDefault().register(this)
    }

    override fun setUpPage() {
        // The view model receives the binding here and loses it in onDestroy.
        mViewModel.mViewBinding = mViewBinding
        mViewBinding.lifecycleOwner = this
        mViewBinding.model = mViewModel
        mViewBinding.header.viewModel = mViewModel

        registerDelegate()
        mViewBinding.bottomRecycler.layoutManager =
            ExtraSpaceLinearLayoutManager(this)
        mViewBinding.bottomRecycler.adapter = mAdapter

        val player = mViewBinding.videoPlayer
        val adPlayer = mViewBinding.adPlayer
        adPlayer.visibility = View.GONE

        mProgressListener = PlayerProgressListener(player, adPlayer)
        mProgressListener.progressCallBack = this
        // On PLAY_COMPLETE the player advances only when another item exists and hasSendPlayNext
        // is still false. The flag is set before playNext, so the same completion cannot advance
        // twice.
        player.setOnPlayerEventListener { eventCode, bundle ->
            mProgressListener.onPlayerEvent(eventCode, bundle)
            //播放结束，未跳片尾时播放下一集
            if (eventCode == OnPlayerEventListener.PLAYER_EVENT_ON_PLAY_COMPLETE && hasNext() && !mProgressListener.hasSendPlayNext) {
                mProgressListener.hasSendPlayNext = true
                playNext()
            }
        }
        player.setOnPlayerSelectedListener(this)
        // The barrage switch is read from preferences and defaults to on; onBarrageStateSelected
        // writes the same key.
        player.setBarrageShow(Keys.sp.getBoolean(Keys.KEY_SWITCH_DANAMA, true))

        // The VIP hover card shows only while the buy button has focus and the user is not a VIP.
        mViewBinding.buyVip.setOnFocusChangeListener { _, hasFocus ->
            mViewBinding.vipHover.root.visibility =
                if (hasFocus && !GlobalValue.isVipUser()) View.VISIBLE else View.GONE
        }
        setVipInfo()
        player.requestFocus()

        // Without the extra, the detail request is made with an empty media id.
        val videoModel = intent.getSerializableExtra(VIDEO_MODEL) as VideoModel?
        mViewModel.getVideoDetail(videoModel?.mediaId ?: "")
    }

    private fun registerDelegate() {
        val padding = SizeUtils.dp2px(60f)
        mAdapter.register(HeaderTitleModel::class.java, HeaderTitleDelegate(padding))
        // Group lists are put into mItemList as the list itself. A Class object cannot carry the
        // element type, so ArrayList is cast unchecked to register the delegate for them.
        @Suppress("UNCHECKED_CAST")
        mAdapter.register(
            ArrayList::class.java as Class<MutableList<EpisodeGroupModel>>,
            EpisodeGroupDelegate(this)
        )
        // RowModel has two delegates, and RowTypeSelector picks one for each item.
        mAdapter.register(RowModel::class.java)
            .to(SingleRowDelegate(padding, this), ShortRowDelegate(padding))
            .withLinker(RowTypeSelector)
    }

    //剧集列表随视频类型变化
    private fun registerEpisodeDelegate(videoType: Int) {
        // The episode delegate takes the video type, so it is registered again on each detail load
        // with that load's type.
        val delegate = EpisodeRowDelegate(videoType, this)
        mEpisodeRowDelegate = delegate
        mAdapter.register(EpisodeGroupModel::class.java, delegate)
    }

    override fun initDataObserver() {
        super.initDataObserver()

        mViewModel.mVideoInfo.observe(this) {
            mViewBinding.itemModel = it as VideoDetailModel?
            if (it == null) {
                mViewBinding.videoPlayer.showFailed()
                return@observe
            }
            // Clearing drops the rows of the previous video, for example after a recommended video
            // is opened in this page. Only rows that observers add afterwards come back.
            mItemList.clear()
            registerEpisodeDelegate(it.videoType)
            mViewBinding.normalVip.visibility = if (it.isVip == true) View.VISIBLE else View.GONE
            mViewBinding.videoActorTitle.visibility =
                if (it.actor.isNullOrEmpty()) View.GONE else View.VISIBLE
            mViewBinding.videoPlayer.setPlayType(it.videoType)
            setLanguage(it)
            sortItemList()
        }

        mViewModel.mPlayClarity.observe(this) {
            if (it == null) {
                mViewBinding.videoPlayer.showFailed()
                return@observe
            }
            // Each new clarity starts playback, recomputes the next episode group index, refreshes
            // both clarity menus and moves the playing mark.
            mViewModel.startPlay(it)
            mViewModel.mNextEpisodeGroupIndex = mViewModel.getNextPlayEpisodeGroupIndex(it.uniqueID)
            mViewBinding.videoPlayer.setMenuData(it)
            mViewBinding.videoPlayer.setMenuData(mViewModel.mClarityList)
            setPlayingEpisode(it.uniqueID)
        }

        mViewModel.mBarrageList.observe(this) {
            mViewBinding.videoPlayer.setBarrage(it)
        }

        mViewModel.mEpisodeGroupList.observe(this) {
            if (it.isNullOrEmpty()) {
                return@observe
            }
            // Recomputed here as well as in the clarity observer, using the current video's
            // uniqueID, or 0 when there is no detail yet.
            mViewModel.mNextEpisodeGroupIndex = mViewModel.getNextPlayEpisodeGroupIndex(
                mViewModel.mVideoInfo.value?.uniqueID ?: 0
            )
            mViewBinding.videoPlayer.setMenuData(it)
            val title = HeaderTitleModel()
            title.title = StringUtils.getString(R.string.select_show)
            title.tips = mViewModel.mVideoInfo.value?.updateMsg
            setItem(ITEM_EPISODE_TITLE, title)
            // The group selector row appears only with two or more groups. For example, with three
            // groups and none expanded, keys 0, 1 and 2 are set and the episode row shows the
            // first group.
            if (it.size > 1) {
                setItem(ITEM_EPISODE_GROUP, it)
            }
            setItem(ITEM_EPISODE, it.firstOrNull { group -> group.isExpand } ?: it[0])
            sortItemList()
        }

        mViewModel.mRecommendVideoList.observe(this) {
            setRow(ITEM_RECOMMEND_TITLE, R.string.recommend_video, 102, it)
        }

        mViewModel.mShortVideoList.observe(this) {
            setRow(ITEM_SHORT_TITLE, R.string.recommend_short_video, 103, it)
        }
    }

    /**
     * Each row uses two keys: the header at key and the row at key + 1. Recommended videos
     * therefore take 3 and 4, and short videos take 5 and 6.
     */
    private fun setRow(key: Int, title: Int, rowType: Int, list: MutableList<VideoModel>?) {
        // A null or empty list adds nothing and leaves any row already stored under these keys.
        if (list.isNullOrEmpty()) {
            return
        }
        val header = HeaderTitleModel()
        header.title = StringUtils.getString(title)
        setItem(key, header)
        // toList copies the list, so later changes to the source list do not alter this row.
        setItem(key + 1, RowModel(rowType = rowType, rowsItem = list.toList()))
        sortItemList()
    }

    private fun setItem(key: Int, item: Any) {
        // Each key holds at most one item, so setting a key again replaces its item.
        mItemList.removeAll { it.first == key }
        mItemList.add(Pair(key, item))
    }

    private fun sortItemList() {
        // The adapter receives the whole list again, ordered with PairComparator, and redraws
        // everything with notifyDataSetChanged.
        mAdapter.items =
            mItemList.sortedWith(PairComparator()).map { it.second }
        mAdapter.notifyDataSetChanged()
    }

    //语言切换菜单
    private fun setLanguage(videoInfo: VideoModel) {
        // Without languages, no language menu data is set.
        val languageList = (videoInfo as VideoDetailModel).languageList
        if (languageList.isNullOrEmpty()) {
            return
        }
        mViewBinding.videoPlayer.setMenuData(videoInfo.lang ?: "")
        mViewBinding.videoPlayer.setMenuData(languageList.toMutableList())
    }

    //标记播放中的剧集并展开其分组
    private fun setPlayingEpisode(uniqueId: Int) {
        val groups = mViewModel.mEpisodeGroupList.value
        if (groups.isNullOrEmpty()) {
            return
        }
        mViewModel.checkGroupChange(uniqueId)
        // The group used is the first one whose isExpand is set; if no group is expanded, nothing
        // changes.
        val group = groups.firstOrNull { it.isExpand } ?: return
        // If the episode row shows another group, the expanded group replaces it. Otherwise the
        // delegate only redraws the current row with the new playing episode.
        if (mItemList.any { it.first == ITEM_EPISODE && it.second != group }) {
            setItem(ITEM_EPISODE, group)
            sortItemList()
        } else {
            group.itemList?.let { mEpisodeRowDelegate?.notifyChanged(uniqueId, it.toMutableList()) }
        }
    }

    private fun setVipInfo() {
        val user = GlobalValue.userInfoBean
        if (GlobalValue.isVipUser() && user != null) {
            // A missing level, or one outside 1..3, falls back to 3. For example, vipLevel 2 picks
            // VIP_IMAGE[1], while 0 or 5 picks VIP_IMAGE[2].
            val level = if ((user.vipLevel ?: 3) in 1..3) user.vipLevel ?: 3 else 3
            mViewBinding.vipInfo.root.visibility = View.VISIBLE
            mViewBinding.vipInfo.vipImage.setImageResource(VIP_IMAGE[level - 1])
            mViewBinding.vipInfo.vipName.text = user.nickName
            // A missing end date gives empty text rather than a bare label.
            mViewBinding.vipInfo.vipEndTime.text = user.eDate?.let {
                StringUtils.getString(R.string.vip_end_time) + " " +
                        TimeUtils.date2String(TimesUtils.formatDate(it), "yyyy-MM-dd")
            } ?: ""
            mViewBinding.vipHover.root.visibility = View.GONE
        } else {
            mViewBinding.vipInfo.root.visibility = View.GONE
            mViewBinding.vipHover.vipTip.text = StringUtils.getString(R.string.buy_vip_skip_tip)
            mViewBinding.vipHover.vipHd.text = StringUtils.getString(R.string.vip_privilege_name1)
            mViewBinding.vipHover.vipAd.text = StringUtils.getString(R.string.vip_privilege_name2)
            mViewBinding.vipHover.vipSpeed.text = StringUtils.getString(R.string.vip_privilege_name5)
        }
    }

    private fun showVipTip() {
        VipTipFragment().show(supportFragmentManager, "VipTipFragment")
    }

    /**
     * 全屏播放
     */
    private fun enterFull() {
        val player = mViewBinding.videoPlayer
        // The isFull checks make both switches do nothing when repeated, so a second
        // FullPlayerEvent cannot overwrite the saved small layout params with full-screen ones.
        if (player.isFull()) {
            return
        }
        // The small layout params are saved before being replaced, so exitFull can put them back.
        mSmallLayoutParams = player.layoutParams
        mSmallAdLayoutParams = mViewBinding.adPlayer.layoutParams
        val root = mViewBinding.motionLayout
        for (i in 0 until root.childCount) {
            val child = root.getChildAt(i)
            // The two players, Guidelines and Groups are skipped. Of the remaining children, only
            // visible ones are hidden and recorded.
            if (child === player || child === mViewBinding.adPlayer || child is Guideline || child is Group) {
                continue
            }
            if (child.visibility == View.VISIBLE) {
                // INVISIBLE rather than GONE keeps the hidden views in the layout.
                child.visibility = View.INVISIBLE
                mHiddenViews.add(child)
            }
        }
        player.layoutParams = ConstraintLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        )
        mViewBinding.adPlayer.layoutParams = ConstraintLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        )
        player.setPlayerState(VideoStatus.FULL)
        mViewBinding.adPlayer.setPlayerState(VideoStatus.FULL)
        // Focus goes to the ad player while it is showing, so key presses reach it rather than the
        // main player.
        if (mViewBinding.adPlayer.visibility == View.VISIBLE) {
            mViewBinding.adPlayer.requestFocus()
        } else {
            player.requestFocus()
        }
    }

    /**
     * 退出全屏，回到小窗
     */
    private fun exitFull() {
        val player = mViewBinding.videoPlayer
        if (!player.isFull()) {
            return
        }
        // If no params were saved, the players keep their current layout.
        mSmallLayoutParams?.let {
            player.layoutParams = it
            mViewBinding.adPlayer.layoutParams = mSmallAdLayoutParams
        }
        mHiddenViews.forEach { it.visibility = View.VISIBLE }
        mHiddenViews.clear()
        player.hideMenu()
        player.setPlayerState(VideoStatus.NORMAL)
        mViewBinding.adPlayer.setPlayerState(VideoStatus.NORMAL)
        player.requestFocus()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFullPlayerEvent(event: FullPlayerEvent) {
        if (event.isFull) {
            enterFull()
        } else {
            exitFull()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(event: LoginEvent) {
        setVipInfo()
        mViewModel.getCollectStatus(mViewModel.mVideoInfo.value?.mediaId)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back in full screen returns to the small window instead of leaving the page.
        if (keyCode == KeyEvent.KEYCODE_BACK && mViewBinding.videoPlayer.isFull()) {
            exitFull()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onResume() {
        super.onResume()
        // While an ad is showing, only the ad resumes; the main player resumes only if it was
        // paused.
        if (mViewBinding.adPlayer.visibility == View.VISIBLE) {
            mViewBinding.adPlayer.resume()
        } else if (mViewBinding.videoPlayer.isPaused()) {
            mViewBinding.videoPlayer.resume()
        }
    }

    override fun onPause() {
        mViewBinding.videoPlayer.pause()
        mViewBinding.adPlayer.pause()
        super.onPause()
    }

    override fun onStop() {
        //记录播放进度
        mViewModel.addWatchRecord()
        super.onStop()
    }

    override fun onDestroy() {
        // EventBus delivery stops first, then the page leaves the room, cancels requests, resets
        // the ad presenter and stops both players. Clearing mViewModel.mViewBinding keeps the view
        // model from holding destroyed views.
        EventBus.getDefault().unregister(this)
        mViewModel.leaveRoom()
        mViewModel.cancelRequest()
        mProgressListener.advertPresenter?.reset()
        mViewBinding.videoPlayer.stop()
        mViewBinding.adPlayer.stop()
        mViewModel.mViewBinding = null
        super.onDestroy()
    }

    //剧集选择
    override fun onSelectedGroup(position: Int, selected: EpisodeGroupModel) {
        // Picking a group swaps only the episode row; the other rows stay.
        setItem(ITEM_EPISODE, selected)
        sortItemList()
    }

    override fun onSelectedEpisode(position: Int, selected: VideoModel) {
    }

    override fun onEpisodeClick(videoModel: VideoModel) {
        // An episode of the current media switches episodes, while any other media id is loaded
        // into this page.
        if (videoModel.mediaId == mViewModel.mVideoInfo.value?.mediaId) {
            onEpisodeSelected(videoModel)
        } else {
            //推荐视频在本页打开
            mViewModel.getVideoDetail(videoModel.mediaId)
        }
    }

    //播放器菜单
    override fun onEpisodeSelected(episodeModel: VideoModel) {
        // Progress is recorded for the current item before switching.
        mViewModel.addWatchRecord()
        mViewModel.selectedEpisode(episodeModel)
    }

    override fun onClaritySelected(clarityModel: ClarityModel) {
        // The checks run in order: a VIP clarity for a non-VIP user opens the VIP tip, the same
        // episode and resolution is ignored, and 2K or 4K without codec support shows a toast.
        if (clarityModel.isVip == true && !GlobalValue.isVipUser()) {
            showVipTip()
            return
        }
        if (clarityModel.episodeId == mViewModel.mPlayClarity.value?.episodeId &&
            clarityModel.resolution == mViewModel.mPlayClarity.value?.resolution
        ) {
            return
        }
        if ((clarityModel.resolutionDes == "2K" || clarityModel.resolutionDes == "4K") &&
            !NormalUtil.isSupportMediaCodec()
        ) {
            ToastUtils.showShort(R.string.not_support_media_codec)
            return
        }
        //从当前进度继续播放
        val player = mViewBinding.videoPlayer
        // Position and duration use integer division by 1000, so 125400 becomes 125.
        clarityModel.watchingProgress = player.currentPosition / 1000
        clarityModel.totalSecond = player.duration / 1000
        // Without a URL the view model fetches one. Otherwise, setting mPlayClarity triggers its
        // observer, which starts playback.
        if (clarityModel.mediaUrl.isNullOrEmpty()) {
            mViewModel.getPlayUrl(clarityModel)
        } else {
            mViewModel.mPlayClarity.value = clarityModel
        }
    }

    override fun onSpeedSelected(speed: Float) {
        mViewBinding.videoPlayer.setSpeed(speed)
    }

    override fun onBarrageStateSelected(show: Boolean) {
        // The choice is saved under the key read in setUpPage, so later openings of this page
        // start with it.
        Keys.sp.put(Keys.KEY_SWITCH_DANAMA, show)
        mViewBinding.videoPlayer.setBarrageShow(show)
    }

    override fun onLanguageSelect(languageModel: LanguageModel) {
        // A language is another media id and is loaded into this page; a null id is ignored.
        languageModel.mediaId?.let { mViewModel.getVideoDetail(it) }
    }

    //播放进度回调
    override fun hasNext(): Boolean {
        return mViewModel.hasNextPlayItem()
    }

    override fun playNext() {
        // hasNext is checked again because playNext is also called through the progress callback.
        if (hasNext()) {
            mViewModel.addWatchRecord()
            mViewModel.playNext()
        }
    }

    override fun getCurrentClarity(): ClarityModel? {
        return mViewModel.mPlayClarity.value
    }

    override fun hasHighClarity(): Boolean {
        return hasHighClarity(mViewModel.mClarityList)
    }

    companion object {
        private const val VIDEO_MODEL = "videoModel"

        /**
         * These keys order the list rows. setRow also uses each title key + 1 for its row, which
         * is why ITEM_SHORT_TITLE is 5 and leaves 4 free.
         */
        private const val ITEM_EPISODE_TITLE = 0
        private const val ITEM_EPISODE_GROUP = 1
        private const val ITEM_EPISODE = 2
        private const val ITEM_RECOMMEND_TITLE = 3
        private const val ITEM_SHORT_TITLE = 5

        //vip等级图标
        val VIP_IMAGE = arrayOf(
            R.mipmap.icon_vip_level_1_min,
            R.mipmap.icon_vip_level_2_min,
            R.mipmap.icon_vip_level_3_min
        )

        /**
         * Starting an activity from a context that is not an Activity requires
         * FLAG_ACTIVITY_NEW_TASK.
         */
        fun startVideoDetail(context: Context, videoModel: VideoModel) {
            val intent = Intent(context, VideoDetailActivity::class.java)
            intent.putExtra(VIDEO_MODEL, videoModel)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }

        /**
         * 是否有2K、4K清晰度
         */
        fun hasHighClarity(list: MutableList<ClarityModel>?): Boolean {
            // A null list counts as having no 2K or 4K entry.
            return list?.any { it.resolutionDes == "2K" || it.resolutionDes == "4K" } == true
        }
    }
}
