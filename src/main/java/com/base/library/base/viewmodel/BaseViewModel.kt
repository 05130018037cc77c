/*
 * Turns each page command into a new BaseAction posted on the baseAction LiveData, so the screen
 * that observes it does the actual UI work. Every showLoading overload ends in the three-argument
 * form, and the overloads that take a resource resolve it to text through StringUtils first.
 */
package com.base.library.base.viewmodel

import android.os.Looper
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.base.library.base.interfaces.IPageController
import com.blankj.utilcode.util.StringUtils

/**
 * IPageController 相当于action
 */
@Suppress("UNCHECKED_CAST", "UNUSED")
open class BaseViewModel : ViewModel(), IPageController {

    /**
     * Set through value, which LiveData allows only on the main thread. An observer that is not
     * active receives only the latest action, so several commands issued in quick succession can
     * collapse into one.
     */
    val baseAction: MutableLiveData<BaseAction> = MutableLiveData()

    override fun showLoading(loadingType: BaseAction.LoadingType, message: String?, cancelable: Boolean) {
        baseAction.value = BaseAction(BaseAction.ACTION_SHOW_LOADING).apply {
            this.cancelable = cancelable
            this.message = message
            this.loadingType = loadingType
        }
    }

    override fun showToast(str: String) {
        baseAction.value = BaseAction(BaseAction.ACTION_SHOW_TOAST).apply {
            this.message = str
        }
    }

    override fun showToast(resId: Int) {
        val string = StringUtils.getString(resId)
        showToast(string)
    }

    override fun showFailed(listener: View.OnClickListener?) {
        baseAction.value = BaseAction(BaseAction.ACTION_SHOW_FAILED).apply {
            this.listener = listener
        }
    }

    override fun showEmpty() {
        baseAction.value = BaseAction(BaseAction.ACTION_SHOW_EMPTY)
    }

    override fun dismissLoading() {
        baseAction.value = BaseAction(BaseAction.ACTION_DISMISS_LOADING)
    }

    /**
     * True when the calling thread's looper is the main looper; a thread with no looper yields
     * false.
     */
    fun isMainThread(): Boolean = Looper.getMainLooper() == Looper.myLooper()

    override fun showPageLoading(message: String?) {
        showLoading(BaseAction.LoadingType.TYPE_PAGE, message)
    }

    override fun finish() {
        baseAction.value = BaseAction(BaseAction.ACTION_FINISH)
    }

    override fun finishWithResultOk() {
        baseAction.value = BaseAction(BaseAction.ACTION_FINISH_RESULT_OK)
    }

    /**
     * Passes a null message and leaves cancelable true by going through the two-argument overload.
     */
    override fun showLoading(loadingType: BaseAction.LoadingType) {
        showLoading(loadingType, null)
    }

    override fun showLoading(loadingType: BaseAction.LoadingType, messageRes: Int, cancelable: Boolean) {
        val message = StringUtils.getString(messageRes)
        showLoading(loadingType, message, cancelable)
    }

    override fun showLoading(loadingType: BaseAction.LoadingType, message: String?) {
        showLoading(loadingType, message, true)
    }

    /**
     * Resolves the resource inside the three-argument resource overload, with cancelable set to
     * true.
     */
    override fun showLoading(loadingType: BaseAction.LoadingType, messageRes: Int) {
        showLoading(loadingType, messageRes, true)
    }
}
