/*
 * Builds a personal page with the user's login and VIP status, grids of play records and
 * collections, two preference switches, and entries for update checks, login or logout, the
 * agreement and the help center. The view model's live data feeds dispatchItems, which rebuilds
 * the matching grid's adapter and layout and fills a shared list with either one placeholder row
 * or the items plus a trailing "more" tile. Event bus subscriptions, registered in onCreate and
 * removed in onDestroy, reload this data when the login state or the stored records change.
 * setUpPage wires the clicks and ends by applying the login state, which also sets the initial
 * focus.
 */
package com.daltatra.android.tv.activity.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import binder.HistoryRecordItemBinder
import binder.HistoryRecordParams
import com.base.library.base.activity.BaseActivity
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.TimeUtils
import com.drakeet.multitype.MultiTypeAdapter
import com.daltatra.android.tv.activity.viewmodel.MineViewModel
import com.daltatra.android.tv.databinding.ActivityMineBinding
import com.daltatra.android.tv.fragment.model.VideoModel
import com.daltatra.android.tv.utils.ImageLoader
import com.daltatra.android.tv.utils.TimeFormatter2
import com.daltatra.android.tv.utils.AppSettings
import com.daltatra.android.tv.utils.UserManager
import eventbus.EventBus
import eventbus.Subscribe
import events.LoginEvent
import events.RecordChangeEvent
import org.greenrobot.eventbus.ThreadMode
import tv.ifvod.classic.R

class MineActivity : BaseActivity<MineViewModel, ActivityMineBinding>() {

    /**
     * Backing list for the record grid; the adapter and the span lookup read this same list
     * object, so it is cleared and refilled in place rather than replaced.
     */
    private val recordItems = mutableListOf<VideoModel>()
    private var recordAdapter: MultiTypeAdapter? = null

    /**
     * Appends the "more" tile to the given list itself and copies the first element's videoType,
     * so it needs a non-empty list; data[0] throws on an empty one, which is why callers only use
     * it in their non-empty branch.
     */
    private fun addMoreItem(data: MutableList<VideoModel>, strId: Int) {
        val moreItem = VideoModel()
        moreItem.hasMoreRecoMend = true
        moreItem.title = StringUtils.getString(strId)
        moreItem.videoType = data[0].videoType
        data.add(moreItem)
    }

    // type 201: play records, type 202: collections
    private fun dispatchItems(dataItems: MutableList<VideoModel>, type: Int) {
        // An empty result keeps type 3, which gives five columns; otherwise the first item's type
        // picks the column count for the whole grid.
        var videoType = 3
        if (dataItems.isNotEmpty()) videoType = dataItems[0].videoType
        when (type) {
            // Each delivery builds a new adapter and layout manager before filling the list; an
            // empty result becomes one placeholder with videoType -1, which the linker maps to the
            // second binder and the span lookup stretches across the row.
            201 -> {
                recordItems.clear()
                setupRecordView(videoType)
                if (dataItems.isEmpty()) {
                    val emptyItem = VideoModel()
                    emptyItem.title = StringUtils.getString(R.string.your_none_play_record)
                    emptyItem.videoType = -1
                    recordItems.add(emptyItem)
                } else {
                    // For example, four records become five items: the four records followed by
                    // the "more" tile.
                    addMoreItem(dataItems, R.string.more_history_record)
                    recordItems.addAll(dataItems)
                }
                recordAdapter?.notifyDataSetChanged()
            }

            202 -> {
                // Same flow as the record branch, using the collection list, adapter and texts.
                collectionItems.clear()
                setupCollectionView(videoType)
                if (dataItems.isEmpty()) {
                    val emptyItem = VideoModel()
                    emptyItem.title = StringUtils.getString(R.string.your_none_play_collection)
                    emptyItem.videoType = -1
                    collectionItems.add(emptyItem)
                } else {
                    addMoreItem(dataItems, R.string.more_history_collect)
                    collectionItems.addAll(dataItems)
                }
                collectionAdapter?.notifyDataSetChanged()
            }
        }
    }

    private var collectionAdapter: MultiTypeAdapter? = null
    private val collectionItems = mutableListOf<VideoModel>()

    /**
     * Registers three observers: two route each list into dispatchItems with its type code, and
     * the third shows the update badge only when the update model carries a non-empty URL, hiding
     * it when the model is null.
     */
    override fun initDataObserver() {
        mViewModel.mDramaSeriesRecordItems.observe(this) {
            dispatchItems(it, 201)
        }
        mViewModel.mDramaSeriesCollectItems.observe(this) {
            dispatchItems(it, 202)
        }
        mViewModel.mUpdateModel.observe(this) {
            if (it?.updateUrl?.isNotEmpty() == true) mViewBinding.tvUpdateCount.visibility = View.VISIBLE
            else mViewBinding.tvUpdateCount.visibility = View.GONE
        }
        //获取数据
        refreshAllData()
        //获取版本记录
        mViewModel.checkVersion(this, false)
    }

    /**
     * Starts both loads; the results arrive through the observers set up in initDataObserver, not
     * through return values.
     */
    private fun refreshAllData() {
        loadRecordData()
        loadCollectionData()
    }

    /**
     * First resets every view to the logged-out defaults and then overrides them for a logged-in
     * user, so calling it after logout restores the defaults; a logged-in user with an empty
     * avatar keeps whatever image the header already shows.
     */
    private fun updateLoginState() {
        mViewBinding.noOpen.visibility = View.VISIBLE
        mViewBinding.imageNoOpenVip.visibility = View.VISIBLE
        mViewBinding.vipGrade.visibility = View.GONE
        mViewBinding.tvMineVipTips.text = StringUtils.getString(R.string.open_vip)
        mViewBinding.mineLogin.text = StringUtils.getString(R.string.immediately_login)
        mViewBinding.username.text = StringUtils.getString(R.string.mine_login_tip)
        if (UserManager.isLogin()) {
            if (UserManager.getUserInfo()!!.avatar!!.isNotEmpty())
                ImageLoader.loadImage(
                    this,
                    UserManager.getUserInfo()!!.avatar,
                    mViewBinding.userHeader
                )

            mViewBinding.username.text = UserManager.getUserInfo()!!.nickName
            mViewBinding.mineLogin.text = StringUtils.getString(R.string.loginout)
            if (UserManager.isVip()) {
                mViewBinding.noOpen.visibility = View.GONE
                mViewBinding.imageNoOpenVip.visibility = View.GONE
                mViewBinding.vipGrade.visibility = View.VISIBLE
                var vipLevel = 3
                // VIP levels outside 1..3 fall back to 3; a level of 0 or 5 therefore shows the
                // icon at index 2, since the index passed on is zero-based.
                if (UserManager.getUserInfo()!!.vipLevel in 1..3)
                    vipLevel = UserManager.getUserInfo()?.vipLevel!!
                mViewBinding.imageVipGrade.setImageResource(
                    VideoDetailActivity.vipGradeIcon(
                        vipLevel - 1
                    )
                )
                mViewBinding.tvMineVipTips.text = StringUtils.getString(R.string.going_vip)
                var endTime = ""
                if (UserManager.isVip()) {
                    // The end date string is converted to millis and reformatted as year-month-day
                    // for the "end" text.
                    endTime = TimeUtils.millis2String(
                        TimeFormatter2.toMillis(UserManager.getUserInfo()!!.eDate!!),
                        "yyyy-MM-dd"
                    )
                }
                mViewBinding.tvVipEnd.text = StringUtils.getString(R.string.end_vip, endTime)
                mViewBinding.tvVipGrade.text = UserManager.getUserInfo()!!.vipTypeName
            }
        } else mViewBinding.userHeader.setImageResource(R.mipmap.icon_circle_logo)

        // A logged-in user gets focus on the VIP entry and sees the attention entry; otherwise
        // focus goes to the login button and that entry is hidden.
        if (UserManager.isLogin()) {
            mViewBinding.openVip.requestFocus()
            mViewBinding.myAttention.visibility = View.VISIBLE
        } else {
            mViewBinding.immediatelyLogin.requestFocus()
            mViewBinding.myAttention.visibility = View.GONE
        }
    }

    /**
     * Collections need a login; when logged out, an empty list is posted directly, so the observer
     * still runs and shows the "no collection" placeholder.
     */
    private fun loadCollectionData() {
        collectionItems.clear()
        if (UserManager.isLogin()) {
            mViewModel.loadDramaSeriesCollectData()
        } else {
            mViewModel.mDramaSeriesCollectItems.value = mutableListOf()
        }
    }

    /**
     * Unlike collections, records fall back to locally stored data when logged out.
     */
    private fun loadRecordData() {
        recordItems.clear()
        if (UserManager.isLogin()) {
            mViewModel.loadDramaSeriesRecordData()
        } else {
            mViewModel.loadDramaSeriesRecordLocalData()
        }
    }

    /**
     * Registers VideoModel once with two binders; the linker picks index 1 for the placeholder
     * (videoType -1) and index 0 for everything else.
     */
    private fun setupCollectionView(videoType: Int) {
        collectionAdapter = MultiTypeAdapter()
        collectionAdapter!!
            .register(VideoModel::class.java)
            ?.to(HistoryRecordParams(HistoryRecordActivity.collection, false), HistoryRecordItemBinder())
            ?.withLinker { _, item ->
                when (item.videoType) {
                    -1 -> 1
                    else -> 0
                }
            }
        collectionAdapter?.items = collectionItems
        // Type 3 uses five columns and any other type six; the placeholder spans all of them,
        // every other item one cell.
        var spanCount = 6
        when (videoType) {
            3 -> spanCount = 5
        }
        val layoutManager = GridLayoutManager(this, spanCount)
        val mySpanCount: Int = spanCount
        layoutManager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return if (collectionItems.isNotEmpty() && collectionItems[position].videoType == -1) mySpanCount else 1
            }
        })
        mViewBinding.mineCollection.layoutManager = layoutManager
        mViewBinding.mineCollection.adapter = collectionAdapter
    }

    /**
     * Mirrors setupCollectionView for the record grid, with editing turned off in the item
     * parameters.
     */
    private fun setupRecordView(videoType: Int) {
        recordAdapter = MultiTypeAdapter()
        recordAdapter!!
            .register(VideoModel::class.java)
            ?.to(HistoryRecordParams(isEdit = false), HistoryRecordItemBinder())
            ?.withLinker { _, item ->
                when (item.videoType) {
                    -1 -> 1
                    else -> 0
                }
            }
        recordAdapter?.items = recordItems
        var spanCount = 6
        when (videoType) {
            3 -> spanCount = 5
        }
        val layoutManager = GridLayoutManager(this, spanCount)
        val mySpanCount: Int = spanCount
        layoutManager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return if (recordItems.isNotEmpty() && recordItems[position].videoType == -1) mySpanCount else 1
            }
        })
        mViewBinding.mineHistoryRecord.layoutManager = layoutManager
        mViewBinding.mineHistoryRecord.adapter = recordAdapter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration here pairs with the unregister in onDestroy, so events stop arriving once
        // the page is destroyed.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * A login refreshes the header and both grids; any other login event opens MainActivity and
     * closes this page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(event: LoginEvent) {
        if (event.isLogin()) {
            updateLoginState()
            refreshAllData()
        } else {
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        }
    }

    /**
     * For change type 0, a reload is skipped when the matching list is non-empty and its first
     * item's type is not 3; an empty list or a type-3 list reloads, and any other change type
     * always reloads.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRecordChange(event: RecordChangeEvent) {
        val changeType = event.getChangeType()
        if (event.getRecordType() == HistoryRecordActivity.collection) {
            if (changeType == 0) {
                // For example, collections starting with a type-1 item ignore a type-0 change.
                if (collectionItems.size > 0 && 3 != collectionItems[0].videoType) return
            }
            loadCollectionData()
        } else {
            if (changeType == 0) {
                if (recordItems.size > 0 && 3 != recordItems[0].videoType) return
            }
            loadRecordData()
        }
    }

    override fun setUpPage() {
        // Both switches are set up the same way: no shadow, enabled, with the enabled effect on.
        mViewBinding.switchJumpSetting.setShadowEffect(false)
        mViewBinding.switchJumpSetting.isEnabled = true
        mViewBinding.switchJumpSetting.setEnableEffect(true)

        mViewBinding.switchDoh.setShadowEffect(false)
        mViewBinding.switchDoh.isEnabled = true
        mViewBinding.switchDoh.setEnableEffect(true)

        // Each switch writes its state straight to preferences under its key whenever it changes.
        mViewBinding.switchJumpSetting.setOnCheckedChangeListener { _, isChecked ->
            AppSettings.prefs().put(
                AppSettings.jumpSettingKey(),
                isChecked
            )
        }
        mViewBinding.switchDoh.setOnCheckedChangeListener { _, isChecked ->
            AppSettings.prefs().put(
                AppSettings.dohKey(),
                isChecked
            )
        }

        // Stored values are applied after the listeners are attached; jump setting defaults to on
        // and DoH to off when nothing is stored.
        mViewBinding.switchJumpSetting.isChecked =
            AppSettings.prefs().getBoolean(AppSettings.jumpSettingKey(), true)
        mViewBinding.switchDoh.isChecked =
            AppSettings.prefs().getBoolean(AppSettings.dohKey(), false)

        // With no update model or an empty URL, only a "no update" toast is shown; otherwise the
        // view model shows the update dialog.
        mViewBinding.checkUpdate.setOnClickListener {
            if (mViewModel.mUpdateModel.value == null || mViewModel.mUpdateModel.value?.updateUrl.isNullOrEmpty()) {
                showToast(StringUtils.getString(R.string.no_update))
            } else {
                mViewModel.showUpdate(this)
            }
        }
        // The same button logs out through a confirmation dialog when logged in and opens the
        // login page otherwise.
        mViewBinding.immediatelyLogin.setOnClickListener {
            if (UserManager.isLogin()) mViewModel.showDialogLoginOut(this)
            else LoginActivity.start(this)
        }
        // Tapping a row flips its switch, and the switch's listener then saves the new value.
        mViewBinding.jumpSetting.setOnClickListener {
            mViewBinding.switchJumpSetting.isChecked =
                !mViewBinding.switchJumpSetting.isChecked
        }
        mViewBinding.dohSetting.setOnClickListener {
            mViewBinding.switchDoh.isChecked = !mViewBinding.switchDoh.isChecked
        }
        // The agreement and help pages open only when their URLs are present in preferences;
        // otherwise the click does nothing.
        mViewBinding.agreementPolicy.setOnClickListener {
            val agreement =
                AppSettings.prefs().getString("userAgreement")
            if (!agreement.isNullOrEmpty()) {
                WebViewActivity.launch(this, agreement)
            }
        }
        mViewBinding.commentProblem.setOnClickListener {
            val about = AppSettings.prefs().getString("helpCenter")
            if (!about.isNullOrEmpty()) {
                WebViewActivity.launch(this, about)
            }
        }
        mViewBinding.openVip.setOnClickListener {
            VipActivity.start(this)
        }
        mViewBinding.myAttention.setOnClickListener {
            startActivity(Intent(this, UserAttentionActivity::class.java))
        }
        // Runs last so that the login-dependent texts, visibility and initial focus are in place
        // once the page is set up.
        updateLoginState()
    }
}
