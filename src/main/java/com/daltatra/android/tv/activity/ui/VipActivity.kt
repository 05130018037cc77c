/*
 * Shows the VIP purchase screen for a TV remote: the view model loads a set-meal model,
 * applySetMeal stores it and lays out one or two category tabs, and showing a category fills the
 * package grid, the pay-type row and a payment QR code built from payUrl. Focus drives most of the
 * state: focusing a tab swaps the package list and restyles both tabs, and selecting a package
 * marks it current and rebuilds the QR code. D-pad moves from the header links or from the grid's
 * top edge jump back to a tab. Login state decides which panels show, whether the grid can take
 * focus and whether Back opens an exit dialog, and a LoginEvent rebuilds the views and adapter and
 * reloads the data.
 */
package com.daltatra.android.tv.activity.ui

import android.content.Context
import android.content.Intent
import android.graphics.LinearGradient
import android.graphics.Shader
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.FocusHighlightHelper
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.base.library.base.activity.BaseActivity
import com.blankj.utilcode.constant.TimeConstants
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.daltatra.android.tv.activity.model.VipPackageModel
import com.daltatra.android.tv.activity.model.VipPayModel
import com.daltatra.android.tv.activity.model.VipSetMealModel
import com.daltatra.android.tv.activity.model.VipTypeModel
import com.daltatra.android.tv.activity.viewmodel.VipViewModel
import com.daltatra.android.tv.databinding.ActivityVipBinding
import com.daltatra.android.tv.presenter.VipSetMealPresenter
import com.daltatra.android.tv.utils.AppSettings
import com.daltatra.android.tv.utils.QrCodeUtils
import com.daltatra.android.tv.utils.UserSession
import com.daltatra.android.tv.widget.BaseHistoryVerticalGridView
import com.daltatra.android.tv.widget.dialog.ExitVipDialog
import com.daltatra.android.tv.widget.dialog.VipPrivilegeDialog
import event.LoginEvent
import java.util.Calendar
import java.util.TimeZone
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import tv.ifvod.classic.R

class VipActivity : BaseActivity<VipViewModel, ActivityVipBinding>(), View.OnKeyListener {

    /**
     * Backs the package grid; assigned in setupSetMealList, which must run before any
     * showTypeDetail or focus helper reads it.
     */
    private lateinit var mVipSetMealAdapter: ArrayObjectAdapter

    /**
     * Read-only pay-type adapter; replaced on every setPayPresenter call.
     */
    private var payTypeAdapter: BaseQuickAdapter<*, *>? = null

    /**
     * Created on the first Back press and reused afterwards, so its isShowing state can stop a
     * second dialog from opening.
     */
    private var exitDialog: ExitVipDialog? = null

    /**
     * Wires the views and the grid adapter first, then requests data, so the observer in
     * initDataObserver always finds mVipSetMealAdapter ready.
     */
    override fun setUpPage() {
        setupViews()
        setupSetMealList()
        // These listeners only fire while the tab bar is visible, which layoutTypeTabs allows only
        // when there are exactly two categories, so indexes 0 and 1 exist.
        mViewBinding.leftType.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                this.setMealModel?.categoryList?.get(0)
                    ?.let { showTypeDetail(it) }
                updateLeftTypeState(android.R.attr.state_focused)
                updateRightTypeState(0)
            } else {
                updateLeftTypeFocus(mViewBinding.leftType)
            }
        }
        mViewBinding.rightType.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                this.setMealModel?.categoryList?.get(1)
                    ?.let { showTypeDetail(it) }
                updateRightTypeState(android.R.attr.state_focused)
                updateLeftTypeState(0)
            } else {
                updateLeftTypeFocus(mViewBinding.rightType)
            }
        }
        mViewBinding.privilegeIntroduction.setOnKeyListener(this)
        mViewBinding.commentProblem.setOnKeyListener(this)
        mViewModel.loadVipSetMealData()
    }

    /**
     * Runs on the main thread because it touches views; it needs the EventBus registration made in
     * onCreate.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(event: LoginEvent) {
        setupViews()
        // 登录状态改变后重新设置套餐列表
        setupSetMealList()
        // 重新加载套餐数据
        mViewModel.loadVipSetMealData()
    }

    /**
     * Handles focus loss for both tabs despite its name: the tab that lost focus keeps the
     * selected look if focus went somewhere other than the other tab (for example into the package
     * grid); otherwise it falls back to the plain style, and the tab that gained focus styles
     * itself.
     */
    private fun updateLeftTypeFocus(view: ViewGroup) {
        if (view == mViewBinding.leftType) {
            if (!mViewBinding.rightType.hasFocus()) {
                updateLeftTypeState(android.R.attr.state_selected)
            } else {
                updateLeftTypeState(0)
            }
        } else {
            if (!mViewBinding.leftType.hasFocus()) {
                updateRightTypeState(android.R.attr.state_selected)
            } else {
                updateRightTypeState(0)
            }
        }
    }

    /**
     * Only logged-in users get the exit dialog, and only while it isn't already showing;
     * logged-out users leave at once.
     */
    override fun onBackPressed() {
        if (UserSession.isLoggedIn() && (exitDialog == null || !exitDialog!!.isShowing)) {
            showExitDialog()
            return
        }
        super.onBackPressed()
    }

    /**
     * Lets the dialog's leave callback finish the activity without going back through the
     * overridden onBackPressed, which would just reopen the dialog.
     */
    private fun superBackPressed() {
        super.onBackPressed()
    }

    /**
     * Attached to the help and privilege links: a D-pad down press jumps to a category tab and
     * consumes the key when more than one category exists; otherwise returning false keeps the
     * default navigation.
     */
    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
        if (event != null && event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            if ((this.setMealModel?.categoryList?.size ?: 0) > 1) {
                focusDefaultType()
                return true
            }
        }
        return false
    }

    /**
     * Marks the package current and builds its QR code only for logged-in users; logged-out users
     * get neither.
     */
    private fun selectPackage(item: VipPackageModel) {
        if (UserSession.isLoggedIn()) {
            item.current = true
            loadQrCode(item.packageId, item.categoryId)
        }
    }

    /**
     * Chooses the tab by the category id of the first listed package: id 3 sends focus to the left
     * tab and any other or null id to the right one, and an empty grid falls back to the left tab.
     */
    private fun focusDefaultType() {
        val items = mVipSetMealAdapter.items
        if (items != null && items.isNotEmpty()) {
            val categoryId = (mVipSetMealAdapter.items[0] as VipPackageModel).categoryId
            if (categoryId == null || categoryId != 3) {
                mViewBinding.rightType.requestFocus()
            } else {
                mViewBinding.leftType.requestFocus()
            }
        } else {
            mViewBinding.leftType.requestFocus()
        }
    }

    /**
     * Read from the launching intent in onCreate; a value above 0 makes the right tab the starting
     * one when two categories exist.
     */
    private var defaultType = 0
    /**
     * Last model delivered by the view model; the focus and key handlers read its category count.
     */
    private var setMealModel: VipSetMealModel? = null
    /**
     * Exactly two categories show the tab bar, with the details anchored 20dp below it; exactly
     * one hides it, with the details anchored 30dp below the grid; any other size only writes back
     * the unchanged layout params.
     */
    private fun layoutTypeTabs(
        categoryList: List<VipTypeModel>
    ) {
        val params = mViewBinding.vipSetMealDetails.layoutParams as ConstraintLayout.LayoutParams
        if (categoryList.size == 2) {
            params.topToTop = R.id.type_container
            params.topMargin = SizeUtils.dp2px(20f)
            //显示Type Tab 栏类型
            mViewBinding.typeContainer.visibility = View.VISIBLE
            mViewBinding.typeLine.visibility = View.VISIBLE
            //左侧Type
            categoryList[0].let {
                mViewBinding.typeNameLeft.text = it.name
            }
            //右侧Type
            categoryList[1].let {
                mViewBinding.typeNameRight.text = it.name
                if (it.remark.isNullOrEmpty()) {
                    mViewBinding.typeTipRight.visibility = View.GONE
                    mViewBinding.indulgence.setPadding(0, SizeUtils.dp2px(7f), 0, 0)
                } else {
                    mViewBinding.typeTipRight.visibility = View.VISIBLE
                    mViewBinding.indulgence.setPadding(0, 0, 0, 0)
                }
                mViewBinding.typeTipRight.text = it.remark
                // updateSaleOffBanner later reads this tag to decide which promotion banner to
                // show.
                mViewBinding.rightType.tag = it
            }
            // Showing the detail before requesting focus means the focus listener's own
            // showTypeDetail call hits its same-category guard and returns early, with no second
            // reload.
            if (defaultType > 0) {
                showTypeDetail(categoryList[1])
                mViewBinding.rightType.requestFocus()
            } else {
                showTypeDetail(categoryList[0])
                mViewBinding.leftType.requestFocus()
            }
        } else if (categoryList.size == 1) {
            params.topToTop = R.id.vip_set_meal
            params.topMargin = SizeUtils.dp2px(30f)
            //隐藏Type Tab 栏类型
            mViewBinding.typeContainer.visibility = View.GONE
            mViewBinding.typeLine.visibility = View.GONE
            //只显示一个类型时直接显示类型数据
            showTypeDetail(categoryList[0])
            // Logged-out users get no focus here because showLoggedOutState made the grid
            // non-focusable and already moved focus to the login button.
            if (UserSession.isLoggedIn()) {
                mViewBinding.vipSetMeal.requestFocus()
            }
        }
        mViewBinding.vipSetMealDetails.layoutParams = params
    }

    /**
     * payUrl must be stored before layoutTypeTabs, because that call reaches loadQrCode through
     * showTypeDetail and selectPackage, and an empty payUrl there produces no QR code.
     */
    private fun applySetMeal(setMeal: VipSetMealModel) {
        setMealModel = setMeal
        payUrl = setMeal.payUrl
        mViewBinding.vipTip.text = setMeal.remark
        setMeal.categoryList?.let { categoryList ->
            if (categoryList.isNotEmpty()) {
                layoutTypeTabs(categoryList)
                if (UserSession.isLoggedIn()) {
                    if (UserSession.isVip()) {
                        //用户是会员
                        mViewBinding.vipData.visibility = View.VISIBLE
                        showVipExpiry()
                    } else {
                        showPrivilegeDialog()
                        // INVISIBLE rather than GONE keeps the expiry line's space in the layout
                        // for non-VIP users.
                        mViewBinding.vipData.visibility = View.INVISIBLE
                    }
                }
            }
        }
    }

    /***
     * 显示VIP特权弹窗，记录的时间为今天时不显示
     */
    private fun showPrivilegeDialog() {
        // Checks a timestamp stored in shared preferences under vipExpireKey, which this screen
        // reads but never writes; 0 or any day other than today lets the dialog show.
        val vipExpireTime = AppSettings.prefs().getLong(
            AppSettings.vipExpireKey(),
            0L
        )
        if (vipExpireTime > 0 && TimeUtils.isToday(vipExpireTime)) {
            //记录的时间为今天，不再显示
        } else {
            VipPrivilegeDialog(this).show()
        }
    }

    /**
     * Builds a 5-column, non-focusable and disabled grid from a string array, so the remote can't
     * land on it; only the logged-out state calls it.
     */
    private fun setDisableInfo() {
        val gridLayoutManager = GridLayoutManager(this, 5)
        mViewBinding.disableList.layoutManager = gridLayoutManager
        mViewBinding.disableList.isFocusable = false
        mViewBinding.disableList.isFocusableInTouchMode = false
        mViewBinding.disableList.isEnabled = false
        val introInfos = StringUtils.getStringArray(R.array.disable_vip_intro).toList()
        mViewBinding.disableList.adapter = DisableInfoAdapter(introInfos)
    }

    /**
     * Same as setDisableInfo but with 4 columns and the enable intro array.
     */
    private fun setEnableInfo() {
        val gridLayoutManager = GridLayoutManager(this, 4)
        mViewBinding.enableList.layoutManager = gridLayoutManager
        mViewBinding.enableList.isFocusable = false
        mViewBinding.enableList.isFocusableInTouchMode = false
        mViewBinding.enableList.isEnabled = false
        val introInfos = StringUtils.getStringArray(R.array.enable_vip_intro).toList()
        mViewBinding.enableList.adapter = EnableInfoAdapter(introInfos)
    }

    /**
     * The gradient runs vertically over one line height, and REPEAT tiles it again for every
     * further line of text.
     */
    private fun applyGradientText(view: TextView) {
        val shader = LinearGradient(
            0f, 0f, 0f, view.lineHeight.toFloat(),
            ColorUtils.getColor(R.color.yellow_FEECC6),
            ColorUtils.getColor(R.color.yellow_FEC1A1),
            Shader.TileMode.REPEAT
        )
        view.paint.shader = shader
        view.invalidate()
    }

    /**
     * Takes a state attribute as a tag, not a state set: selected and focused get their own text
     * color and background, and any other value, including the 0 callers pass, resets to the dim
     * plain style.
     */
    private fun updateLeftTypeState(state: Int) {
        when (state) {
            android.R.attr.state_selected -> {
                this.mViewBinding.typeNameLeft.setTextColor(
                    ColorUtils.getColor(com.base.library.R.color.white)
                )
                this.mViewBinding.leftType.setBackgroundResource(R.mipmap.image_left_selected)
            }
            android.R.attr.state_focused -> {
                this.mViewBinding.typeNameLeft.setTextColor(ColorUtils.getColor(R.color.red_972D19))
                this.mViewBinding.leftType.setBackgroundResource(R.mipmap.image_left_focused)
            }
            else -> {
                this.mViewBinding.typeNameLeft.setTextColor(ColorUtils.getColor(R.color.white_60))
                this.mViewBinding.leftType.setBackgroundResource(R.color.transparent)
            }
        }
    }

    /**
     * Makes the package grid focusable again, which showLoggedOutState had turned off.
     */
    private fun showLoggedInState() {
        mViewBinding.loginAccount.visibility = View.GONE
        mViewBinding.notLoginTip.visibility = View.GONE
        mViewBinding.vipSetMealDetails.visibility = View.VISIBLE
        mViewBinding.vipSetMeal.isEnabled = true
        mViewBinding.vipSetMeal.isFocusable = true
        mViewBinding.vipSetMeal.isFocusableInTouchMode = true
    }

    /**
     * Focus goes to the login button because the grid can't hold focus in this state.
     */
    private fun showLoggedOutState() {
        mViewBinding.loginAccount.visibility = View.VISIBLE
        mViewBinding.notLoginTip.visibility = View.VISIBLE
        mViewBinding.vipSetMealDetails.visibility = View.GONE
        mViewBinding.vipSetMeal.isEnabled = false
        mViewBinding.vipSetMeal.isFocusable = false
        mViewBinding.vipSetMeal.isFocusableInTouchMode = false
        mViewBinding.loginAccount.requestFocus()
        setEnableInfo()
        setDisableInfo()
    }

    /**
     * Runs both at page setup and after each LoginEvent; assigning the click listeners again
     * simply replaces the earlier ones.
     */
    private fun setupViews() {
        if (!UserSession.isLoggedIn()) {
            showLoggedOutState()
        } else {
            showLoggedInState()
        }
        // The promotion texts are filled only when the switch preference is on; otherwise they
        // keep whatever text the layout gives them.
        if (AppSettings.prefs()
                .getBoolean("key_vip_activity_switch")
        ) {
            val offSale: String? = AppSettings.prefs()
                .getString("key_vip_activity_click_sale_off")
            val tip: String? = AppSettings.prefs()
                .getString("key_vip_activity_click_sale_off_tip")
            mViewBinding.vipOffSale.text = offSale
            mViewBinding.offSaleTip.text = tip
        }
        applyGradientText(mViewBinding.vipTitle)
        setupScanUseType()
        mViewBinding.privilegeIntroduction.setOnClickListener {
            startActivity(
                Intent(this, VipPrivilegeActivity::class.java)
            )
        }
        mViewBinding.loginAccount.setOnClickListener {
            startActivity(
                Intent(this, LoginActivity::class.java)
            )
        }
        // Both link handlers read their URL from preferences at click time and do nothing when it
        // is null or empty.
        mViewBinding.commentProblem.setOnClickListener {
            val url = AppSettings.prefs().getString("helpCenter")
            if (!url.isNullOrEmpty()) {
                WebViewActivity.launch(this, url)
            }
        }
        mViewBinding.payAgreement.setOnClickListener {
            val url = AppSettings.prefs().getString("vipClause")
            if (!url.isNullOrEmpty()) {
                WebViewActivity.launch(this, url)
            }
        }
    }

    /**
     * A fresh adapter is built for each category's pay list; the row is display-only, so the list
     * can't be focused or clicked.
     */
    private fun setPayPresenter(payList: MutableList<VipPayModel>) {
        payTypeAdapter = PayPresenter(payList)
        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        mViewBinding.showsPayType.layoutManager = linearLayoutManager
        mViewBinding.showsPayType.adapter = payTypeAdapter
        //禁止用户选择支付方式
        mViewBinding.showsPayType.isFocusableInTouchMode = false
        mViewBinding.showsPayType.isFocusable = false
        mViewBinding.showsPayType.isClickable = false
    }

    /**
     * Rebuilt after each LoginEvent because the presenter is created with the login state of that
     * moment.
     */
    private fun setupSetMealList() {
        mViewBinding.vipSetMeal.setOnNextFocusListener(object :
            BaseHistoryVerticalGridView.NextFocusBackListener {
            override fun onNextFocusBack(
                recyclerView: View?,
                focusView: View?,
                direction: Int
            ): Boolean {
                // When moving in direction 33 from the grid finds no next view, focus jumps back
                // to a category tab, but only when there are two or more tabs to land on;
                // returning false leaves the default behaviour.
                return if (direction == 33 && focusView == null) {
                    val categoryList = this@VipActivity.setMealModel?.categoryList
                    val categoryCount = categoryList?.size ?: 0
                    if (categoryCount > 1) {
                        focusDefaultType()
                        true
                    } else {
                        false
                    }
                } else {
                    false
                }
            }
        })
        mViewBinding.vipSetMeal.setOnChildSelectedListener { parent, view, position, id ->
            if (!(parent as RecyclerView).isComputingLayout) {
                if (mVipSetMealAdapter.size() > 0 && position >= 0) {
                    val vipPackageModel = mVipSetMealAdapter.get(position) as? VipPackageModel
                    if (vipPackageModel != null) {
                        // Sets the current flag on each package with the same packageId and clears
                        // it on the rest, then rebinds the whole range so every row redraws its
                        // highlight.
                        for (model in mVipSetMealAdapter.items) {
                            (model as VipPackageModel).current =
                                model.packageId == vipPackageModel.packageId
                        }
                        mVipSetMealAdapter.notifyItemRangeChanged(0, mVipSetMealAdapter.size())
                        loadQrCode(vipPackageModel.packageId, vipPackageModel.categoryId)
                    }
                }
            }
        }
        mViewBinding.vipSetMeal.setMIsCancelShakeYDown(true)
        mViewBinding.vipSetMeal.setNumColumns(1)
        // The presenter gets the login state at creation time, which is why a login change
        // rebuilds this adapter.
        mVipSetMealAdapter = ArrayObjectAdapter(VipSetMealPresenter(UserSession.isLoggedIn()))
        val itemBridgeAdapter = ItemBridgeAdapter(mVipSetMealAdapter)
        FocusHighlightHelper.setupBrowseItemFocusHighlight(
            itemBridgeAdapter,
            4,
            false
        )
        mViewBinding.vipSetMeal.adapter = itemBridgeAdapter
    }

    /**
     * Base payment URL from the set-meal model; the QR code is skipped while it is empty.
     */
    private var payUrl = ""

    /**
     * Appends the package id, the user id and the category id as query parameters, so payUrl must
     * already hold a query for the joined text to form one URL; the code is drawn 182dp square.
     */
    private fun loadQrCode(packageId: Int?, categoryId: Int?) {
        if (payUrl.isNotEmpty()) {
            val qrCode = QrCodeUtils.createQrCode(
                payUrl + "&id=$packageId" + "&uid=${UserSession.getUserInfo()?.id}"
                        + "&categoryId=$categoryId",
                SizeUtils.dp2px(182f), SizeUtils.dp2px(182f), -16777216,
                ColorUtils.getColor(R.color.transparent), null, 0.2f
            )
            mViewBinding.qrCode.setImageBitmap(qrCode)
        }
    }

    /**
     * styleType 3 shows the activity background with both promotion texts, 4 shows the invite
     * background with the texts hidden, and any other value or a missing tag hides the banner.
     */
    private fun updateSaleOffBanner() {
        val vipTypeModel = mViewBinding.rightType.tag as VipTypeModel?
        val styleType = vipTypeModel?.styleType
        if (styleType != null && styleType == 3) {
            //显示活动优惠背景
            mViewBinding.saleOffContainer.visibility = View.VISIBLE
            mViewBinding.saleOffContainer.setBackgroundResource(R.mipmap.image_activity_info_bg)
            mViewBinding.offSaleTip.visibility = View.VISIBLE
            mViewBinding.vipOffSale.visibility = View.VISIBLE
        } else if (styleType != null && styleType == 4) {
            mViewBinding.saleOffContainer.visibility = View.VISIBLE
            mViewBinding.saleOffContainer.setBackgroundResource(R.mipmap.image_invite_free)
            mViewBinding.offSaleTip.visibility = View.GONE
            mViewBinding.vipOffSale.visibility = View.GONE
        } else {
            // 隐藏优惠条
            mViewBinding.saleOffContainer.visibility = View.GONE
        }
    }

    /**
     * Mirrors updateLeftTypeState for the right tab, with its tip text too; only this tab controls
     * the promotion banner, which is refreshed when the tab is selected or focused and hidden
     * otherwise.
     */
    private fun updateRightTypeState(state: Int) {
        when (state) {
            android.R.attr.state_selected -> {
                mViewBinding.typeNameRight.setTextColor(
                    ColorUtils.getColor(com.base.library.R.color.white)
                )
                mViewBinding.typeTipRight.setTextColor(ColorUtils.getColor(R.color.white_80))
                mViewBinding.rightType.setBackgroundResource(R.mipmap.image_right_selected)
                updateSaleOffBanner()
            }
            android.R.attr.state_focused -> {
                mViewBinding.typeNameRight.setTextColor(ColorUtils.getColor(R.color.red_972D19))
                mViewBinding.typeTipRight.setTextColor(ColorUtils.getColor(R.color.red_972D19_80))
                mViewBinding.rightType.setBackgroundResource(R.mipmap.image_right_focused)
                updateSaleOffBanner()
            }
            else -> {
                mViewBinding.typeNameRight.setTextColor(ColorUtils.getColor(R.color.white_60))
                mViewBinding.typeTipRight.setTextColor(ColorUtils.getColor(R.color.white_40))
                mViewBinding.rightType.setBackgroundResource(R.color.transparent)
                mViewBinding.saleOffContainer.visibility = View.GONE
            }
        }
    }

    /**
     * Colors the text from index 2 up to 5 characters before its end; a 20-character string gets
     * indexes 2 to 14 in blue, with the rest in white_80.
     */
    private fun setupScanUseType() {
        val spannableString = SpannableStringBuilder(getString(R.string.login_scan_use_type))
        spannableString.setSpan(
            ForegroundColorSpan(
                ColorUtils.getColor(R.color.blue_00C0FF)
            ), 2, spannableString.length - 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        mViewBinding.tvScanUseType.text = spannableString
        mViewBinding.tvScanUseType.setTextColor(ColorUtils.getColor(R.color.white_80))
    }

    /**
     * Formatted expiry date kept for highlighting its position in the expiry text.
     */
    private var endDate = ""

    /**
     * Only reached for VIP users, and expects the user info and its eDate to be non-null, since
     * both are force-unwrapped.
     */
    private fun showVipExpiry() {
        var days: Long
        val eDate = UserSession.getUserInfo()!!.eDate // 格式为yyyy-MM-dd
        val expireTime = TimeUtils.string2Date(
            eDate!!,
            "yyyy-MM-dd"
        )
        endDate = if (UserSession.isVip()) {
            TimeUtils.date2String(expireTime, "yyyy-MM-dd")
        } else {
            ""
        }
        val calendar = Calendar.getInstance(
            TimeZone.getTimeZone("UTC")
        )
        // getTimeSpan gives whole days from now to the expiry date, truncated, and one is added:
        // an expiry 2.5 days away shows 3. A date 3 days past gives -2, which the clamp below
        // turns into 0.
        days =
            TimeUtils.getTimeSpan(
                TimeUtils.date2Millis(expireTime),
                calendar.timeInMillis,
                TimeConstants.DAY
            ) + 1
        if (days < 0) {
            days = 0
        }
        val strVipExpire = getString(R.string.vip_time, endDate, days.toString())
        val spannableStringBuilder = android.text.SpannableStringBuilder(strVipExpire)
        // The date is found by searching the formatted text, so the span covers its first
        // occurrence.
        val start = strVipExpire.indexOf(endDate, 0, false)
        val firstStyle = android.text.style.ForegroundColorSpan(
            ColorUtils.getColor(R.color.yellow_FFAD7E)
        )
        spannableStringBuilder.setSpan(
            firstStyle,
            start,
            start + endDate.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        val secondStyle = android.text.style.ForegroundColorSpan(
            ColorUtils.getColor(R.color.yellow_FFAD7E)
        )
        // Assumes the day count sits just before the last character of the formatted text: with a
        // length of 20 and 30 days, the span covers indexes 17 and 18.
        val daysStringStart: Int = (spannableStringBuilder.length
                - 1 - days.toString().length)
        val daysStringEnd: Int = spannableStringBuilder.length - 1
        spannableStringBuilder.setSpan(
            secondStyle,
            daysStringStart,
            daysStringEnd,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        mViewBinding.vipData.text = spannableStringBuilder
    }

    /**
     * Skips the reload when the first package of the new category has the same category id as the
     * first item already in the grid; that is what keeps refocusing the same tab from rebuilding
     * the list and QR code.
     */
    private fun showTypeDetail(categoryModel: VipTypeModel) {
        //检测当前显示的套餐类型是否一致，若一致就不刷新数据了
        if (!categoryModel.vipList.isNullOrEmpty() &&
            !mVipSetMealAdapter.items.isNullOrEmpty() &&
            categoryModel.vipList!![0].categoryId ==
            (mVipSetMealAdapter.items[0] as VipPackageModel).categoryId
        ) {
            return
        }
        for (model in mVipSetMealAdapter.items) {
            if (model is VipPackageModel) {
                model.current = false
            }
        }
        mVipSetMealAdapter.clear()
        // The first package is marked current and its QR code built before the list is added, so
        // it already carries the flag when the grid binds it.
        categoryModel.vipList?.firstOrNull()?.let { selectPackage(it) }
        mVipSetMealAdapter.addAll(0, categoryModel.vipList ?: emptyList<Any>())
        // An empty or missing pay list keeps the previous pay-type row instead of clearing it.
        categoryModel.payTypes?.let {
            if (it.isNotEmpty()) {
                setPayPresenter(it as MutableList<VipPayModel>)
            }
        }
    }

    /**
     * The callback is set again on each show, and leaving goes through superBackPressed so the
     * overridden Back isn't run again.
     */
    private fun showExitDialog() {
        if (exitDialog == null) {
            exitDialog = ExitVipDialog(this@VipActivity)
        }
        exitDialog!!.setCallback(
            object : ExitVipDialog.ExitVipCallback {
                override fun onLeave() {
                    superBackPressed()
                }
            }
        ).show()
    }

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, VipActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun initDataObserver() {
        super.initDataObserver()
        // Each emission lays out the screen again; a null value would throw because of the force
        // unwrap.
        mViewModel.mVipSetMealItems.observe(this) { applySetMeal(it!!) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Stored for layoutTypeTabs, which uses it once the set-meal data arrives.
        defaultType = intent.getIntExtra("defaultType", 0)
        // 注册事件监听器
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        // 注销事件监听器
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }
}
