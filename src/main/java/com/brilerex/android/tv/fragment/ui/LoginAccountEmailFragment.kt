/*
 * Shows the email-account form inside the shared login screen. It inflates its own body layout,
 * then during observer setup gives that binding and registration type 1 to the view model. Login
 * only calls the view model after the base class's text check passes.
 */
package com.brilerex.android.tv.fragment.ui

import android.view.View
import com.brilerex.android.tv.databinding.FragmentLoginAccountEmailBinding
import com.brilerex.android.tv.fragment.viewmodel.LoginFragmentViewModel

class LoginAccountEmailFragment : LoginBaseFragment<LoginFragmentViewModel>() {

    /**
     * Set only in getLoginBodyView, so reading it before the body view is built throws.
     */
    private lateinit var mBingFragmentLoginAccountEmailView: FragmentLoginAccountEmailBinding

    override fun getLoginBodyView(): View {
        mBingFragmentLoginAccountEmailView =
            FragmentLoginAccountEmailBinding.inflate(layoutInflater)
        return mBingFragmentLoginAccountEmailView.root
    }

    override fun initDataObserver() {
        // Shared view setup runs first, then this fragment's binding reaches the view model before
        // the base observers start.
        publicInitView()
        initView()
        super.initDataObserver()
    }

    override fun initView() {
        mRegType = 1
        mViewModel?.mBingEmailView = mBingFragmentLoginAccountEmailView

    }

    override fun login() {
        if (publicCheckText()) {
            mBingFragmentLoginAccountEmailView.loginPhoneNumberEdit.text.toString()
            // The type is copied just before login, so the view model uses this fragment's value.
            mViewModel?.mRegType = mRegType
            mViewModel?.login()
        }
    }
}
