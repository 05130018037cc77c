/*
 * Lets the user pick an advertising area from a four-column grid and choose between the release
 * and pre-release server. Setup asks the view model for the area list, and the observer registered
 * in initDataObserver hands each emitted list to setViewPresenter, which builds a Leanback
 * presenter and adapter chain for the grid. Clicking an area saves it to shared preferences and
 * closes the screen. The server choice is saved right away, but the toast says it takes effect
 * only after the app restarts.
 */
package com.brilerex.android.tv.activity.ui

import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.FocusHighlightHelper
import com.base.library.base.activity.BaseActivity
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.brilerex.android.tv.R
import com.brilerex.android.tv.activity.model.AreaModel
import com.brilerex.android.tv.activity.viewmodel.AdvertAreaViewModel
import com.brilerex.android.tv.adapter.ItemClickBridgeAdapter
import com.brilerex.android.tv.databinding.ActivityAdvertAreaBinding
import com.brilerex.android.tv.presenter.AreaSelectPresenter
import com.brilerex.android.tv.utils.Keys
import com.brilerex.android.tv.utils.NormalUtil

class AdvertAreaActivity : BaseActivity<AdvertAreaViewModel, ActivityAdvertAreaBinding>() {

    override fun getBinding(): ActivityAdvertAreaBinding {
        return ActivityAdvertAreaBinding.inflate(layoutInflater)
    }

    override fun initDataObserver() {
        super.initDataObserver()
        mViewModel.mAdvertArea.observe(this) {
            setViewPresenter(it)
        }
    }

    override fun setUpPage() {
        mViewModel.getAdArea()

        // The default of true means that, with no saved value, the release server button starts
        // checked.
        if (Keys.sp.getBoolean("isReleaseServer", true)) {
            mViewBinding.releaseServer.isChecked = true
        } else {
            mViewBinding.preServer.isChecked = true
        }
        // Stores true only when the release button is checked; any other checked id, including the
        // pre-server button, stores false.
        mViewBinding.serverGroup.setOnCheckedChangeListener { _, checkedId ->
            Keys.sp.put("isReleaseServer", checkedId == R.id.release_server)
            ToastUtils.showShort("重启应用生效")
        }

        mViewBinding.currentArea.text = "当前区域:${NormalUtil.getAreaName()}"
    }

    private fun setViewPresenter(data: List<AreaModel>) {
        mViewBinding.areaSelect.setVerticalSpacing(SizeUtils.dp2px(20f))
        mViewBinding.areaSelect.setHorizontalSpacing(SizeUtils.dp2px(20f))
        mViewBinding.areaSelect.setNumColumns(4)

        val mPresenter = AreaSelectPresenter()
        val rowAdapter = ArrayObjectAdapter(mPresenter)
        val mBridgeAdapter = ItemClickBridgeAdapter(rowAdapter)
        // The clicked item is cast to AreaModel and saved as "code,name", so code 10 and name East
        // give "10,East".
        mBridgeAdapter.setOnItemClickListener { _, t, _, _ ->
            Keys.sp.put("keyArea", (t as AreaModel).run { "$code,$name" })
            finish()
        }

        // Sets a zoom effect for the focused item, and the false argument turns off dimming of
        // unfocused items.
        FocusHighlightHelper.setupBrowseItemFocusHighlight(mBridgeAdapter, 4, false);
        // This runs on every emission, and each one builds a new adapter chain instead of adding
        // to the grid's old one.
        rowAdapter.addAll(0, data)
        mViewBinding.areaSelect.adapter = mBridgeAdapter
    }
}
