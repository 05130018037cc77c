/*
 * Provides a generic base for activities that inflate a view binding, create a view model, and
 * turn the model's action stream into loading dialogs, toasts, finish calls and page states.
 * onCreate sets a transparent window background and registers the activity in a shared list. It
 * then builds the binding, sets the content and creates the view model, and only after that wires
 * the observers and calls setUpPage. Key presses go to visible base fragments before the default
 * handling, and a pause flag tracks the resume state.
 */
package com.base.library.base.activity

import android.app.Activity
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding
import com.base.library.R
import com.base.library.base.dialog.LoadingDialog
import com.base.library.base.fragment.BaseFragment
import com.base.library.base.interfaces.IPageLoadingController
import com.base.library.base.interfaces.IViewModelBinding
import com.base.library.base.viewmodel.BaseAction
import com.base.library.base.viewmodel.BaseViewModel
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.AppUtils

/**
 * 描述：基础Activity
 */
abstract class BaseActivity<V : BaseViewModel, VB : ViewBinding> : FragmentActivity(),
    IPageLoadingController {
    /**
     * Assigned only when a binding was produced; if both binding lookups return null, this stays
     * uninitialized and any access throws.
     */
    protected lateinit var mViewModel: V
    protected lateinit var mViewBinding: VB
    private var mPaused = false

    override fun onCreate(savedInstanceState: Bundle?) {
        window.setBackgroundDrawableResource(R.color.transparent)
        super.onCreate(savedInstanceState)
        // Added here and removed in onDestroy, so the list holds every created activity that has
        // not yet been destroyed.
        activityList.add(this)
        var binding: VB? = IViewModelBinding.createBaseBinding(
            javaClass,
            layoutInflater
        )
        // By default getBinding repeats the same createBaseBinding call, so this fallback changes
        // the outcome only when a subclass overrides it.
        if (binding == null) binding = getBinding()
        binding?.let {
            mViewBinding = it
        }
        binding?.run {
            setContentView(root)
            mViewModel = IViewModelBinding.createViewModel(
                this@BaseActivity,
                this@BaseActivity.javaClass
            )
            // The action observer and data observers are registered before setUpPage, so setup
            // code runs with them already in place.
            initBaseViewModelEvent()
            initDataObserver()
            setUpPage()
        }
    }

    open fun getBinding(): VB? {
        return IViewModelBinding.createBaseBinding(
            javaClass,
            layoutInflater
        )
    }


    override fun onDestroy() {
        super.onDestroy()
        // Closes any loading dialog and page loading before the activity leaves the shared list.
        dismissLoading()
        activityList.remove(this)
    }

    private fun initBaseViewModelEvent() {
        // Action codes not matched below are ignored.
        mViewModel.baseAction.observe(
            this,
            { action ->
                when (action.action) {
                    // show loading
                    BaseAction.ACTION_SHOW_LOADING -> {
                        showLoading(action)
                    }
                    // dismiss loading
                    BaseAction.ACTION_DISMISS_LOADING -> {
                        dismissLoading()
                    }
                    // show toast
                    BaseAction.ACTION_SHOW_TOAST -> {
                        showToast(action.message)
                    }
                    // finish
                    BaseAction.ACTION_FINISH -> {
                        finishThis()
                    }
                    // finish with RESULT_OK
                    BaseAction.ACTION_FINISH_RESULT_OK -> {
                        finishWithResultOk()
                    }
                    // show failed page
                    BaseAction.ACTION_SHOW_FAILED -> {
                        showFailed(action.listener)
                    }
                    // show empty page
                    BaseAction.ACTION_SHOW_EMPTY -> {
                        showEmpty()
                    }
                }
            }
        )
    }

    /**
     * isDestroyed only turns true once destruction has begun; subclasses may add further
     * conditions.
     */
    open fun isSafe(): Boolean {
        return !isDestroyed
    }

    private fun showLoading(action: BaseAction) {
        if (isSafe()) {
            // TYPE_PAGE goes to the in-page hook, which is empty here; any other type shows the
            // dialog using the action's cancelable flag.
            if (action.loadingType == BaseAction.LoadingType.TYPE_PAGE) {
                showPageLoading(action.message)
            } else {
                showLoading(action.message, action.cancelable)
            }
        }
    }

    open fun initDataObserver() {

    }

    override fun showPageLoading(message: String?) {}
    fun showToast(message: String?) {
        // A null or empty message produces no toast.
        if (!message.isNullOrEmpty()) ToastUtils.showLong(message)
    }

    fun showLoading(message: String?, cancelable: Boolean = true) {
        if (isSafe()) {
            LoadingDialog.showLoading(this, message, cancelable)
        }
    }

    override fun dismissPageLoading() {}

    /**
     * Both the dialog and the page loading are closed together, whichever of them was shown.
     */
    fun dismissLoading() {
        LoadingDialog.dismissLoading()
        dismissPageLoading()
    }

    private fun finishThis() {
        finish()
    }

    private fun finishWithResultOk() {
        // The result is set before finishing so the caller receives RESULT_OK.
        setResult(Activity.RESULT_OK)
        finishThis()
    }

    abstract fun setUpPage()

    override fun showFailed(listener: View.OnClickListener?) {}

    override fun showEmpty() {}

    override fun finish() {
        // Exceptions from finish are printed and swallowed, so a failed finish leaves the activity
        // open without a crash.
        try {
            super.finish()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_POWER
            || keyCode == KeyEvent.KEYCODE_TV_POWER
        ) {
            AppUtils.exitApp()
            return true
        } else {
            // Fragments are checked in the fragment manager's order, and only visible
            // BaseFragments are asked. The first one returning true consumes the key, and later
            // fragments are skipped. If none consumes it, the key falls through to the default
            // handling.
            supportFragmentManager.fragments
                .takeIf { it.isNotEmpty() }
                ?.let {
                    for (element in it) {
                        if (element is BaseFragment<*, *> && element.mIsFragmentVisible) {
                            val result = element.onKeyEvent(keyCode, event)
                            if (result) {
                                return result
                            }
                        }
                    }
                }

        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onPause() {
        super.onPause()
        // The flag is true between onPause and the next onResume, and false before the first
        // pause.
        mPaused = true
    }

    override fun onResume() {
        super.onResume()
        mPaused = false
    }

    fun isPaused(): Boolean {
        return mPaused
    }

    companion object {
        /**
         * This shared, unsynchronized list holds strong references to the activities until each
         * one's onDestroy runs.
         */
        @JvmField
        var activityList: MutableList<Activity> = ArrayList()
    }
}
