/*
 * Shows a tip message with confirm and cancel buttons whose labels and visibility the caller can
 * change. The setters only store values, and onCreate reads them once, so they must be called
 * before the dialog is first shown. Each button calls its callback, if one is set, and then
 * dismisses.
 */
package com.brilerex.android.tv.widget.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import com.brilerex.android.tv.R
import com.brilerex.android.tv.databinding.LayoutEnsureCancelTipsDialogBinding

class TipsDialog(context: Context, private val tips: String) :
    Dialog(context, R.style.history_dialog_style) {
    private var listener: OnClickCallback? = null

    interface OnClickCallback {
        fun onEnsureCallBack()
        fun onCancelCallBack()
    }

    fun setOnClickCallBack(l: OnClickCallback) {
        listener = l
    }

    private var mEnsureVisibility = View.VISIBLE
    private var mCancelVisibility = View.VISIBLE
    /**
     * -1 means keep the layout's own label; onCreate applies only resource ids above zero.
     */
    private var mEnsureRes = -1
    private var mCancelRes = -1
    fun setEnsureText(resId: Int) {
        mEnsureRes = resId
    }

    /**
     * Takes a View visibility constant such as View.GONE, applied to the whole confirm button.
     */
    fun setEnsureVisibility(visibility: Int) {
        mEnsureVisibility = visibility
    }

    fun setCancelText(resId: Int) {
        mCancelRes = resId
    }

    fun setCancelVisibility(visibility: Int) {
        mCancelVisibility = visibility
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = LayoutEnsureCancelTipsDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.dialogSure.requestFocus()
        // An empty string leaves the layout's default tip text in place.
        if (tips.isNotEmpty()) {
            binding.tvTips.text = tips
        }
        if (mEnsureRes > 0) {
            binding.ensureText.setText(mEnsureRes)
        }
        if (mCancelRes > 0) {
            binding.cancelText.setText(mCancelRes)
        }
        binding.dialogSure.visibility = mEnsureVisibility
        binding.dialogSure.setOnClickListener {
            listener?.onEnsureCallBack()
            dismiss()
        }
        binding.dialogCancel.visibility = mCancelVisibility
        binding.dialogCancel.setOnClickListener {
            listener?.onCancelCallBack()
            dismiss()
        }
    }
}
