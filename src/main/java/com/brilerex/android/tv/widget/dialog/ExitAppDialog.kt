/*
 * Asks the user to confirm leaving the app over a 0.9 dim. Leave closes the dialog and then calls
 * the registered leave callback. Go-on only closes it. Focus starts on leave, so an immediate OK
 * press takes the leave path.
 */
package com.brilerex.android.tv.widget.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import com.brilerex.android.tv.R
import com.brilerex.android.tv.databinding.LayoutExitAppDialogBinding

class ExitAppDialog(context: Context) : Dialog(context, R.style.history_dialog_style) {
    private var mOnClickCallback: OnClickCallback? = null

    interface OnClickCallback {
        fun onLeaveCallBack()
        fun onGoOnCallBack()
    }

    /**
     * Returns the dialog itself so the callback can be set in the same chain that calls show().
     */
    fun setOnClickCallback(onClickCallback: OnClickCallback):ExitAppDialog {
        mOnClickCallback = onClickCallback
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = LayoutExitAppDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window!!.setDimAmount(0.9f)
        binding.dialogLeave.setOnClickListener {
            dismiss()
            mOnClickCallback?.onLeaveCallBack()
        }
        binding.dialogGoOn.setOnClickListener {
            dismiss()
        }
        binding.dialogLeave.requestFocus()
    }
}
