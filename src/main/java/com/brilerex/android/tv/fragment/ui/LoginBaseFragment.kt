/*
 * A shared base for login screens that puts a subclass-supplied body view into the common
 * container and gives every login form the same agreement link, password visibility toggle and
 * empty-field checks. Errors are shown in one errorTips TextView. publicCheckText sets the first
 * missing-field message. checkError runs on each non-empty edit and clears that message once the
 * matching field has text. Subclasses must call publicInitView after the fragment's view exists,
 * because every lookup goes through view and the wiring uses non-null assertions. A finish action
 * from the view model closes the host activity.
 */
package com.brilerex.android.tv.fragment.ui

import android.text.Editable
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.base.library.base.fragment.NormalFragment
import com.base.library.base.viewmodel.BaseAction
import com.base.library.base.viewmodel.BaseViewModel
import com.blankj.utilcode.util.StringUtils
import com.brilerex.android.tv.R
import com.brilerex.android.tv.activity.ui.WebViewActivity
import com.brilerex.android.tv.utils.Keys
import com.brilerex.android.tv.widget.ScaleConstraintLayout

abstract class LoginBaseFragment<V : BaseViewModel> : NormalFragment<V, ViewBinding>() {
    abstract fun getLoginBodyView(): View

    abstract fun login()

    /**
     * The inflater argument plays no part in the result; the view comes entirely from
     * getLoginBodyView.
     */
    fun getBodyView(layoutInflater: LayoutInflater): View {
        return getLoginBodyView()
    }

    override fun setUp() {
        super.setUp()
        // Index 0 places the login body ahead of any children bodyContainer already holds.
        mViewBinding.bodyContainer.addView(getBodyView(layoutInflater), 0)
    }

    abstract fun initView()

    override fun initDataObserver() {
        // Only ACTION_FINISH is acted on here; any other action reaching this observer is ignored.
        mViewModel.baseAction.observe(this) {
            if (it.action == BaseAction.ACTION_FINISH) {
                requireActivity().finish()
            }
        }
    }

    fun initAgreement() {
        mLoginUserAgreement = view?.findViewById(R.id.login_user_agreement)
        mLoginUserAgreement?.setOnClickListener {
            val userAgreement = Keys.sp.getString("userAgreement")
            // With no agreement URL stored under "userAgreement", the click does nothing instead
            // of opening an empty page.
            if (userAgreement.isNullOrEmpty()) return@setOnClickListener
            WebViewActivity.launch(requireContext(), userAgreement)
        }
    }

    var mLoginUserAgreement: ScaleConstraintLayout? = null

    var mLookPassword: ScaleConstraintLayout? = null
    var mLoginPhoneNumberEdit: EditText? = null
    var mLoginPasswordEdit: EditText? = null
    var mLoginPhoneNumber: ScaleConstraintLayout? = null
    var mErrorTips: TextView? = null
    var mLogin: ScaleConstraintLayout? = null
    var mImageLookPassword: ImageView? = null


    fun publicInitView() {
        initAgreement()
        mLookPassword = view?.findViewById(R.id.look_password)
        mLoginPhoneNumberEdit = view?.findViewById(R.id.login_phone_number_edit)
        mLoginPasswordEdit = view?.findViewById(R.id.login_password_edit)
        mLoginPhoneNumber = view?.findViewById(R.id.login)
        mErrorTips = view?.findViewById(R.id.errorTips)
        mLogin = view?.findViewById(R.id.login)
        mImageLookPassword = view?.findViewById(R.id.image_look_password)
        // These assertions throw if the view is not created yet or the layout lacks any of these
        // ids.
        mLogin!!.setOnClickListener {
            login()
        }
        mLookPassword!!.setOnClickListener {
            setPasswordStateShow()
        }

        // On gaining focus, the caret moves to the end of the existing text, so further input
        // appends.
        mLoginPhoneNumberEdit!!.onFocusChangeListener =
            View.OnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    setSLength(v as EditText)
                }
            }

        mLoginPasswordEdit!!.onFocusChangeListener =
            View.OnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    setSLength(v as EditText)
                }
            }

        // Only non-empty text triggers checkError, so clearing a field never brings an error
        // message back.
        mLoginPasswordEdit!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                if (!s.isNullOrEmpty()) {
                    checkError()
                }
            }
        })

        mLoginPhoneNumberEdit!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                if (!s.isNullOrEmpty()) {
                    checkError()
                }
            }
        })
    }

    /**
     * For text "abc" the selection becomes 3, just after the last character; empty text is left
     * untouched.
     */
    private fun setSLength(v: EditText) {
        val text = v.text
        if (text.isNotEmpty()) {
            v.setSelection(text.length)
        }
    }

    /**
     * Returns true while the password is masked, by comparing against the shared
     * PasswordTransformationMethod instance.
     */
    private fun isShowPassword(): Boolean {
        return mLoginPasswordEdit?.transformationMethod ==
                PasswordTransformationMethod.getInstance()
    }

    /**
     * A masked password becomes plain text with the show icon; anything else becomes masked again
     * with the normal icon.
     */
    private fun setPasswordStateShow() {
        if (isShowPassword()) {
            mLoginPasswordEdit?.transformationMethod =
                HideReturnsTransformationMethod.getInstance()

            mImageLookPassword?.setImageResource(R.drawable.password_show_select)
        } else {
            mLoginPasswordEdit?.transformationMethod =
                PasswordTransformationMethod.getInstance()
            mImageLookPassword?.setImageResource(R.drawable.password_normal_select)
        }

    }

    /**
     * The current message is matched against the string resources to learn which field it belongs
     * to. It is cleared only when that field now has text, and any other message stays.
     */
    fun checkError() {
        if (mErrorTips!!.text.isNotEmpty()) {
            if (mErrorTips!!.text == StringUtils.getString(R.string.phoneTips) || mErrorTips!!.text == StringUtils.getString(
                    R.string.email_or_account_tips
                )
            ) {
                val email = mLoginPhoneNumberEdit!!.text
                if (email.isNotEmpty()) {
                    mErrorTips!!.text = ""
                }
            } else if (mErrorTips!!.text == StringUtils.getString(R.string.passwordTips)) {
                val password = mLoginPasswordEdit!!.text
                if (password.isNotEmpty()) {
                    mErrorTips!!.text = ""
                }
            }
        }

    }

    /**
     * A value of 2 selects the phone-number prompt for an empty first field; any other value
     * selects the email-or-account prompt.
     */
    var mRegType = 2

    /**
     * The first field is checked before the password, so only one message shows at a time. For
     * example, with both fields empty it reports the first-field prompt and returns false. It
     * returns true only when both have text, and then it clears the error.
     */
    fun publicCheckText(): Boolean {
        val email = mLoginPhoneNumberEdit!!.text
        return if (email.isEmpty()) {
            if (mRegType == 2) {
                mErrorTips!!.text = StringUtils.getString(R.string.phoneTips)
            } else {
                mErrorTips!!.text = StringUtils.getString(R.string.email_or_account_tips)
            }
            false
        } else {
            val password = mLoginPasswordEdit!!.text
            if (password.isEmpty()) {
                mErrorTips!!.text = StringUtils.getString(R.string.passwordTips)
                false
            } else {
                mErrorTips!!.text = ""
                true
            }
        }
    }
}
