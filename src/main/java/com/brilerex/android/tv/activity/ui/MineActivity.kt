/*
 * Shows a TV account screen with the user's login and VIP status, a skip-intro toggle, links to
 * web pages, and two horizontal rows for watch history and favourites. setUpPage wires the click
 * handlers, computes the card width and builds both leanback adapters. initDataObserver subscribes
 * to the view model's LiveData and starts the loads, and each result reaches setDataView keyed by
 * 201 or 202. Login, collect and record events arrive on the main thread through EventBus and
 * refresh the header and one or both rows. The EventBus registration made in onCreate is undone in
 * onDestroy.
 */
package com.brilerex.android.tv.activity.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ItemBridgeAdapter
import com.base.library.base.activity.BaseActivity
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.TimeUtils
import com.brilerex.android.tv.R
import com.brilerex.android.tv.activity.viewmodel.MineViewModel
import com.brilerex.android.tv.databinding.ActivityMineBinding
import com.brilerex.android.tv.event.CollectEvent
import com.brilerex.android.tv.event.LoginEvent
import com.brilerex.android.tv.event.RecordEvent
import com.brilerex.android.tv.fragment.model.HistoryRecordMoreRecoMendFooter
import com.brilerex.android.tv.fragment.model.VideoModel
import com.brilerex.android.tv.presenter.MineHistoryRecordPresenter
import com.brilerex.android.tv.presenter.selector.MinePresenterSelector
import com.brilerex.android.tv.utils.GlobalValue
import com.brilerex.android.tv.utils.ImageUtil
import com.brilerex.android.tv.utils.Keys
import com.brilerex.android.tv.utils.TimesUtils
import com.brilerex.android.tv.utils.VideoListStyleUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MineActivity : BaseActivity<MineViewModel, ActivityMineBinding>() {

    /**
     * Pixel width of one card, computed in initView from the screen width and column; it also sets
     * the height of both rows.
     */
    private var mItemWidth = 0f
    /**
     * Divisor from card width to card height: row height is mItemWidth / itemScale plus a fixed
     * extra.
     */
    private var itemScale = 0.57f
    private var column = 6
    /**
     * Both adapters stay null until setHistoryPresenter and setCollectionPresenter run;
     * setDataView dereferences them with !!, so data must not reach it before setUpPage.
     */
    private var mRecordAdapter: ArrayObjectAdapter? = null
    private var collectionAdapter: ArrayObjectAdapter? = null

    override fun getBinding(): ActivityMineBinding {
        return ActivityMineBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration lets the @Subscribe methods below receive events; onDestroy must unregister
        // it.
        EventBus.getDefault().register(this)
    }

    override fun setUpPage() {
        mViewBinding.switchJumpSetting.setShadowEffect(false)
        mViewBinding.switchJumpSetting.isEnabled = true
        mViewBinding.switchJumpSetting.setEnableEffect(true)
        // Persists every change of the switch, including flips made by the jumpSetting row click.
        mViewBinding.switchJumpSetting.setOnCheckedChangeListener { view, isChecked ->
            Keys.sp.put(Keys.KEY_SWITCH_JUMP_VIDEO_HEADER, isChecked)
        }
        // Restores the saved state, which defaults to on when nothing has been stored yet.
        mViewBinding.switchJumpSetting.isChecked =
            Keys.sp.getBoolean(Keys.KEY_SWITCH_JUMP_VIDEO_HEADER, true)

        mViewBinding.checkUpdate.setOnClickListener {
            // A missing model or an empty updateUrl both count as "no update"; the model is filled
            // by checkVersion, which initDataObserver calls.
            if (mViewModel.mUpdateModel.value?.updateUrl.isNullOrEmpty()) {
                showToast(StringUtils.getString(R.string.no_update))
            } else {
                mViewModel.showUpdate(this)
            }
        }
        // Gives the remote's focus a starting point on the login button.
        mViewBinding.immediatelyLogin.requestFocus()
        mViewBinding.immediatelyLogin.setOnClickListener {
            // The same button logs out or opens login depending on the current state; initView
            // sets its label to match.
            if (GlobalValue.isLogin()) {
                //退出登录
                mViewModel.showDialogLoginOut(this)
            } else {
                LoginActivity.loginStartActivity(this)
            }
        }
        mViewBinding.jumpSetting.setOnClickListener {
            // Clicking the row only flips the switch, and the switch's own listener saves the
            // value.
            mViewBinding.switchJumpSetting.isChecked = !mViewBinding.switchJumpSetting.isChecked
        }
        mViewBinding.agreementPolicy.setOnClickListener {
            // Both links read their URL from preferences and do nothing when it is missing or
            // empty.
            val url = Keys.sp.getString("userAgreement")
            if (!url.isNullOrEmpty()) {
                WebViewActivity.launch(this, url)
            }
        }
        mViewBinding.commentProblem.setOnClickListener {
            val url = Keys.sp.getString("helpCenter")
            if (!url.isNullOrEmpty()) {
                WebViewActivity.launch(this, url)
            }
        }
        mViewBinding.openVip.setOnClickListener {
            VipActivity.vipStartActivity(this)
        }
        initView()
        setHistoryPresenter()
        setCollectionPresenter()
    }

    private fun initView() {
        // Subtracts a fixed 120 dp plus 16 dp for each of the column-1 gaps and splits the rest
        // evenly. Example at density 1 with a 1920 px screen: 120 + 5*16 = 200 px, so (1920-200)/6
        // ≈ 286.7 px per card.
        mItemWidth = (ScreenUtils.getAppScreenWidth()
                - SizeUtils.dp2px(120f + (column - 1) * 16f)).toFloat() / column
        // Resets everything to the logged-out look first, so calling this again after a logout or
        // event clears the previous user's header; the branches below override it.
        mViewBinding.noOpen.visibility = View.VISIBLE
        mViewBinding.imageNoOpenVip.visibility = View.VISIBLE
        mViewBinding.vipGrade.visibility = View.GONE
        mViewBinding.tvMineVipTips.text = StringUtils.getString(R.string.open_vip)
        mViewBinding.mineLogin.text = StringUtils.getString(R.string.immediately_login)
        mViewBinding.username.text = StringUtils.getString(R.string.mine_login_tip)
        if (GlobalValue.isLogin()) {
            // When isLogin is true, userInfoBean and its avatar must be non-null, or the !!
            // throws.
            if (GlobalValue.userInfoBean!!.avatar!!.isNotEmpty()) {
                ImageUtil.loadCircleImage(
                    this,
                    GlobalValue.userInfoBean!!.avatar!!,
                    mViewBinding.userHeader
                )
            }
            mViewBinding.username.text = GlobalValue.userInfoBean!!.nickName
            mViewBinding.mineLogin.text = StringUtils.getString(R.string.loginout)

            if (GlobalValue.isVipUser()) {
                mViewBinding.noOpen.visibility = View.GONE
                mViewBinding.imageNoOpenVip.visibility = View.GONE
                mViewBinding.vipGrade.visibility = View.VISIBLE
                val range = 1..3
                // Clamps the level to 1..3, with null or out-of-range values becoming 3. For
                // example, 2 picks VIP_IMAGE[1] and 5 picks VIP_IMAGE[2], so VIP_IMAGE needs at
                // least three entries.
                val level =
                    if ((GlobalValue.userInfoBean?.vipLevel ?: 3) in range) GlobalValue.userInfoBean?.vipLevel
                        ?: 3 else 3
                mViewBinding.imageVipGrade.setImageResource(VideoDetailActivity.VIP_IMAGE[level - 1])

                mViewBinding.tvMineVipTips.text = StringUtils.getString(R.string.going_vip)

                // eDate must be non-null here; it is parsed by TimesUtils.formatDate and shown as
                // yyyy-MM-dd inside the end_vip text.
                val vipEndTime =
                    if (GlobalValue.isVipUser()) {
                        TimeUtils.date2String(
                            TimesUtils.formatDate(
                                (GlobalValue.userInfoBean!!.eDate!!)
                            ), "yyyy-MM-dd"
                        )
                    } else {
                        ""
                    }
                mViewBinding.tvVipEnd.text =
                    StringUtils.getString(
                        R.string.end_vip,
                        vipEndTime
                    )

                mViewBinding.tvVipGrade.text = GlobalValue.userInfoBean!!.vipTypeName
            }
        } else {
            // Logged-out users get the default logo in place of an avatar.
            mViewBinding.userHeader.setImageResource(R.mipmap.icon_circle_logo)
        }

    }

    override fun initDataObserver() {
        // 201: watch history row, 202: collection row
        mViewModel.getMDramaSeriesRecordItems().observe(this) { data ->
            setDataView(data.toMutableList(), 201)
        }
        mViewModel.getMDramaSeriesCollectItems().observe(this) { data ->
            setDataView(data.toMutableList(), 202)
        }
        // Navigation happens whenever "isSuccess" holds a Boolean, true or false alike; the
        // activity then restarts MainActivity and finishes itself.
        mViewModel.getMLoginOutAction().observe(this) {
            if (it.get("isSuccess") is Boolean) {
                startActivity(Intent(this, MainActivity::class.java))
                finish()
            }
        }
        // The update badge is shown only when an update URL exists.
        mViewModel.mUpdateModel.observe(this) {
            mViewBinding.tvUpdateCount.visibility =
                if (it?.updateUrl.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
        // Loads start after every observer is attached, so their results reach setDataView.
        getData()
        mViewModel.checkVersion(this, false)

    }

    private fun getData() {
        loadDramaSeriesRecordData()
        loadDramaSeriesCollectData()
    }

    /**
     * Logged-in users get their history from the view model's remote load and guests from local
     * storage; the rows are cleared first.
     */
    private fun loadDramaSeriesRecordData() {
        cleanRecordAdapter()
        if (GlobalValue.isLogin()) {
            // 查询所有观看记录
            mViewModel.loadDramaSeriesRecordData()
        } else {
            // 查询本地记录
            mViewModel.loadDramaSeriesRecordLocalData()
        }
    }

    private fun loadDramaSeriesCollectData() {
        cleanCollectionAdapter()
        if (GlobalValue.isLogin()) {
            // 查询所有收藏记录
            mViewModel.loadDramaSeriesCollectData()
        } else {
            // Guests have no favourites source, so an empty list is posted, which setDataView
            // turns into the empty-state footer.
            mViewModel.getMDramaSeriesCollectItems().value = mutableListOf()
        }
    }

    private fun setHistoryPresenter() {
        mViewBinding.mineHistoryRecord.mChangeHeight = true
        mViewBinding.mineHistoryRecord.mIsCancelShakeYDown = true
        // Row height is card height plus 51.9 dp. From the example above: 286.7/0.57 ≈ 502.9, plus
        // 51.9 at density 1 gives 554 after truncation.
        mViewBinding.mineHistoryRecord.setOnMeasureHeight(
            (mItemWidth / itemScale
                    + SizeUtils.dp2px(51.9f)).toInt()
        )
        mViewBinding.mineHistoryRecord.setHorizontalSpacing(SizeUtils.dp2px(24f))
        // The outer adapter holds either one empty-state footer or a single row that
        // VideoListStyleUtil.addRow builds.
        val mPresenterSelector = MinePresenterSelector()
        mRecordAdapter = ArrayObjectAdapter(mPresenterSelector)
        val adapter = ItemBridgeAdapter(mRecordAdapter)
        mViewBinding.mineHistoryRecord.adapter = adapter
        mViewBinding.mineHistoryRecord.mIsLastItemDown = true
    }

    /**
     * Same setup as the history row, but bound to collectionAdapter.
     */
    private fun setCollectionPresenter() {
        mViewBinding.mineCollection.mChangeHeight = true
        mViewBinding.mineCollection.mIsCancelShakeYDown = true
        mViewBinding.mineCollection.setOnMeasureHeight(
            (mItemWidth / itemScale
                    + SizeUtils.dp2px(51.9f)).toInt()
        )
        mViewBinding.mineCollection.setHorizontalSpacing(SizeUtils.dp2px(24f))
        val mPresenterSelector = MinePresenterSelector()
        collectionAdapter = ArrayObjectAdapter(mPresenterSelector)
        val adapter = ItemBridgeAdapter(collectionAdapter)
        mViewBinding.mineCollection.adapter = adapter
        mViewBinding.mineCollection.mIsLastItemDown = true
    }

    private fun setDataView(data: MutableList<VideoModel>, rowId: Int) {
        when (rowId) {
            201 -> {
                // An empty result adds a tip footer, unless the adapter already holds exactly one
                // footer, so repeated empty results do not stack footers.
                if (data.size <= 0) {
                    if (mRecordAdapter!!.size() == 1 && mRecordAdapter!!.get(0) is HistoryRecordMoreRecoMendFooter) {
                        return
                    }
                    val historyRecordMoreRecoMendFooter =
                        HistoryRecordMoreRecoMendFooter()
                    val tips = StringUtils.getString(R.string.your_none_play_record)
                    historyRecordMoreRecoMendFooter
                        .tips = tips
                    mRecordAdapter!!.add(historyRecordMoreRecoMendFooter)
                } else {
                    // A non-empty result replaces the row: it clears the adapter, appends the
                    // "more" tile to this copy of the list, and adds one row whose items use
                    // MineHistoryRecordPresenter.
                    mRecordAdapter?.clear()
                    addMore(
                        data,
                        R.drawable.select_mine_record_more,
                        R.string.more_history_record
                    )

                    val mPresenterSelector = MineHistoryRecordPresenter(
                        column,
                        24,
                        itemScale,
                        0.75f,
                        mItemWidth
                    )
                    val presenterSelector = ArrayObjectAdapter(mPresenterSelector)
                    VideoListStyleUtil.addRow(mRecordAdapter!!, null, presenterSelector, data)
                }
            }

            202 -> {
                if (data.size <= 0) {
                    if (collectionAdapter!!.size() == 1 && collectionAdapter!!.get(0) is HistoryRecordMoreRecoMendFooter) {
                        return
                    }
                    val historyRecordMoreRecoMendFooter =
                        HistoryRecordMoreRecoMendFooter()
                    val tips = StringUtils.getString(R.string.your_none_play_collection)
                    historyRecordMoreRecoMendFooter
                        .tips = tips
                    collectionAdapter!!.add(historyRecordMoreRecoMendFooter)
                } else {
                    collectionAdapter?.clear()
                    addMore(
                        data,
                        R.drawable.select_mine_collect_more,
                        R.string.more_history_collect
                    )

                    // This differs from the history row's presenter only in its second argument
                    // (16 instead of 24) and two extra trailing arguments.
                    val mPresenterSelector = MineHistoryRecordPresenter(
                        column,
                        16,
                        itemScale,
                        0.75f,
                        mItemWidth,
                        120f,
                        false
                    )
                    val presenterSelector = ArrayObjectAdapter(mPresenterSelector)
                    VideoListStyleUtil.addRow(collectionAdapter!!, null, presenterSelector, data)
                }
            }

            else -> {}
        }
    }

    /**
     * Appends a VideoModel flagged hasMoreRecoMend, with the given icon and title, as the row's
     * last item. It mutates the list that was passed in, which is the copy made in
     * initDataObserver.
     */
    private fun addMore(data: MutableList<VideoModel>, resourcesId: Int, strId: Int) {
        val moreRecoMend = VideoModel()
        moreRecoMend.hasMoreRecoMend = true
        moreRecoMend.moreRecoMendResourcesId = resourcesId
        moreRecoMend.title = StringUtils.getString(strId)
        data.add(moreRecoMend)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops event delivery to this finished activity.
        EventBus.getDefault().unregister(this)
    }

    private fun cleanCollectionAdapter() {
        // Clears only when the LiveData last held items. After an empty result the adapter may
        // hold just the footer, which stays so setDataView's footer check can skip adding a second
        // one.
        if ((mViewModel.getMDramaSeriesCollectItems().value?.size ?: 0) > 0) {
            collectionAdapter?.clear()
        }
    }

    private fun cleanRecordAdapter() {
        if ((mViewModel.getMDramaSeriesRecordItems().value?.size ?: 0) > 0) {
            mRecordAdapter?.clear()
        }
    }

    //登录/退出登录事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(event: LoginEvent) {
        // A login or logout changes both the header and the data source, so both rows are
        // reloaded.
        initView()
        getData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCollectStateChange(event: CollectEvent) {
        if (event.isClean) {
            // Must run before the empty list is posted, because cleanCollectionAdapter checks the
            // old LiveData value; the empty post then shows the footer through the observer.
            cleanCollectionAdapter()
            mViewModel.getMDramaSeriesCollectItems().value = mutableListOf()
        } else {
            // Without the clean flag the header is refreshed and favourites are fetched again.
            initView()
            loadDramaSeriesCollectData()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRecordChange(event: RecordEvent) {
        if (event.isClean) {
            // Same order as for favourites: clear while the old value is still visible, then post
            // the empty list.
            cleanRecordAdapter()
            mViewModel.getMDramaSeriesRecordItems().value = mutableListOf()
        } else {
            initView()
            loadDramaSeriesRecordData()
        }
    }
}
