/*
 * Shows a login QR code and polls the view model for auth info while the code is visible. A QR
 * value triggers drawing and starts a 3-second timer; each tick requests auth info and schedules
 * the next one. A non-null auth result, hiding the fragment, or a new timer clears pending ticks,
 * so at most one poll is queued. On destroy the view model's key is invalidated before teardown.
 */
package com.brilerex.android.tv.fragment.ui

import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.StringUtils
import com.brilerex.android.tv.R
import com.brilerex.android.tv.activity.model.UserInfoModel
import com.brilerex.android.tv.databinding.FragmentLoginScanBinding
import com.brilerex.android.tv.fragment.viewmodel.LoginFragmentViewModel
import com.brilerex.android.tv.utils.QRCodeUtil

class LoginScanFragment : LoginBaseFragment<LoginFragmentViewModel>() {
    private lateinit var mBingFragmentLoginScanView: FragmentLoginScanBinding
    /**
     * Bound to the main looper, so polling runs on the UI thread and view model calls come from
     * there.
     */
    private var mHandler = Handler(Looper.getMainLooper())
    /**
     * Re-arms itself through startTimer, forming a 3-second polling loop until callbacks are
     * removed.
     */
    private val authThread = Runnable {
        mViewModel.getAuthInfo()
        startTimer()
    }

    override fun getLoginBodyView(): View {
        mBingFragmentLoginScanView = FragmentLoginScanBinding.inflate(layoutInflater)
        return mBingFragmentLoginScanView.root
    }

    override fun initDataObserver() {
        initAgreement()
        initView()
        // Both observers are registered before getQrCode, so its result is delivered to doTask.
        mViewModel.mQrCode.observe(this) {
            doTask(it)
        }
        mViewModel.mAuthInfo.observe(this){
            setAuthInfo(it)
        }
        mViewModel.getQrCode()
        super.initDataObserver()
    }

    override fun initView() {
        val resultSpanString = SpannableStringBuilder()
        //将登录方式文字设为蓝色
        val useSpan = SpannableString(StringUtils.getString(R.string.use))
        val loginTypeSpan = SpannableString(StringUtils.getString(R.string.login_scan_use_type))
        val useEndSpan = SpannableString(StringUtils.getString(R.string.use_end))
        val loginScanUseType = StringUtils.getString(R.string.login_scan_use_type)
        // The span holds exactly the searched text, so indexOf gives 0 and the whole phrase is
        // colored.
        setTextColor(loginTypeSpan, loginScanUseType, ColorUtils.getColor(R.color.blue_FF00C0FF))
        mBingFragmentLoginScanView.tvScanUseType.text =
            resultSpanString.append(useSpan).append(loginTypeSpan)
                .append(useEndSpan)


        // The QR image cannot take focus or clicks, so D-pad navigation skips it.
        setIsFocusable(mBingFragmentLoginScanView.loginScanErcode)
    }

    private fun setTextColor(
        spannableString: SpannableString,
        text: String,
        color: Int
    ) {
        val str = spannableString.toString()
        val start = str.indexOf(text)
        val end = start + text.length
        spannableString.setSpan(
            ForegroundColorSpan(color),
            start,
            end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    private fun setIsFocusable(view: View) {
        view.isFocusable = false
        view.isClickable = false
        view.isFocusableInTouchMode = false
    }

    private fun setAuthInfo(response: UserInfoModel?) {
        // Any non-null user info stops polling; a null result leaves the timer running.
        response?.let {
            mHandler.removeCallbacksAndMessages(null)
        }
    }

    private fun doTask(urlStr: String) {
        var bitmap = QRCodeUtil.createQRCodeBitmap(
            urlStr,
            SizeUtils.dp2px(182f),
            SizeUtils.dp2px(182f),
            Color.BLACK,
            ColorUtils.getColor(R.color.transparent),
            null,
            0.2f
        )
        mBingFragmentLoginScanView.qrCode.setImageBitmap(bitmap)

        // The first auth poll fires 3 seconds after the code is shown.
        startTimer()
    }

    private fun startTimer() {
        // Clears any queued tick first, so repeated calls never stack parallel polls.
        mHandler.removeCallbacksAndMessages(null)
        mHandler.postDelayed(authThread, 3000)
    }

    override fun visibleToUser() {
        super.visibleToUser()
        // Resumes polling when the fragment becomes visible again after invisibleToUser stopped
        // it.
        startTimer()
    }

    override fun invisibleToUser() {
        super.invisibleToUser()
        mHandler.removeCallbacksAndMessages(null)
    }

    override fun onDestroy() {
        // Called before super so the view model is still usable when the key is invalidated.
        mViewModel.invalidKey()
        super.onDestroy()
    }

    override fun login() {
        //不需要
    }
}
