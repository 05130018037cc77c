/*
 * Shows the followed users as a six-column grid that loads page by page from
 * UserAttentionViewModel. setUpPage builds the adapter chain, makes item clicks open
 * UpperActivity, and asks for the first page. Each emission of mAttentionList is appended to what
 * is already shown. Selecting a cell close to the end asks for another page. The empty placeholder
 * appears only when a page comes back empty and nothing has been shown yet.
 */
package com.daltatra.android.tv.activity.ui

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.leanback.widget.ArrayObjectAdapter
import com.base.library.base.activity.BaseActivity
import com.blankj.utilcode.util.SizeUtils
import com.brilerex.android.tv.activity.model.UserInfoModel
import com.brilerex.android.tv.activity.ui.UpperActivity
import com.daltatra.android.tv.activity.viewmodel.UserAttentionViewModel
import com.brilerex.android.tv.adapter.ItemClickBridgeAdapter
import com.daltatra.android.tv.databinding.ActivityUserAttentionBinding
import com.daltatra.android.tv.presenter.UserItemPresenter
import tv.ifvod.classic.R

class UserAttentionActivity : BaseActivity<UserAttentionViewModel, ActivityUserAttentionBinding>() {
    private var adapter: ArrayObjectAdapter? = null

    override fun initDataObserver() {
        super.initDataObserver()
        mViewModel.mAttentionList.observe(this) {
            if (it.isNullOrEmpty()) {
                // An empty page that arrives after earlier pages is ignored, so the loaded users
                // stay on screen; a null adapter also counts as empty here.
                if (adapter?.unmodifiableList<Any>().isNullOrEmpty()) {
                    showEmpty()
                }
            } else {
                // New items are inserted at the current size, so each emission is treated as the
                // next page rather than a replacement.
                val previousSize = adapter?.size() ?: 0
                adapter?.addAll(previousSize, it)
                // Only the first non-empty page moves focus into the grid, 300 ms later on the
                // main looper.
                if (previousSize == 0) {
                    Handler(Looper.getMainLooper()).postDelayed({
                        mViewBinding.attentionList.requestFocus()
                    }, 300)
                }
            }
        }
    }

    override fun setUpPage() {
        mViewBinding.attentionList.setNumColumns(6)
        mViewBinding.attentionList.horizontalSpacing = SizeUtils.dp2px(10f)
        mViewBinding.attentionList.verticalSpacing = SizeUtils.dp2px(30f)
        adapter = ArrayObjectAdapter(UserItemPresenter())
        // This local wrapper shadows the field, so inside the listeners below this.adapter still
        // means the ArrayObjectAdapter field.
        val adapter = ItemClickBridgeAdapter(adapter)
        // Users with a null id are skipped; the id is converted to Int for UpperActivity.
        adapter.setOnItemClickListener { _, item, _, _ ->
            (item as UserInfoModel).id?.let { UpperActivity.start(this, it.toInt()) }
        }
        mViewBinding.attentionList.adapter = adapter
        // Load the next page once the selection is within 18 items of the end
        mViewBinding.attentionList.setOnChildSelectedListener { parent, _, position, _ ->
            if ((this.adapter?.size()
                    ?: 0) - position <= 18) {
                // With 40 items, selecting position 22 gives 40 - 22 = 18 and requests a page,
                // while position 21 gives 19 and does not; each qualifying selection calls the
                // view model again.
                mViewModel.getUserAttention()
            }
        }
        mViewModel.getUserAttention()
    }

    override fun showEmpty() {
        mViewBinding.attentionList.visibility = View.GONE
        mViewBinding.emptyContainer.empty.visibility = View.VISIBLE
        mViewBinding.emptyContainer.emptyText.setText(R.string.no_attention)
    }

}
