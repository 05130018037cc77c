/*
 * Shows a confirm/cancel prompt whose message comes from the constructor and whose button labels
 * can be replaced by string resources. The setters only store values and onCreate reads them, so
 * setListener and the text setters must be called before the dialog is first shown. Either button
 * notifies the listener first, then dismisses.
 */
package com.daltatra.android.tv.widget.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.Window

import com.brilerex.android.tv.databinding.LayoutEnsureCancelTipsDialogBinding

import tv.ifvod.classic.R

class EnsureCancelDialog(context: Context, private val tips: String) :
    Dialog(context, R.style.history_dialog_style) {

    interface EnsureCancelCallback {
        fun onSure()
        fun onCancel()
    }

    private var listener: EnsureCancelCallback? = null
    private var sureVisibility = View.VISIBLE
    /**
     * -1 means keep the layout's default label, because onCreate applies only ids greater than
     * zero.
     */
    private var ensureTextRes = -1
    private var cancelVisibility = View.VISIBLE
    private var cancelTextRes = -1

    private fun onSureClick(view: View) {
        listener?.onSure()
        this.dismiss()
    }

    private fun onCancelClick(view: View) {
        listener?.onCancel()
        this.dismiss()
    }

    fun setCancelTextRes(resId: Int) {
        cancelTextRes = resId
    }

    fun setEnsureTextRes(resId: Int) {
        ensureTextRes = resId
    }

    fun setListener(listener: EnsureCancelCallback) {
        this.listener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = LayoutEnsureCancelTipsDialogBinding.inflate(layoutInflater)
        // Must come before setContentView, because window features cannot be requested once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(binding.root)
        binding.dialogSure.requestFocus()
        // An empty tips string leaves the layout's own text in place.
        if (tips.isNotEmpty()) {
            binding.tvTips.text = tips
        }
        if (ensureTextRes > 0) {
            binding.ensureText.setText(ensureTextRes)
        }
        if (cancelTextRes > 0) {
            binding.cancelText.setText(cancelTextRes)
        }
        binding.dialogSure.visibility = sureVisibility
        binding.dialogSure.setOnClickListener { onSureClick(it) }
        binding.dialogCancel.visibility = cancelVisibility
        binding.dialogCancel.setOnClickListener { onCancelClick(it) }
    }
}
