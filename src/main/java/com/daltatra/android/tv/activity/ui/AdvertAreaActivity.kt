/*
 * Lets the user pick an advert area from a four-column grid and choose a server with a radio
 * group. setUpPage requests the area list and sets up the server buttons. initDataObserver hands
 * each list posted to mAdvertArea to updateAreas, which builds the grid. Clicking an area writes
 * its code and name under "keyArea" and closes the page.
 */
package com.daltatra.android.tv.activity.ui

import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.FocusHighlightHelper
import com.base.library.base.activity.BaseActivity
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.i0_2
import com.daltatra.android.tv.activity.model.AreaModel
import com.daltatra.android.tv.activity.viewmodel.AdvertAreaViewModel
import com.daltatra.android.tv.adapter.ItemClickBridgeAdapter
import com.daltatra.android.tv.databinding.ActivityAdvertAreaBinding
import com.daltatra.android.tv.presenter.AreaSelectPresenter
import com.daltatra.android.tv.utils.AppSettings
import com.daltatra.android.tv.utils.CountFormatter
import tv.ifvod.classic.R

/**
 * 广告区域选择页面
 */
class AdvertAreaActivity : BaseActivity<AdvertAreaViewModel, ActivityAdvertAreaBinding>() {
    /**
     * 设置页面
     */
    override fun setUpPage() {
        // The result reaches the grid only through the mAdvertArea observer set up in
        // initDataObserver.
        mViewModel.getAdArea()

        // With the default of true, the release_server button is checked when no choice is saved
        // under "isReleaseServer".
        if (AppSettings.prefs().b("isReleaseServer", true)) {
            mViewBinding.releaseServer.isChecked = true
        } else {
            mViewBinding.preServer.isChecked = true
        }
        // Saves true only when release_server is the checked id; any other button saves false.
        mViewBinding.serverGroup.setOnCheckedChangeListener { radioGroup, checkId ->
            AppSettings.prefs().u("isReleaseServer", checkId == R.id.release_server)
            ToastUtils.u("重启应用生效")
        }

        // Shows the area that CountFormatter reports when the page opens; a new choice is not
        // shown here because the page closes right away.
        mViewBinding.currentArea.text = "当前区域:${CountFormatter.instance.currentArea()}"
    }

    /**
     * 初始化数据订阅
     */
    override fun initDataObserver() {
        super.initDataObserver()
        // The !! assumes no null is posted; a null value would throw here.
        mViewModel.mAdvertArea.observe(this) { updateAreas(it!!) }
    }

    /**
     * 显示区域列表，点击后保存所选区域并关闭页面
     */
    private fun updateAreas(list: List<AreaModel>) {
        mViewBinding.areaSelect.verticalSpacing = i0_2.a(20f)
        mViewBinding.areaSelect.horizontalSpacing = i0_2.a(20f)
        mViewBinding.areaSelect.numColumns = 4
        val adapter = ArrayObjectAdapter(AreaSelectPresenter())
        val presenter = ItemClickBridgeAdapter(adapter)
        // The clicked area is saved as "code,name", so code 5 and name A gives "5,A", and then the
        // page finishes.
        presenter.setOnItemClickListener { _, t, _, _ ->
            AppSettings.prefs().s("keyArea", "${(t as AreaModel).code},${t.name}")
            finish()
        }
        FocusHighlightHelper.setupBrowseItemFocusHighlight(presenter, 4, false)
        // The list is filled before the bridge adapter is attached to the grid.
        adapter.addAll(0, list)
        mViewBinding.areaSelect.adapter = presenter
    }
}
