/*
 * Login screen with a column of three login-method tabs beside a pager. Moving the tab selection
 * pages to the matching fragment and updates each tab's isCurrent flag. drawableList sets both the
 * tab count and the pager count, so the two stay in step. The companion keeps an optional target
 * Activity class, which onDestroy launches if the user is logged in by then and then clears.
 */
package com.brilerex.android.tv.activity.ui

import android.content.Context
import android.content.Intent

import androidx.fragment.app.Fragment
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.leanback.widget.OnChildViewHolderSelectedListener
import androidx.recyclerview.widget.RecyclerView

import com.base.library.base.activity.BaseActivity
import com.blankj.utilcode.util.StringUtils
import com.brilerex.android.tv.R
import com.brilerex.android.tv.activity.model.LoginTabModel
import com.brilerex.android.tv.activity.viewmodel.LoginViewModel
import com.brilerex.android.tv.adapter.SmartFragmentStatePagerAdapter
import com.brilerex.android.tv.databinding.ActivityLoginBinding
import com.brilerex.android.tv.fragment.ui.LoginAccountEmailFragment
import com.brilerex.android.tv.fragment.ui.LoginPhoneFragment
import com.brilerex.android.tv.fragment.ui.LoginScanFragment
import com.brilerex.android.tv.presenter.LoginTypePresenter
import com.brilerex.android.tv.utils.GlobalValue

class LoginActivity : BaseActivity<LoginViewModel, ActivityLoginBinding>() {

    companion object {
        /**
         * Static, so it is shared by all instances; it is set by loginStartActivity and read and
         * cleared in onDestroy.
         */
        var mCls: Class<*>? = null

        /**
         * newFlag adds FLAG_ACTIVITY_NEW_TASK, which startActivity requires when context is not an
         * Activity.
         */
        fun loginStartActivity(context: Context, cls: Class<*>? = null, newFlag: Boolean = false) {
            mCls = cls
            val intent = Intent(context, LoginActivity::class.java)
            if (newFlag) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    /**
     * Order matches the pager's getItem mapping: 0 scan, 1 phone, 2 account.
     */
    val drawableList = arrayListOf(
        R.drawable.login_scan_selector,
        R.drawable.login_phone_selector,
        R.drawable.login_account_selector
    )

    override fun getBinding(): ActivityLoginBinding {
        return ActivityLoginBinding.inflate(layoutInflater)
    }

    override fun onDestroy() {
        // The stored target opens only if a login has succeeded by the time this screen is
        // destroyed.
        if (mCls != null && GlobalValue.isLogin()) {
            startActivity(Intent(this, mCls))
        }
        mCls = null
        super.onDestroy()
    }

    override fun setUpPage() {
        setLoginType()
        setFragmentAdapter()
    }

    private fun setLoginType() {
        val loginTypeList = StringUtils.getStringArray(R.array.login_type)
        val array = ArrayList<LoginTabModel>()
        var index = 0
        drawableList.forEach {
            val model = LoginTabModel()
            model.drawable = it
            // login_type needs at least as many entries as drawableList, or this index goes out of
            // bounds.
            model.name = loginTypeList[index]
            model.isCurrent = index == 0
            array.add(model)

            index++
        }
        val presenter = LoginTypePresenter()
        val adapter = ArrayObjectAdapter(presenter)
        adapter.addAll(0, array)
        val bridgeAdapter = ItemBridgeAdapter(adapter)

        mViewBinding.loginType.setOnChildViewHolderSelectedListener(object :
            OnChildViewHolderSelectedListener() {
            override fun onChildViewHolderSelected(
                parent: RecyclerView,
                child: RecyclerView.ViewHolder?,
                position: Int,
                subposition: Int
            ) {
                super.onChildViewHolderSelected(parent, child, position, subposition)
                // During layout the whole update is skipped, including the pager change.
                if (parent.isComputingLayout) {
                    return
                }
                mViewBinding.loginPager.setCurrentItem(position)

                var index = 0
                adapter.unmodifiableList<Any>().forEach {
                    (it as LoginTabModel).isCurrent = index == position
                    index++
                }
                // Rebinds every row so each presenter redraws from its isCurrent flag.
                adapter.notifyItemRangeChanged(0, adapter.size())
            }
        })

        mViewBinding.loginType.adapter = bridgeAdapter
        mViewBinding.loginType.selectedPosition = 0
        mViewBinding.loginType.requestFocus()
    }

    /**
     * The state pager adapter builds a fresh fragment per page, and any position other than 1 or 2
     * (here only 0) gets the scan fragment.
     */
    private fun setFragmentAdapter() {
        mViewBinding.loginPager.adapter = object :
            SmartFragmentStatePagerAdapter(supportFragmentManager) {
            override fun getCount(): Int {
                return drawableList.size
            }

            override fun getItem(position: Int): Fragment {
                return when (position) {
                    1 -> {
                        LoginPhoneFragment()
                    }
                    2 -> {
                        LoginAccountEmailFragment()
                    }
                    else -> {
                        LoginScanFragment()
                    }
                }
            }

        }
    }

}
