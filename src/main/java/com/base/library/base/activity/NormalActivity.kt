/*
 * Builds a screen from a fixed layout holding a header bar and a body container, then inflates a
 * body binding chosen for the concrete subclass into that container. setUpPage must run before any
 * loading-state method, because it creates the lateinit loading view those methods use. The header
 * setters write straight into the shared mViewBinding header views. Loading, failure and empty
 * states all go through one PageLoadingView added after the body.
 */
package com.base.library.base.activity

import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.viewbinding.ViewBinding
import com.base.library.base.interfaces.IViewModelBinding
import com.base.library.base.viewmodel.BaseViewModel
import com.base.library.databinding.ActivityNormalBinding
import com.base.library.view.PageLoadingView
import com.blankj.utilcode.util.ColorUtils

/**
 * 描述：包含Header布局Activity
 */
abstract class NormalActivity<V : BaseViewModel, BB : ViewBinding> :
    BaseActivity<V, ActivityNormalBinding>() {
    /**
     * Assigned only in setUpPage; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mPageLoading: PageLoadingView

    /**
     * If createBodyBinding yields null, this stays null and only the loading view is added to the
     * container.
     */
    var mBodyBinding: BB? = null

    /**
     * Also makes the right text visible, so no separate setRightTextVisible call is needed.
     */
    fun setRightText(@StringRes resId: Int) {
        mViewBinding.header.rightText.setText(resId)
        mViewBinding.header.rightText.visibility = View.VISIBLE
    }

    fun setRightImageVisible(visibility: Int) {
        mViewBinding.header.rightImage.visibility = visibility
    }

    fun setRightImage(@DrawableRes resId: Int) {
        mViewBinding.header.rightImage.setImageResource(resId)
        mViewBinding.header.rightImage.visibility = View.VISIBLE
    }

    override fun setTitle(titleId: Int) {
        mViewBinding.header.headerTitle.setText(titleId)
    }

    override fun setTitle(title: CharSequence?) {
        mViewBinding.header.headerTitle.text = title
    }

    fun setRightTextColor(@ColorRes colorRes: Int) {
        mViewBinding.header.rightText.setTextColor(ColorUtils.getColor(colorRes))
    }

    fun setRightTextVisible(visibility: Int) {
        mViewBinding.header.rightText.visibility = visibility
    }

    fun onBack(view: View) {
        onBackPressed()
    }

    /**
     * Does nothing unless a subclass overrides it.
     */
    open fun onRightClick(view: View) {

    }


    override fun setUpPage() {
        mBodyBinding = IViewModelBinding.createBodyBinding(
            javaClass,
            layoutInflater
        )

        mBodyBinding?.let {
            mViewBinding.bodyContainer.addView(it.root)
        }
        mPageLoading = PageLoadingView(this)
        mViewBinding.bodyContainer.addView(mPageLoading)
    }

    /**
     * The message is not shown; only the progress state appears.
     */
    override fun showPageLoading(message: String?) {
        mPageLoading.showProgress()
    }

    override fun dismissPageLoading() {
        mPageLoading.dismissProgress()
    }

    override fun showFailed(listener: View.OnClickListener?) {
        mPageLoading.showFailed(listener)
    }

    override fun showEmpty() {
        mPageLoading.showEmpty()
    }
}
