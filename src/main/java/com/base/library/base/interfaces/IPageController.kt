/*
 * Declares the page commands a screen or view model can issue: a loading indicator shown as a
 * dialog or as the whole page, toasts, failed and empty states, and closing the page with or
 * without an OK result.
 */
package com.base.library.base.interfaces

import android.view.View
import androidx.annotation.StringRes
import com.base.library.base.viewmodel.BaseAction

interface IPageController {

    fun showLoading(loadingType: BaseAction.LoadingType = BaseAction.LoadingType.TYPE_DIALOG)

    fun showLoading(
        loadingType: BaseAction.LoadingType = BaseAction.LoadingType.TYPE_DIALOG,
        @StringRes messageRes: Int
    )

    /**
     * The overloads differ only in where the message comes from (a string resource or plain text)
     * and in whether the cancelable flag is passed; the default values declared here are the ones
     * every override uses.
     */
    fun showLoading(loadingType: BaseAction.LoadingType = BaseAction.LoadingType.TYPE_DIALOG, @StringRes messageRes: Int, cancelable: Boolean = true)

    fun showLoading(
        loadingType: BaseAction.LoadingType = BaseAction.LoadingType.TYPE_DIALOG,
        message: String? = null
    )

    fun showLoading(loadingType: BaseAction.LoadingType = BaseAction.LoadingType.TYPE_DIALOG, message: String? = null, cancelable: Boolean = true)

    fun showToast(str: String)

    fun showToast(@StringRes resId: Int)

    fun showFailed(listener: View.OnClickListener?)

    fun showEmpty()

    fun dismissLoading()

    fun showPageLoading(message: String? = null)

    fun finish()

    fun finishWithResultOk()
}
