/*
 * Opens a filtered short-video list on a TV screen. startFilter copies the category id and any
 * "ids" from a clicked VideoModel into intent extras. setUpPage reads the category id back and
 * asks the view model for filter rows. Each non-null mFilterRow emission adds or reshows one
 * ShortVideoStyleFragment in R.id.short_content, passing it a request path, paging flag, titleId
 * and the rows as JSON. onKeyDown steers D-pad presses into that fragment.
 */
package com.brilerex.android.tv.activity.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import com.base.library.base.activity.BaseActivity
import com.blankj.utilcode.util.GsonUtils
import com.brilerex.android.tv.R
import com.brilerex.android.tv.activity.model.FilterResponseModel
import com.brilerex.android.tv.activity.viewmodel.ShortVideoFilterViewModel
import com.brilerex.android.tv.databinding.ActivityShortVideoBinding
import com.brilerex.android.tv.fragment.model.VideoModel
import com.brilerex.android.tv.fragment.ui.ShortVideoStyleFragment
import org.json.JSONObject

class ShortVideoFilterActivity : BaseActivity<ShortVideoFilterViewModel, ActivityShortVideoBinding>() {
    companion object {
        fun startFilter(context: Context, clickItem: VideoModel) {
            val categoryId = clickItem.categoryId
            // Without a category id no screen is opened.
            if (categoryId.isNullOrEmpty()) return

            val cachedGenres = clickItem.parameter
            val ids = if (cachedGenres.isNullOrEmpty()) {
                ""
            } else {
                // parameter is read as a JSON object: {"ids":"3,5"} gives "3,5", and a missing key
                // gives an empty string. If parsing throws, the raw parameter string is passed on
                // unchanged.
                try {
                    JSONObject(cachedGenres).optString("ids")
                } catch (e: Exception) {
                    e.printStackTrace()
                    cachedGenres
                }
            }

            val intent = Intent(context, ShortVideoFilterActivity::class.java)
            intent.putExtra("categoryId", categoryId)
            intent.putExtra("selectIds", ids)
            context.startActivity(intent)
        }
    }

    private var mShortVideoListFragment: ShortVideoStyleFragment? = null
    var titleId = ""

    override fun getBinding(): ActivityShortVideoBinding {
        return ActivityShortVideoBinding.inflate(layoutInflater)
    }

    override fun setUpPage() {
        intent.getStringExtra("categoryId")?.run {
            titleId = this
            // titleId is set before the request so that setArguments, which runs when rows arrive,
            // can put it in the bundle.
            mViewModel.getFilterItems(this)
        }
        mViewBinding.header.setViewModel(mViewModel)
    }

    override fun initDataObserver() {
        mViewModel.mFilterRow.observe(this) {
            if (it != null) {
                showFragment(it)
            }
        }
    }

    private fun setArguments(rows: List<FilterResponseModel>?) {
        val bundle = Bundle()
        bundle.putString("requestUrl", "api/List/GetSmallVideo?videoType=3")
        bundle.putBoolean("isPage",true)
        bundle.putString("titleId", titleId)
        bundle.putString("filterRows",GsonUtils.toJson(rows))
        // Arguments are set only once, when the fragment is first created and before it is added.
        // Later emissions just show the existing fragment, so its rows are not replaced here.
        mShortVideoListFragment?.arguments = bundle
        if (mShortVideoListFragment?.mIsFragmentVisible == true) {
            mShortVideoListFragment?.getData()
        }
    }

    private fun showFragment(rows: List<FilterResponseModel>) {
        val transaction = supportFragmentManager.beginTransaction()
        if (mShortVideoListFragment == null) {
            mShortVideoListFragment = ShortVideoStyleFragment()
            setArguments(rows)
            transaction.add(
                R.id.short_content,
                mShortVideoListFragment!!
            )
        } else {
            transaction.show(mShortVideoListFragment!!)
        }
        // Lets the transaction go through even after the activity's state has been saved, at the
        // cost of the change possibly being lost on restore.
        transaction.commitAllowingStateLoss()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (event?.action == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                // DOWN while focus is outside the fragment moves focus to its first item and
                // consumes the key. Otherwise the default handling runs.
                if (mShortVideoListFragment?.hasFocus() == false) {
                    mShortVideoListFragment?.focusOnFirstItem()
                    return true
                }
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                // LEFT is captured only while the fragment reports a failed state.
                if (mShortVideoListFragment?.isShowFailed() == true) {
                    mShortVideoListFragment?.focusOnFirstItem()
                    return true
                }
            }
        }
        return super.onKeyDown(keyCode, event)
    }
}
