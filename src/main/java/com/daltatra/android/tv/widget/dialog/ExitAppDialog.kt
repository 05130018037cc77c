/*
 * Asks whether to leave the app. The leave button dismisses the dialog and then calls the
 * registered callback, while the go-on button only dismisses it. The dialog opens with focus on
 * the leave button.
 */
package com.daltatra.android.tv.widget.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View

import com.daltatra.android.tv.databinding.LayoutExitAppDialogBinding

import tv.ifvod.classic.R

class ExitAppDialog(context: Context) : Dialog(context, R.style.history_dialog_style) {

    interface ExitAppCallback {

        fun onLeave()
    }

    private var callback: ExitAppCallback? = null

    private fun onLeaveClick(view: View) {
        this.dismiss()
        callback?.onLeave()
    }

    private fun onGoOnClick(view: View) {
        this.dismiss()
    }

    /**
     * Returns this so the call can be chained after the constructor; with no callback set, leaving
     * only dismisses.
     */
    fun setCallback(onClickCallback: ExitAppCallback): ExitAppDialog {
        callback = onClickCallback
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = LayoutExitAppDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window!!.setDimAmount(0.9f)
        binding.dialogLeave.setOnClickListener { onLeaveClick(it) }
        binding.dialogGoOn.setOnClickListener { onGoOnClick(it) }
        binding.dialogLeave.requestFocus()
    }
}
