/*
 * Shows an uploader's profile page on a TV screen. The user id from the intent is fetched through
 * the view model, and each mUpperInfo update fills the header and builds a tab row and pager from
 * the video and short-video counts. Selecting a tab in the leanback row moves the check mark and
 * the pager page together, and each pager page receives the loaded user's id as an argument.
 * EventBus events update the follow button, the blacklist styling, the login state and focus, so
 * the activity registers in onCreate and unregisters in onDestroy.
 */
package com.brilerex.android.tv.activity.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.leanback.widget.OnChildViewHolderSelectedListener
import androidx.recyclerview.widget.RecyclerView
import com.base.library.base.activity.BaseActivity
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.SizeUtils
import com.brilerex.android.tv.activity.model.StatusActionModel
import com.brilerex.android.tv.activity.model.TabItemModel
import com.brilerex.android.tv.activity.model.UserInfoModel
import com.brilerex.android.tv.activity.viewmodel.UpperViewModel
import com.brilerex.android.tv.adapter.SmartFragmentStatePagerAdapter
import com.brilerex.android.tv.databinding.ActivityUpperBinding
import com.brilerex.android.tv.fragment.model.VideoModel
import com.brilerex.android.tv.fragment.ui.UpperShortFragment
import com.brilerex.android.tv.fragment.ui.UpperVideoFragment
import com.brilerex.android.tv.imp.VideoListener
import com.brilerex.android.tv.presenter.TabItemPresenter
import com.brilerex.android.tv.event.BlackListEvent
import com.brilerex.android.tv.event.LoginEvent
import com.brilerex.android.tv.event.QrCodeEvent
import com.brilerex.android.tv.utils.GlobalValue
import com.brilerex.android.tv.utils.ImageUtil
import com.brilerex.android.tv.utils.NormalUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.brilerex.android.tv.R

class UpperActivity : BaseActivity<UpperViewModel, ActivityUpperBinding>(),
    VideoListener {

    /**
     * Index of the checked tab, or -1 before the first selection callback, so that callback only
     * records a position and unchecks nothing.
     */
    private var selectedTab: Int = -1
    private var tabAdapter: ArrayObjectAdapter? = null
    private var userInfo: UserInfoModel? = null

    private val tabSelectedListener: OnChildViewHolderSelectedListener =
        object : OnChildViewHolderSelectedListener() {
            override fun onChildViewHolderSelected(
                parent: RecyclerView,
                child: RecyclerView.ViewHolder?,
                position: Int,
                subposition: Int
            ) {
                // Skipped while the RecyclerView computes layout, because RecyclerView rejects
                // notifyItemChanged during layout. The first callback, with selectedTab still -1,
                // only stores the position because setupTabs already checked tab 0. For example,
                // moving from tab 0 to tab 1 unchecks item 0, checks item 1 and turns the pager to
                // page 1.
                if (!parent.isComputingLayout && selectedTab >= 0) {
                    (tabAdapter!!.get(selectedTab) as TabItemModel).isCheck = false
                    parent.adapter?.notifyItemChanged(selectedTab)

                    (tabAdapter!!.get(position) as TabItemModel).isCheck = true
                    parent.adapter?.notifyItemChanged(position)
                    mViewBinding.upperPager.currentItem = position
                    mViewBinding.upperTab.selectedPosition = position
                }
                // Stored even when the update is skipped, so the next callback unchecks this
                // position.
                selectedTab = position
            }
        }

    /**
     * The single key is shared by the launch intent extra and the fragment arguments.
     */
    companion object {
        private const val userIdKey = "userId"
        fun keyName(): String = userIdKey

        /**
         * Stores the id under the same key that setUpPage reads back.
         */
        fun start(context: Context, userId: Int) {
            val intent = Intent(context, UpperActivity::class.java)
            intent.putExtra(keyName(), userId)
            context.startActivity(intent)
        }
    }

    private fun initPager() {
        mViewBinding.upperPager.adapter = object : SmartFragmentStatePagerAdapter(supportFragmentManager
        ) {
            // Pages map one to one onto the tab adapter, so page n belongs to tab n.
            override fun getCount(): Int = tabAdapter?.size() ?: 0

            override fun getItem(position: Int): Fragment {
                var fragment: Fragment =
                    when ((tabAdapter?.get(position) as TabItemModel?)?.name) {
                        getString(R.string.drama_series) -> UpperVideoFragment()
                        getString(R.string.short_video) -> UpperShortFragment()
                        else -> Fragment()
                    }
                val bundle = Bundle()
                // The bundle stays without an id when the user info or its id is null.
                userInfo?.id?.let {
                    bundle.putInt(keyName(), it.toInt())
                }
                fragment.arguments = bundle
                return fragment
            }
        }
    }

    /**
     * Runs on every mUpperInfo update and replaces the tab adapter with a new one.
     */
    private fun setupTabs(videoCount: Int?, shortCount: Int?) {
        mViewBinding.upperTab.extraLayoutSpace = 300
        mViewBinding.upperTab.setOnChildViewHolderSelectedListener(tabSelectedListener)
        mViewBinding.upperTab.horizontalSpacing = SizeUtils.dp2px(6f)

        tabAdapter = ArrayObjectAdapter(TabItemPresenter())
        val itemBridge = ItemBridgeAdapter(tabAdapter)
        mViewBinding.upperTab.adapter = itemBridge

        // A tab is added only for a count above zero, and a null count adds none. The series tab
        // always comes first. For example, videoCount 0 and shortCount 5 give a single short-video
        // tab.
        videoCount?.let { video->
            if (video > 0) {
                val tab = TabItemModel()
                tab.name = getString(R.string.drama_series)
                tabAdapter?.add(tab)
            }
        }

        shortCount?.let { short->
            if (short > 0) {
                val tab = TabItemModel()
                tab.name = getString(R.string.short_video)
                tabAdapter?.add(tab)
            }
        }

        // With no tabs the pager is hidden and the empty message is shown, and the pager never
        // gets an adapter.
        if ((tabAdapter?.size() ?: 0) == 0) {
            mViewBinding.upperPager.visibility = View.GONE
            mViewBinding.emptyContainer.empty.visibility = View.VISIBLE
            mViewBinding.emptyContainer.emptyText.setText(R.string.empty_video)
        } else {
            // With one tab the row cannot take focus, and pressing down from the follow button
            // goes straight to the pager. That tab is never marked checked.
            if (tabAdapter!!.size() <= 1) {
                mViewBinding.upperTab.isFocusable = false
                mViewBinding.upperTab.isFocusableInTouchMode = false
                mViewBinding.upperTab.isEnabled = false
                mViewBinding.upperTab.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
                mViewBinding.attentionState.nextFocusDownId = R.id.upper_pager
            } else {
                (tabAdapter?.get(0) as TabItemModel?)?.isCheck = true
                mViewBinding.upperTab.adapter?.notifyItemChanged(0)
            }
            initPager()
        }
    }

    private fun showUserInfo(
        userInfoEntity: UserInfoModel,
    ) {
        // Kept for the pager arguments, the follow click and the event handlers.
        userInfo = userInfoEntity
        ImageUtil.loadImage(
            this@UpperActivity,
            userInfoEntity.avatar,
            mViewBinding.upperImage
        )

        mViewBinding.upperName.text = userInfoEntity.nickName

        if (userInfoEntity.bigV == true) {
            mViewBinding.upperLevel.setImageResource(R.mipmap.icon_big_v_large)
        } else {
            // vipLevel 1..3 maps to VIP_IMAGE indices 0..2. The range check also rules out null
            // before the !!, and any other value leaves the icon unchanged.
            if (userInfoEntity.vipLevel in 1..3) {
                mViewBinding.upperLevel.setImageResource(VideoDetailActivity.VIP_IMAGE[userInfoEntity.vipLevel!! - 1])
            }
        }

        // Sex values other than 1 and 0 leave the icon unchanged.
        when (userInfoEntity.sex) {
            1 -> {
                mViewBinding.upperSex.setImageResource(R.mipmap.icon_sex_man)
            }
            0 -> {
                mViewBinding.upperSex.setImageResource(R.mipmap.icon_sex_woman)
            }
        }
        // The location is shown only when it is non-empty; otherwise its visibility is left as it
        // was.
        if (!userInfoEntity.from.isNullOrEmpty()) {
            mViewBinding.upperLocation.text = userInfoEntity.from
            mViewBinding.upperLocation.visibility = View.VISIBLE
        }

        mViewBinding.fansNumber.text = NormalUtil.formatPlayCount(userInfoEntity.fansCount)
        mViewBinding.creationNumber.text = NormalUtil.formatPlayCount(userInfoEntity.worksCount)
        mViewBinding.praisedNumber.text = NormalUtil.formatPlayCount(userInfoEntity.likeCount)

        // The blacklist style takes priority over the follow state.
        if (userInfoEntity.isBlackList == true) {
            mViewBinding.attentionState.setBackgroundResource(R.drawable.black_user_selector)
            mViewBinding.attention.setTextColor(ColorUtils.getColor(R.color.black_80))
            mViewBinding.attention.setText(R.string.in_black_list)
        } else {
            updateAttentionButton(userInfoEntity.focusStatus == true)
        }
        // Focus returns to the follow button after every refresh, including refreshes from
        // onBlackChange.
        mViewBinding.attentionState.requestFocus()
    }

    /**
     * Checks login first, then the blacklist, and only then sends the follow request for the
     * intent's user id.
     */
    private fun onAttentionClick(userId: Int, view: View) {
        if (!GlobalValue.isLogin()) {
            LoginActivity.loginStartActivity(this)
        } else {
            if (userInfo?.isBlackList == true) {
                mViewModel.showBlackTips(this)
            } else {
                mViewModel.focusUpper(userId)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBlackChange(event: BlackListEvent) {
        userInfo?.let {
            it.isBlackList = event.isBlackList
            showUserInfo(it)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(event: LoginEvent) {
        // Logging in reloads the profile so the follow status is refreshed from the server.
        // Logging out clears the follow state locally.
        if (event.isLogin) {
            userInfo?.id?.let {
                mViewModel.getUpperInfo(it.toInt())
            }
        } else {
            userInfo?.let {
                it.focusStatus = false
            }
            updateAttentionButton(false)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFocusStateChange(state: StatusActionModel) {
        updateAttentionButton(state.selected == true)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFocusOut(state: QrCodeEvent) {
        if ((tabAdapter?.size() ?: 0) > 1) {
            mViewBinding.upperPager.requestFocus()
        } else {
            mViewBinding.attentionState.requestFocus()
        }
    }

    /**
     * true shows the followed text and colors, and false shows the follow prompt.
     */
    private fun updateAttentionButton(focus: Boolean) {
        if (focus) {
            mViewBinding.attention.setTextColor(resources.getColorStateList(R.color.menu_text_color))
            mViewBinding.attention.setText(R.string.has_attention)
        } else {
            mViewBinding.attention.setTextColor(resources.getColorStateList(R.color.filter_text_color))
            mViewBinding.attention.setText(R.string.attention)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun setUpPage() {
        // The value is -1 when the extra is missing, and only a positive id triggers a load.
        val intentValue = intent.getIntExtra(keyName(), -1)

        mViewBinding.attentionState.setOnClickListener { onAttentionClick(intentValue, it) }

        if (intentValue > 0) {
            mViewModel.getUpperInfo(intentValue)
        }
    }

    override fun initDataObserver() {
        super.initDataObserver()

        mViewModel.mUpperInfo.observe(this) { data ->
            if (data == null) {
                // Null data marks a failed load, and the retry re-reads the id from the intent.
                showFailed { mViewModel.getUpperInfo(intent.getIntExtra(keyName(), -1)) }
            } else {
                showUserInfo(data)
                // The header runs first so userInfo is already set when the pager creates
                // fragments with the id.
                setupTabs(data.videoCount, data.smallVideoCount)
            }
        }
    }

    override fun onVideoSelected(position: Int, model: VideoModel?) {

    }

    override fun onVideoFocused(videoModel: VideoModel) {

    }
}
