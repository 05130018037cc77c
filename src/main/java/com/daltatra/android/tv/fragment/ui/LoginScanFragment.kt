/*
 * Shows a login QR code and polls every three seconds for its scan result. initDataObserver
 * observes the view model's code and auth info, then requests a code. Each shown code starts
 * polling, and each poll calls getAuthInfo and re-arms itself. handleAuthInfo cancels pending
 * polls, and a result with id -1000 reveals the refresh button.
 */
package com.daltatra.android.tv.fragment.ui

import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.SizeUtils
import com.daltatra.android.tv.activity.model.UserInfoModel
import com.daltatra.android.tv.databinding.FragmentLoginScanBinding
import com.daltatra.android.tv.fragment.viewmodel.LoginFragmentViewModel
import com.daltatra.android.tv.utils.QrCodeUtils
import event.QrCodeEvent
import org.greenrobot.eventbus.EventBus
import tv.ifvod.classic.R

class LoginScanFragment: LoginBaseFragment<LoginFragmentViewModel, FragmentLoginScanBinding>() {
    /**
     * All pending polls are posted to this main-thread handler, so clearing it stops polling.
     */
    private var handler = Handler(Looper.getMainLooper())
    // Polls the scan result and schedules the next poll
    private val refreshRunnable = Runnable {
        mViewModel.getAuthInfo()
        scheduleNextPoll()
    }

    override fun onEmptyAction() {}

    override fun initDataObserver() {
        initView()
        setupView()
        mViewModel.mQrCode.observe(this) { showQrCode(it) }
        mViewModel.mAuthInfo.observe(this) { handleAuthInfo(it) }
        mViewModel.getQrCode()
        super.initDataObserver()
    }

    fun setupView() {
        val builder = SpannableStringBuilder(getString(R.string.login_scan_use_type))
        // Colours all but the first two and last five characters. The string must be longer than
        // seven characters or setSpan throws.
        builder.setSpan(ForegroundColorSpan(ColorUtils.getColor(R.color.blue_00C0FF)), 2, builder.length - 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        mBodyBinding?.tvScanUseType?.text = builder
        // Keeps the loginScanErcode view from taking focus or clicks.
        disableFocus(mBodyBinding?.loginScanErcode)
        mBodyBinding?.refreshCode?.setOnClickListener {
            mViewModel.getQrCode()
        }
    }

    internal fun showQrCode(qrCode: String) {
        val bitmap = QrCodeUtils.createQrCode(qrCode, SizeUtils.dp2px(182f), SizeUtils.dp2px(182f), Color.BLACK, ColorUtils.getColor(R.color.transparent), null, 0.2f)
        mBodyBinding?.qrCode?.setImageBitmap(bitmap)
        mBodyBinding?.infoBg?.visibility = View.GONE
        mBodyBinding?.refreshCode?.visibility = View.GONE
        // Hides the refresh overlay and restarts the three-second poll cycle for the new code.
        scheduleNextPoll()
        EventBus.getDefault().post(QrCodeEvent(33))
    }

    internal fun handleAuthInfo(userInfo: UserInfoModel?) {
        handler.removeCallbacksAndMessages(null)
        // Only id -1000 shows the refresh controls and moves focus to the button. Other results
        // change no views.
        if (userInfo?.id == -1000) {
            mBodyBinding?.infoBg?.visibility = View.VISIBLE
            mBodyBinding?.refreshCode?.visibility = View.VISIBLE
            mBodyBinding?.refreshCode?.requestFocus()
        }
    }

    private fun disableFocus(view: View?) {
        view?.isFocusable = false
        view?.isClickable = false
        view?.isFocusableInTouchMode = false
    }

    private fun scheduleNextPoll() {
        // Clearing first keeps at most one poll pending when showQrCode, visibleToUser and the
        // runnable each schedule one.
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed(refreshRunnable, 3000)
    }

    override fun visibleToUser() {
        super.visibleToUser()
        scheduleNextPoll()
    }

    override fun invisibleToUser() {
        super.invisibleToUser()
        handler.removeCallbacksAndMessages(null)
    }

    override fun onDestroy() {
        mViewModel.invalidKey()
        super.onDestroy()
    }
}
