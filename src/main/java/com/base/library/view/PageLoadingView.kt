/*
 * Overlay that shows one of three states over page content: a progress spinner, an empty notice,
 * or a failure notice with a retry button. It starts hidden and consumes every touch while shown,
 * so views underneath cannot be tapped. Callers later tell empty from failed by comparing the
 * large tip text with the matching string resources.
 */
package com.base.library.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.base.library.R
import com.base.library.databinding.LayoutLoadingStatusBinding
import com.blankj.utilcode.util.StringUtils

class PageLoadingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    var mViewBinding: LayoutLoadingStatusBinding

    init {
        mViewBinding =
            LayoutLoadingStatusBinding.inflate(LayoutInflater.from(context), this, true)
        setOnTouchListener { _, _ -> true }
        visibility = View.GONE
    }

    fun showProgress() {
        visibility = View.VISIBLE
        mViewBinding.stateGroup.visibility = View.GONE
        mViewBinding.progressLoading.visibility = View.VISIBLE
    }

    fun dismissProgress() {
        visibility = View.GONE
        mViewBinding.stateGroup.visibility = View.GONE
        mViewBinding.progressLoading.visibility = View.GONE
    }

    fun isEmptyShow(): Boolean {
        // Compares the shown text with the string resolved now, so it matches only text that
        // showEmpty set from the same resource.
        return visibility == View.VISIBLE && mViewBinding.largeTip.text == StringUtils.getString(R.string.no_data)
    }

    fun isFailedShow(): Boolean {
        return visibility == View.VISIBLE && mViewBinding.largeTip.text == StringUtils.getString(R.string.get_data_failed)
    }

    fun showEmpty() {
        visibility = View.VISIBLE
        mViewBinding.stateGroup.visibility = View.VISIBLE
        mViewBinding.progressLoading.visibility = View.GONE
        // The empty state has no retry, so the button that showFailed may have shown is hidden
        // again.
        mViewBinding.refreshButton.visibility = View.GONE
        mViewBinding.imageState.setImageResource(R.mipmap.icon_empty)
        mViewBinding.largeTip.setText(R.string.no_data)
        mViewBinding.littleTip.text = ""
    }

    fun showFailed(listener: OnClickListener?) {
        visibility = View.VISIBLE
        mViewBinding.stateGroup.visibility = View.VISIBLE
        mViewBinding.progressLoading.visibility = View.GONE
        mViewBinding.imageState.setImageResource(R.mipmap.image_error)
        mViewBinding.largeTip.setText(R.string.get_data_failed)
        mViewBinding.littleTip.setText(R.string.get_data_failed_tip)
        mViewBinding.refreshButton.visibility = View.VISIBLE
        // The overlay is hidden before the listener runs, so the listener can call showProgress
        // again without it being undone; a null listener just hides it.
        mViewBinding.refreshButton.setOnClickListener {
            this@PageLoadingView.hide()
            listener?.onClick(it)
        }
        mViewBinding.refreshButton.requestFocus()
    }

    /**
     * Unlike dismissProgress, this leaves the spinner and state group as they were, so making the
     * view visible again shows the last state.
     */
    fun hide() {
        visibility = View.GONE
    }
}
