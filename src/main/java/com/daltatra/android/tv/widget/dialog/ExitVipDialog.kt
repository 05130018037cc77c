/*
 * A two-button leave/stay dialog. The leave button dismisses and then calls the registered
 * callback, while the go-on button only dismisses. Unlike ExitAppDialog, focus starts on go-on, so
 * an immediate center press keeps the user where they are.
 */
package com.daltatra.android.tv.widget.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View

import com.daltatra.android.tv.databinding.LayoutExitVipDialogBinding

import tv.ifvod.classic.R

class ExitVipDialog(context: Context) : Dialog(context, R.style.history_dialog_style) {

    interface ExitVipCallback{

        fun onLeave()

    }

    private var callback : ExitVipCallback ?= null

    private fun onLeaveClick(view: View) {
        this.dismiss()
        callback?.onLeave()
    }

    private fun onGoOnClick(view: View) {
        this.dismiss()
    }

    /**
     * Returns this for chaining; without a callback, leaving only closes the dialog.
     */
    fun setCallback(onClickCallback: ExitVipCallback): ExitVipDialog {
        callback = onClickCallback
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = LayoutExitVipDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window!!.setDimAmount(0.9f)
        binding.dialogGoOn.requestFocus()
        binding.dialogLeave.setOnClickListener { onLeaveClick(it) }
        binding.dialogGoOn.setOnClickListener { onGoOnClick(it) }
    }
}
