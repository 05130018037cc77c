/*
 * Shows a short-video filter screen for one category. The companion launcher puts the category id
 * and seed ids into the intent. setUpPage asks the view model for filter rows, and each non-null
 * row list shows one lazily created style fragment in the short_content container. That fragment's
 * arguments carry a fixed request URL, a paging flag, the title id and the rows as JSON. The
 * header VIP animation is refreshed on resume and on each VipActivityEvent, delivered on the main
 * thread.
 */
package com.daltatra.android.tv.activity.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent

import com.base.library.base.activity.BaseActivity
import com.blankj.utilcode.util.GsonUtils
import com.daltatra.android.tv.activity.model.FilterResponseModel
import com.daltatra.android.tv.activity.viewmodel.ShortVideoFilterViewModel
import com.daltatra.android.tv.databinding.ActivityShortVideoBinding
import com.daltatra.android.tv.fragment.model.VideoModel
import com.daltatra.android.tv.fragment.ui.ShortVideoStyleFragment

import i3.Subscribe

import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

import tv.ifvod.classic.R

import v0.VipActivityEvent

class ShortVideoFilterActivity : BaseActivity<ShortVideoFilterViewModel, ActivityShortVideoBinding>() {

    /**
     * Created only on the first row list. Later lists just show it again, so its arguments come
     * from the first list alone.
     */
    private var styleFragment: ShortVideoStyleFragment? = null
    /**
     * Copied from the categoryId extra and passed on as titleId. It stays empty when the extra is
     * missing.
     */
    private var titleId: String = ""

    override fun initDataObserver() {
        mViewModel.mFilterRow.observe(this) { if (it != null) showStyleFragment(it) }
    }

    // D-pad down/left is handed to the style fragment first when it can take it.
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (event?.action == KeyEvent.ACTION_DOWN) {
            // Down is consumed only when the fragment exists and its grids lack focus. A null
            // fragment yields null, not false, so the key falls through to super.
            if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && styleFragment?.hasFocusInGrids() == false) {
                styleFragment?.focusOnFirstItem()
                return true
            }
            // Left jumps to the first item only after the fragment reports a failed load.
            if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && styleFragment?.isLoadFailed() == true) {
                styleFragment?.focusOnFirstItem()
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onResume() {
        super.onResume()
        mViewModel.setVipAnim(mViewBinding.header.topVip, mViewBinding.header.saleOffImage, mViewBinding.header.vip)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVipActivityChange(event: VipActivityEvent) {
        mViewModel.setVipAnim(mViewBinding.header.topVip, mViewBinding.header.saleOffImage, mViewBinding.header.vip)
    }

    override fun setUpPage() {
        // Without a categoryId extra no filter request is made, so no fragment is ever shown.
        intent.getStringExtra("categoryId")?.let { categoryId ->
            titleId = categoryId
            mViewModel.getFilterItems(categoryId)
        }
        mViewBinding.header.viewModel = mViewModel
    }

    private fun applyFilterArguments(rows: List<FilterResponseModel>) {
        styleFragment?.arguments = Bundle().apply {
            putString("requestUrl", "api/List/GetSmallVideo?videoType=3")
            putBoolean("isPage", true)
            putString("titleId", titleId)
            putString("filterRows", GsonUtils.toJson(rows))
        }
        // A fragment not marked visible is not reloaded here.
        if (styleFragment?.mIsFragmentVisible == true) {
            styleFragment?.reloadData()
        }
    }

    private fun showStyleFragment(rows: List<FilterResponseModel>) {
        val transaction = supportFragmentManager.beginTransaction()
        if (styleFragment == null) {
            styleFragment = ShortVideoStyleFragment()
            applyFilterArguments(rows)
            transaction.add(R.id.short_content, styleFragment!!)
        } else {
            transaction.show(styleFragment!!)
        }
        // Allows the commit even after state is saved, though the change may then be lost on
        // restore.
        transaction.commitAllowingStateLoss()
    }

    companion object {
        fun start(context: Context, clickItem: VideoModel) {
            val categoryId = clickItem.categoryId
            // A null or empty id returns without starting, so the isNotEmpty check below is always
            // true.
            if (categoryId.isNullOrEmpty()) return
            if (categoryId.isNotEmpty()) {
                val raw = clickItem.parameter
                // With parameter {"ids":"5,7"} the seed is "5,7". JSON without ids gives "", and
                // text that is not JSON is passed through unchanged.
                val seedIds = if (raw.isNullOrEmpty()) {
                    ""
                } else {
                    try {
                        JSONObject(raw).optString("ids")
                    } catch (e: Exception) {
                        e.printStackTrace()
                        raw
                    }
                }
                context.startActivity(Intent(context, ShortVideoFilterActivity::class.java).apply {
                    putExtra("categoryId", categoryId)
                    putExtra("selectIds", seedIds)
                })
            }
        }
    }
}
