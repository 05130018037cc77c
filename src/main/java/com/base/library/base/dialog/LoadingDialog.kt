/*
 * Shows one shared loading dialog with an optional message. The companion keeps the current
 * instance, so showLoading first closes any open dialog before creating and showing a new one.
 * Because dismiss clears that shared reference, isShow becomes false once the dialog is closed by
 * any path that goes through dismiss.
 */
package com.base.library.base.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import com.base.library.R
import com.base.library.databinding.LayoutLoadingDialogBinding

class LoadingDialog(context: Context, var message: String?, var cancelAble: Boolean): Dialog(context, R.style.dialog_style) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The transparent background and a dimAmount of 0 leave the screen behind the loading view
        // unshaded.
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        val attributes = window?.attributes
        attributes?.dimAmount = 0f
        window?.attributes = attributes
        val binding = LayoutLoadingDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setCancelable(cancelAble)
        // Touching outside never closes the dialog; only back can, and only when cancelAble is
        // true.
        setCanceledOnTouchOutside(false)

        // A null or empty message hides the text view, so only the indicator shows.
        if (message.isNullOrEmpty()) {
            binding.loadingText.visibility = View.GONE
        } else {
            binding.loadingText.text = message
        }
    }

    override fun dismiss() {
        super.dismiss()
        dialog = null
    }

    companion object {
        var dialog: LoadingDialog? = null

        fun dismissLoading() {
            if (isShow()) {
                dialog?.dismiss()
            }
        }

        fun showLoading(context: Context, message: String?, cancelAble: Boolean) {
            // Closing the old dialog first keeps at most one loading dialog on screen.
            dismissLoading()
            dialog = LoadingDialog(context, message, cancelAble)
            dialog?.show()
        }

        fun isShow(): Boolean {
            return dialog != null && dialog!!.isShowing
        }
    }
}
