/*
 * Login screen where a leanback list of three login-method tabs drives a fragment pager. Selecting
 * a tab moves the pager to the same index and redraws every tab so only the chosen one is marked
 * current. The companion keeps a static return class set by start; when the screen is destroyed it
 * opens that class only if the user is now logged in, then clears it. EventBus registration
 * happens in setUpPage and is undone in onDestroy, and a QrCodeEvent moves focus back to the tab
 * list.
 */
package com.daltatra.android.tv.activity.ui

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.leanback.widget.OnChildViewHolderSelectedListener
import androidx.recyclerview.widget.RecyclerView
import com.base.library.base.activity.BaseActivity
import com.blankj.utilcode.util.StringUtils
import com.daltatra.android.tv.activity.model.LoginTabModel
import com.daltatra.android.tv.activity.viewmodel.LoginViewModel
import com.daltatra.android.tv.adapter.SmartFragmentStatePagerAdapter
import com.daltatra.android.tv.databinding.ActivityLoginBinding
import com.daltatra.android.tv.fragment.ui.LoginAccountEmailFragment
import com.daltatra.android.tv.fragment.ui.LoginPhoneFragment
import com.daltatra.android.tv.fragment.ui.LoginScanFragment
import com.daltatra.android.tv.presenter.LoginTypePresenter
import com.daltatra.android.tv.utils.UserManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import tv.ifvod.classic.R
import event.QrCodeEvent

class LoginActivity : BaseActivity<LoginViewModel, ActivityLoginBinding>() {
    /**
     * Its size sets both the tab count and the pager page count, and its order must match the
     * pager's positions: scan, phone, account.
     */
    private val icons: ArrayList<Int> = arrayListOf(
        R.drawable.login_scan_selector,
        R.drawable.login_phone_selector,
        R.drawable.login_account_selector
    )

    companion object {
        // Static, so it outlives any single activity instance until onDestroy clears it.
        private var returnClass: Class<*>? = null

        fun setReturnClass(returnClass: Class<*>?) {
            LoginActivity.returnClass = returnClass
        }

        // The return class is stored before launch; newTask adds FLAG_ACTIVITY_NEW_TASK, which
        // Android needs when the context is not an Activity.
        fun start(context: Context, returnClass: Class<*>? = null, newTask: Boolean = false) {
            LoginActivity.setReturnClass(returnClass)
            val intent = Intent(context, LoginActivity::class.java)
            if (newTask) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    private fun initViewPager() {
        mViewBinding.loginPager.adapter =
            object : SmartFragmentStatePagerAdapter(supportFragmentManager) {
                override fun getCount(): Int = icons.size

                override fun getItem(pos: Int): Fragment {
                    // Position 0 and any position not listed fall back to the scan fragment.
                    return when (pos) {
                        1 -> LoginPhoneFragment()
                        2 -> LoginAccountEmailFragment()
                        else -> LoginScanFragment()
                    }
                }
            }
    }

    private fun initLoginTypes() {
        val types = StringUtils.getStringArray(R.array.login_type)
        val datas = ArrayList<LoginTabModel>()
        // Read then incremented, so the login_type array needs at least as many entries as icons
        // or indexing fails.
        var index = 0
        icons.forEach {
            val tab = LoginTabModel()
            tab.drawable = it
            tab.name = types[index++]
            // After the first tab, index is 1, so only that tab starts as current.
            tab.isCurrent = index == 1
            datas.add(tab)
        }
        val presenter = LoginTypePresenter()
        val adapter = ArrayObjectAdapter(presenter).apply {
            addAll(datas)
        }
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
                // RecyclerView rejects adapter change notifications during layout, so selections
                // reported in that phase are ignored.
                if (parent.isComputingLayout) {
                    return
                }
                mViewBinding.loginPager.currentItem = position
                // Clears every other tab's flag so exactly one tab shows as current, e.g.
                // selecting 2 leaves only the account tab marked.
                adapter.items.forEachIndexed { index, it ->
                    (it as LoginTabModel).isCurrent = index == position
                }
                // Rebinds every row so the presenter redraws each tab's current state.
                adapter.notifyItemRangeChanged(0, adapter.size())
            }
        })
        mViewBinding.loginType.adapter = bridgeAdapter
        // Starts on the first tab to match the initial isCurrent flags and pager page.
        mViewBinding.loginType.setSelectedPosition(0)
        mViewBinding.loginType.requestFocus()
    }

    override fun setUpPage() {
        EventBus.getDefault().register(this)
        initLoginTypes()
        initViewPager()
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        // The stored class opens only if the user is logged in when this screen closes, so a
        // cancelled login returns nowhere.
        returnClass?.let {
            if (UserManager.isLoggedIn()) {
                startActivity(Intent(this, it))
            }
        }
        // Cleared so the static field does not keep the class after this screen is gone.
        returnClass = null
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFocus(event: QrCodeEvent) {
        mViewBinding.loginType.requestFocus()
    }
}
