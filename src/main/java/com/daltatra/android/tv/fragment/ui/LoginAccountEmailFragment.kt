/*
 * Email login screen: setup prepares the input view, switches to login type 1 and hands its body
 * binding to the view model before the base observers start; submit checks input, then logs in.
 */
package com.daltatra.android.tv.fragment.ui

import com.daltatra.android.tv.databinding.FragmentLoginAccountEmailBinding
import com.daltatra.android.tv.fragment.viewmodel.LoginFragmentViewModel

class LoginAccountEmailFragment : LoginBaseFragment<LoginFragmentViewModel, FragmentLoginAccountEmailBinding>() {

    fun bindEmailView() {
        switchLoginType(1)
        // `!!` throws if the body binding is still null, so this must run only after that binding
        // exists.
        mViewModel.mBingEmailView = mBodyBinding!!
    }

    override fun submitLogin() {
        if (checkInput()) {
            mViewModel.mRegType = getRegType()
            mViewModel.login()
        }
    }

    override fun initDataObserver() {
        initInputView()
        bindEmailView()
        super.initDataObserver()
    }
}
