/*
 * Uses the same two-button confirm layout and dim as the app-exit dialog, with its own binding.
 * Leave closes the dialog and then calls the leave callback. Go-on only closes it, and focus
 * starts there, so an immediate OK press just closes the dialog.
 */
package com.brilerex.android.tv.widget.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import com.brilerex.android.tv.R
import com.brilerex.android.tv.databinding.LayoutExitVipDialogBinding

class ExitVipDialog(context: Context) : Dialog(context, R.style.history_dialog_style) {
    private var mOnClickCallback: OnClickCallback? = null

    interface OnClickCallback {
        fun onLeaveCallBack()
        fun onGoOnCallBack()
    }

    fun setOnClickCallback(onClickCallback: OnClickCallback): ExitVipDialog {
        mOnClickCallback = onClickCallback
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = LayoutExitVipDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window!!.setDimAmount(0.9f)
        binding.dialogGoOn.requestFocus()
        binding.dialogLeave.setOnClickListener {
            dismiss()
            // The callback is optional; if none was set, leave only closes the dialog.
            mOnClickCallback?.onLeaveCallBack()
        }
        binding.dialogGoOn.setOnClickListener {
            dismiss()
        }
    }
}
