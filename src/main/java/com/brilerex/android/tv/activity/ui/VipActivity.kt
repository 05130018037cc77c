/*
 * Runs the TV screen for buying VIP packages. setUpPage wires the views, builds the package grid
 * adapter in setPresenter and asks the view model for data. The observer then passes the data to
 * setDataView, which fills the category tabs and the package grid. Focus on the left or right tab
 * decides which category's packages setVipTypeInfo puts into mVipSetMealAdapter. Selecting a
 * package stores its id in mPackageId and redraws the payment QR code from mPayUrl. The tabs, the
 * package grid and the QR code share vipSetMealModel, mVipSetMealAdapter, mPackageId and mPayUrl,
 * so setPresenter must run before any data or focus event reaches setVipTypeInfo.
 */
package com.brilerex.android.tv.activity.ui

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.FocusHighlight
import androidx.leanback.widget.FocusHighlightHelper
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.base.library.base.activity.BaseActivity
import com.blankj.utilcode.constant.TimeConstants
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brilerex.android.tv.R
import com.brilerex.android.tv.activity.model.VipPackageModel
import com.brilerex.android.tv.activity.model.VipPayModel
import com.brilerex.android.tv.activity.model.VipSetMealModel
import com.brilerex.android.tv.activity.model.VipTypeModel
import com.brilerex.android.tv.activity.viewmodel.VipViewModel
import com.brilerex.android.tv.databinding.ActivityVipBinding
import com.brilerex.android.tv.presenter.VipSetMealPresenter
import com.brilerex.android.tv.utils.GlobalValue
import com.brilerex.android.tv.utils.Keys
import com.brilerex.android.tv.utils.QRCodeUtil
import com.brilerex.android.tv.widget.BaseHistoryVerticalGridView
import com.brilerex.android.tv.widget.dialog.ExitVipDialog
import com.brilerex.android.tv.widget.dialog.VipPrivilegeDialog

import java.util.Calendar
import java.util.TimeZone

class VipActivity : BaseActivity<VipViewModel, ActivityVipBinding>(), View.OnKeyListener {
    /**
     * Adapter for the row of payment types; setPayPresenter replaces it with a new one each time a
     * category with pay types is shown.
     */
    private var mAdapter: BaseQuickAdapter<VipPayModel, BaseViewHolder>? = null
    /**
     * Created on the first back press and reused later, so at most one exit dialog is shown at a
     * time.
     */
    var mExitVipDialog: ExitVipDialog? = null
    /**
     * Package id put into the QR code content; a null packageId is stored as 0.
     */
    private var mPackageId = 0
    /**
     * Created in setPresenter; setVipTypeInfo, focusInCheck and the selection listener all read
     * it, so it must exist before data arrives or a tab gains focus.
     */
    private lateinit var mVipSetMealAdapter: ArrayObjectAdapter
    /**
     * Last data from the observer; while it is null the tab focus listeners and the key handlers
     * leave the package list unchanged.
     */
    private var vipSetMealModel: VipSetMealModel? = null
    private var mVipDate = ""

    override fun getBinding(): ActivityVipBinding {
        return ActivityVipBinding.inflate(layoutInflater)
    }

    /**
     * initView and setPresenter run before the focus listeners are installed and before loading
     * starts, because the data path needs mVipSetMealAdapter.
     */
    override fun setUpPage() {
        initView()
        setPresenter()
        // When the left tab loses focus it keeps a "selected" look or turns plain; when it gains
        // focus it loads category index 0 and clears the right tab's look.
        mViewBinding.leftType.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                checkFocus(mViewBinding.leftType)
            } else {
                vipSetMealModel?.categoryList?.get(0)?.let {
                    setVipTypeInfo(it)
                }
                setLeftState(android.R.attr.state_focused)
                setRightState(0)
            }
        }
        mViewBinding.rightType.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                checkFocus(mViewBinding.rightType)
            } else {
                // Index 1 belongs to the right tab, so this only does something when the list
                // holds a second category.
                vipSetMealModel?.categoryList?.get(1)?.let {
                    setVipTypeInfo(it)
                }
                setRightState(android.R.attr.state_focused)
                setLeftState(0)
            }
        }
        // D-pad down from these two buttons is routed to onKey, which can move focus to the
        // matching category tab.
        mViewBinding.privilegeIntroduction.setOnKeyListener(this)
        mViewBinding.commentProblem.setOnKeyListener(this)
        // The result arrives through the mVipSetMealItems observer registered in initDataObserver.
        mViewModel.loadVipSetMealData()
    }

    /**
     * Three looks: focused, selected (the tab lost focus but its packages are still listed), and
     * plain for 0 or any other value.
     */
    private fun setLeftState(state: Int) {
        when (state) {
            android.R.attr.state_focused -> {
                mViewBinding.typeNameLeft.setTextColor(ColorUtils.getColor(R.color.red_972D19))
                mViewBinding.typeTipLeft.setTextColor(ColorUtils.getColor(R.color.red_E62C17))
                mViewBinding.typeTipLeft.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_warning, 0, 0, 0)
            }
            android.R.attr.state_selected -> {
                mViewBinding.typeNameLeft.setTextColor(ColorUtils.getColor(R.color.yellow_FFAD7E))
                mViewBinding.typeTipLeft.setTextColor(ColorUtils.getColor(R.color.red_E62C17))
                mViewBinding.typeTipLeft.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_warning, 0, 0, 0)
            }
            else -> {
                mViewBinding.typeNameLeft.setTextColor(ColorUtils.getColor(R.color.white_60))
                mViewBinding.typeTipLeft.setTextColor(ColorUtils.getColor(R.color.white_40))
                mViewBinding.typeTipLeft.setCompoundDrawablesWithIntrinsicBounds(
                    R.mipmap.icon_warning_unselected,
                    0,
                    0,
                    0
                )
            }
        }
    }

    /**
     * Same as setLeftState, applied to the right tab's views.
     */
    private fun setRightState(state: Int) {
        when (state) {
            android.R.attr.state_focused -> {
                mViewBinding.typeNameRight.setTextColor(ColorUtils.getColor(R.color.red_972D19))
                mViewBinding.typeTipRight.setTextColor(ColorUtils.getColor(R.color.red_E62C17))
                mViewBinding.typeTipRight.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_warning, 0, 0, 0)
            }
            android.R.attr.state_selected -> {
                mViewBinding.typeNameRight.setTextColor(ColorUtils.getColor(R.color.yellow_FFAD7E))
                mViewBinding.typeTipRight.setTextColor(ColorUtils.getColor(R.color.red_E62C17))
                mViewBinding.typeTipRight.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_warning, 0, 0, 0)
            }
            else -> {
                mViewBinding.typeNameRight.setTextColor(ColorUtils.getColor(R.color.white_60))
                mViewBinding.typeTipRight.setTextColor(ColorUtils.getColor(R.color.white_40))
                mViewBinding.typeTipRight.setCompoundDrawablesWithIntrinsicBounds(
                    R.mipmap.icon_warning_unselected,
                    0,
                    0,
                    0
                )
            }
        }
    }

    /**
     * Called when a tab loses focus. If the other tab holds focus at that moment, this tab turns
     * plain. Otherwise focus went somewhere else, such as the package grid, and the tab keeps its
     * selected look to show which category is listed.
     */
    private fun checkFocus(view: ViewGroup) {
        if (view == mViewBinding.leftType) {
            if (!mViewBinding.rightType.hasFocus()) {
                setLeftState(android.R.attr.state_selected)
            } else {
                setLeftState(0)
            }
        } else {
            if (!mViewBinding.leftType.hasFocus()) {
                setRightState(android.R.attr.state_selected)
            } else {
                setRightState(0)
            }
        }
    }

    private fun initView() {
        setGradient(mViewBinding.vipTitle)
        setSpannableScan()
        // The help and agreement links below are read from preferences; a missing or empty value
        // makes the click do nothing.
        mViewBinding.privilegeIntroduction.setOnClickListener {
            startActivity(Intent(this, VipPrivilegeActivity::class.java))
        }

        mViewBinding.commentProblem.setOnClickListener {
            val helpUrl = Keys.sp.getString("helpCenter")
            if (!helpUrl.isNullOrEmpty()) {
                WebViewActivity.launch(this@VipActivity, helpUrl)
            }
        }

        mViewBinding.payAgreement.setOnClickListener {
            val helpUrl = Keys.sp.getString("vipClause")
            if (!helpUrl.isNullOrEmpty()) {
                WebViewActivity.launch(this@VipActivity, helpUrl)
            }
        }
    }

    /**
     * Shows the privilege dialog unless the stored show time is today. A stored 0 means no time
     * was recorded, so the dialog opens.
     */
    private fun isOpenDialog() {
        val dialogShowTime = Keys.sp.getLong(Keys.KEY_VIP_DIALOG_SHOW_TIME, 0)
        if ((dialogShowTime > 0 && TimeUtils.isToday(dialogShowTime))) {
            return
        }
        val vipPrivilegeDialog = VipPrivilegeDialog(this)
        vipPrivilegeDialog.show()
    }

    companion object {
        /**
         * Users who are not logged in go to the login screen with VipActivity as the target class
         * instead of opening this screen.
         */
        fun vipStartActivity(context: Context) {
            if (!GlobalValue.isLogin()) {
                LoginActivity.loginStartActivity(context, VipActivity::class.java)
            } else {
                context.startActivity(Intent(context, VipActivity::class.java))
            }
        }
    }


    /**
     * Payment types are display only: the list is made unfocusable and unclickable so D-pad
     * navigation passes over it.
     */
    private fun setPayPresenter(payTypes: MutableList<VipPayModel>) {
        mAdapter = PayPresenterAdapter(payTypes)
        val manager = LinearLayoutManager(this)
        manager.orientation = LinearLayoutManager.HORIZONTAL
        mViewBinding.showsPayType.layoutManager = manager
        mViewBinding.showsPayType.adapter = mAdapter
        mViewBinding.showsPayType.isFocusableInTouchMode = false
        mViewBinding.showsPayType.isFocusable = false
        mViewBinding.showsPayType.isClickable = false
    }

    /**
     * Moves focus to the tab that matches the listed packages. The first package's categoryId 2
     * picks the left tab; any other value, null included, picks the right tab. An empty grid also
     * picks the left tab.
     */
    private fun focusInCheck() {
        if (mVipSetMealAdapter.unmodifiableList<Any>() == null || mVipSetMealAdapter.unmodifiableList<Any>().isEmpty()) {
            mViewBinding.leftType.requestFocus()
            return
        }
        // Only the first package is checked; setVipTypeInfo fills the grid from one category's
        // vipList at a time.
        val it = mVipSetMealAdapter.unmodifiableList<Any>()[0] as VipPackageModel
        if (it.categoryId == null || it.categoryId != 2) {
            mViewBinding.rightType.requestFocus()
        } else {
            mViewBinding.leftType.requestFocus()
        }
    }

    private fun setPresenter() {
        mViewBinding.vipSetMeal.setOnNextFocusListener(object : BaseHistoryVerticalGridView.OnNextFocusBack {
            // An upward move with no target inside the grid means focus is leaving the top row.
            // With two or more categories the move goes to the matching tab, and returning true
            // consumes the default move.
            override fun nextFocus(currentFocused: View?, nextFocus: View?, direction: Int): Boolean {
                if (direction == View.FOCUS_UP) {
                    if (nextFocus == null) {
                        if ((vipSetMealModel?.categoryList?.size ?: 0) > 1) {
                            focusInCheck()
                            return true
                        }
                    }
                }

                return false
            }

        })
        // Selection changes that arrive while the RecyclerView computes its layout are skipped,
        // because notifying the adapter during layout throws an IllegalStateException.
        mViewBinding.vipSetMeal.setOnChildSelectedListener { parent: ViewGroup, _: View?, position: Int, _: Long ->
            if (!(parent as RecyclerView).isComputingLayout) {
                if (mVipSetMealAdapter.size() > 0 && position >= 0) {
                    if (mVipSetMealAdapter.get(position) is VipPackageModel) {
                        val model = mVipSetMealAdapter.get(position) as VipPackageModel
                        // Exactly one package, the one with the selected packageId, is marked
                        // current; every row is then rebound so the presenter can redraw the
                        // marker.
                        for (o in mVipSetMealAdapter.unmodifiableList<Any>()) {
                            o as VipPackageModel
                            o.isCurrent = o.packageId == model.packageId
                        }
                        mVipSetMealAdapter.notifyItemRangeChanged(0, mVipSetMealAdapter.size())
                        mPackageId = model.packageId ?: 0
                        // A new selection changes mPackageId, so the QR code is rebuilt for that
                        // package.
                        setQrCode()
                    }
                }
            }
        }
        mViewBinding.vipSetMeal.mIsCancelShakeYDown = true
        mViewBinding.vipSetMeal.setNumColumns(1)
        mVipSetMealAdapter = ArrayObjectAdapter(VipSetMealPresenter())

        val presenterAdapter = ItemBridgeAdapter(mVipSetMealAdapter)

        // Focused cards zoom by the extra-small factor; false turns the leanback dimmer off.
        FocusHighlightHelper.setupBrowseItemFocusHighlight(
            presenterAdapter,
            FocusHighlight.ZOOM_FACTOR_XSMALL, false
        )
        mViewBinding.vipSetMeal.adapter = presenterAdapter
    }

    override fun initDataObserver() {
        super.initDataObserver()
        // Every emission re-renders the page through setDataView.
        mViewModel.mVipSetMealItems.observe(this) {
            setDataView(it)
        }
    }

    private fun setDataView(vipSetMealModel: VipSetMealModel) {
        this.vipSetMealModel = vipSetMealModel
        // Must be set before setDataByType. That call reaches setVipTypeInfo and then setQrCode,
        // which draws nothing while mPayUrl is empty.
        mPayUrl = vipSetMealModel.payUrl
        mViewBinding.vipTip.text = vipSetMealModel.remark
        val categoryList = vipSetMealModel.categoryList
        // A null or empty category list leaves the tabs, grid and expiry text as they were.
        if (!categoryList.isNullOrEmpty()) {
            setDataByType(categoryList)
            if (GlobalValue.isLogin()) {
                if (GlobalValue.isVipUser()) {
                    mViewBinding.vipData.visibility = View.VISIBLE
                    var userInfoBean = GlobalValue.userInfoBean
                    // A user with no vipCategoryId is treated as category 2 when the category name
                    // is looked up.
                    val categoryId = userInfoBean?.vipCategoryId ?: 2
                    setSpannableVip(categoryId, vipSetMealModel.categoryList)
                } else {
                    isOpenDialog()
                    // INVISIBLE rather than GONE keeps the expiry text's space in the layout.
                    mViewBinding.vipData.visibility = View.INVISIBLE
                }
            }
        }
    }

    /**
     * Two categories show both tabs, list the left one and focus it. One category hides the tabs,
     * shifts the grid down and right by 60dp and focuses the grid. Any other count changes
     * nothing.
     */
    private fun setDataByType(typeList: List<VipTypeModel>) {
        if (typeList.size == 2) {
            // 多种套餐类型
            mViewBinding.typeContainer.visibility = View.VISIBLE
            val leftType = typeList[0]
            mViewBinding.typeNameLeft.text = leftType.name
            mViewBinding.typeTipLeft.text = leftType.remark
            val rightType = typeList[1]
            mViewBinding.typeNameRight.text = rightType.name
            mViewBinding.typeTipRight.text = rightType.remark
            setVipTypeInfo(leftType)
            // Focusing the left tab fires its listener, which calls setVipTypeInfo again with the
            // same category; the same-category check returns early there, so the list is not
            // rebuilt.
            mViewBinding.leftType.requestFocus()
        } else if (typeList.size == 1) {
            mViewBinding.typeContainer.visibility = View.GONE
            val payLayout: ConstraintLayout.LayoutParams = mViewBinding.vipSetMeal.layoutParams as ConstraintLayout.LayoutParams
            val margin = SizeUtils.dp2px(60f)
            payLayout.setMargins(margin, margin, 0, 0)
            setVipTypeInfo(typeList[0])
            mViewBinding.vipSetMeal.requestFocus()
        }
    }

    /**
     * Returns early when the new list's first categoryId equals the one already shown. For
     * example, refocusing the left tab while category 2 is listed keeps the selected package and
     * its QR code instead of resetting to the first one.
     */
    private fun setVipTypeInfo(viewTypeModel: VipTypeModel) {
        val vipList = viewTypeModel.vipList
        // The same category is already shown
        if (!vipList.isNullOrEmpty() && mVipSetMealAdapter.unmodifiableList<Any>() != null && mVipSetMealAdapter.unmodifiableList<Any>().isNotEmpty()
            && vipList[0].categoryId == (mVipSetMealAdapter.unmodifiableList<Any>()[0] as VipPackageModel).categoryId
        ) return
        // A new category starts with its first package marked current, and that package's id goes
        // into the QR code.
        mVipSetMealAdapter.clear()
        if (!vipList.isNullOrEmpty()) {
            val model = vipList[0]
            for (o in vipList) {
                o.isCurrent = o.packageId == model.packageId
            }
            mPackageId = model.packageId ?: 0
            setQrCode()
        }
        // A null vipList is added as an empty list, so the grid is left empty.
        mVipSetMealAdapter.addAll(0, vipList ?: emptyList<Any>())
        // The pay row is replaced only when the category has pay types; otherwise the previous row
        // stays visible.
        if (!viewTypeModel.payTypes.isNullOrEmpty()) {
            setPayPresenter(viewTypeModel.payTypes as MutableList<VipPayModel>)
        }
        // A VIP user viewing a category other than their own sees the disabled overlay and a red
        // message naming their category. Without that name the normal scan prompt is shown.
        if (GlobalValue.isVipUser()) {
            if (viewTypeModel.id == GlobalValue.userInfoBean?.vipCategoryId) {
                mViewBinding.disableImage.visibility = View.GONE
                setSpannableScan()
            } else {
                mViewBinding.disableImage.visibility = View.VISIBLE
                if (!GlobalValue.userInfoBean?.vipCategoryName.isNullOrEmpty()) {
                    mViewBinding.tvScanUseType.text =
                        StringUtils.getString(R.string.vip_type_not_match, GlobalValue.userInfoBean?.vipCategoryName)
                    mViewBinding.tvScanUseType.setTextColor(
                        ColorUtils.getColor(R.color.red_E62C17)
                    )
                } else {
                    setSpannableScan()
                }
            }
        } else {
            setSpannableScan()
        }
    }

    /**
     * Base payment URL from the loaded data; while it is empty setQrCode keeps the previous image.
     */
    var mPayUrl: String = ""

    private fun setQrCode() {
        if (mPayUrl.isNotEmpty()) {
            // The content is mPayUrl followed by "&id=" and "&uid=". For package 5 and user 9 it
            // ends in "&id=5&uid=9"; with no user info the Kotlin template writes "uid=null". The
            // code is 182dp square, black on transparent.
            val mBitmap = QRCodeUtil.createQRCodeBitmap(
                "$mPayUrl&id=${mPackageId}&uid=${GlobalValue.userInfoBean?.id}",
                SizeUtils.dp2px(182f), SizeUtils.dp2px(182f),
                Color.BLACK, ColorUtils.getColor(R.color.transparent), null, 0.2f
            )
            mViewBinding.qrCode.setImageBitmap(mBitmap)
        }
    }

    private fun setSpannableVip(categoryId: Int, categoryList: List<VipTypeModel>?) {
        // The !! operators require logged-in user info with an expiry string; the string is parsed
        // as yyyy-MM-dd.
        var eDate = GlobalValue.userInfoBean!!.eDate!!
        val date = TimeUtils.string2Date(eDate, "yyyy-MM-dd")
        mVipDate = if (GlobalValue.isVipUser()) {
            TimeUtils.date2String(date, "yyyy-MM-dd")
        } else {
            ""
        }
        // timeInMillis is the current epoch time whatever the time zone, so the UTC calendar only
        // supplies "now".
        val todayDate = Calendar.getInstance(TimeZone.getTimeZone("UTC")).timeInMillis
        // 时间戳转天数，只需要将时间差除以一天的毫秒值
        val hasDay = TimeUtils.getTimeSpan(TimeUtils.date2Millis(date), todayDate, TimeConstants.DAY) + 1

        var surplusTime = 0.toLong()
        // Zero or negative spans, meaning the date has passed, are shown as 0 days.
        if (hasDay > 0) {
            surplusTime = hasDay
        }

        val ssb = SpannableStringBuilder()
        val span = SpannableString(StringUtils.getString(R.string.vip_time_first))
        val vipDate = SpannableString(mVipDate)
        val span1 = SpannableString(StringUtils.getString(R.string.vip_time_has_day))
        val day = SpannableString(surplusTime.toString())
        val span2 = SpannableString(StringUtils.getString(R.string.vip_unit_day))

        // Only the date and the day count are tinted; the fixed text around them keeps the view's
        // color.
        vipDate.setTextColor(mVipDate, ColorUtils.getColor(R.color.yellow_FFAD7E))
        day.setTextColor(surplusTime.toString(), ColorUtils.getColor(R.color.yellow_FFAD7E))
        mViewBinding.vipData.text = ssb.append(span).append(vipDate).append(span1).append(day).append(span2)
        // The category name is shown only with two or more categories and a matching id. If no id
        // matches, the view keeps its earlier visibility and text.
        if (categoryList?.size ?: 0 > 1) {
            for (i in categoryList!!) {
                if (i.id == categoryId) {
                    mViewBinding.vipType.visibility = View.VISIBLE
                    mViewBinding.vipType.text = i.name
                    break
                }
            }
        } else {
            mViewBinding.vipType.visibility = View.GONE
        }
    }

    /**
     * Resets the scan prompt to white_80 text with the use-type part in yellow. This undoes the
     * red mismatch message from setVipTypeInfo.
     */
    private fun setSpannableScan() {
        val ssb = SpannableStringBuilder()
        val span = SpannableString(StringUtils.getString(R.string.use))
        val span1 = SpannableString(StringUtils.getString(R.string.login_scan_use_type))
        val span2 = SpannableString(StringUtils.getString(R.string.use_scan_pay_end))
        val useType = StringUtils.getString(R.string.login_scan_use_type)
        span1.setTextColor(useType, ColorUtils.getColor(R.color.yellow_FFAD7E))
        mViewBinding.tvScanUseType.text = ssb.append(span).append(span1).append(span2)
        mViewBinding.tvScanUseType.setTextColor(ColorUtils.getColor(R.color.white_80))
    }


    private fun setGradient(textView: TextView) {
        // The vertical gradient spans one line height and repeats, so each line of the title gets
        // the same fade.
        val textColorShader = LinearGradient(
            0f, 0f, 0f,
            textView.lineHeight.toFloat(), ColorUtils.getColor(R.color.yellow_FEECC6),
            ColorUtils.getColor(R.color.yellow_FEC1A1), Shader.TileMode.REPEAT
        )
        textView.paint.shader = textColorShader
        textView.invalidate()
    }

    /**
     * Colors the first occurrence of info inside this string; info is expected to be part of the
     * text.
     */
    private fun SpannableString.setTextColor(info: String, color: Int) {
        val str = this.toString()
        val start = str.indexOf(info)
        val end: Int = start + info.length
        setSpan(ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    override fun onBackPressed() {
        // For a logged-in user, back opens the exit dialog instead of closing the screen; presses
        // while the dialog is showing are ignored.
        if (GlobalValue.isLogin() && (mExitVipDialog == null || mExitVipDialog?.isShowing == false)) {
            showExitDialog()
        }
    }

    /**
     * 显示退出购买套餐的dialog
     */
    private fun showExitDialog() {
        if (mExitVipDialog == null) {
            mExitVipDialog = ExitVipDialog(this)
        }
        // The callback is set again on every show; only the leave action closes the screen.
        mExitVipDialog!!.setOnClickCallback(object : ExitVipDialog.OnClickCallback {
            override fun onLeaveCallBack() {
                this@VipActivity.exitVip()
            }

            override fun onGoOnCallBack() {

            }

        }).show()
    }

    private fun exitVip() {
        // Calls the inherited back handling directly, bypassing the dialog check in onBackPressed.
        super.onBackPressed()
    }

    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
        // Only D-pad down key-down events on the two bottom buttons are handled; all other keys
        // fall through to default handling by returning false.
        if (event?.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            if ((vipSetMealModel?.categoryList?.size ?: 0) > 1) {
                focusInCheck()
                return true
            }
        }
        return false
    }
}
