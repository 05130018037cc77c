/*
 * Carries one page command from a view model to its observer: an action code from the companion
 * constants, plus an optional message, loading style, cancel flag and retry listener.
 */
package com.base.library.base.viewmodel

import android.view.View

class BaseAction(var action: Int = DEFAULT) {

    companion object {
        const val DEFAULT = -1
        const val ACTION_SHOW_LOADING = 1000
        const val ACTION_DISMISS_LOADING = 1001
        const val ACTION_SHOW_TOAST = 1002
        const val ACTION_FINISH = 1003
        const val ACTION_FINISH_RESULT_OK = 1004
        const val ACTION_SHOW_FAILED = 1005
        const val ACTION_SHOW_EMPTY = 1006
    }

    /**
     * 实体类
     */

    var message: String? = null
    var loadingType: LoadingType = LoadingType.TYPE_DIALOG
    var cancelable = true

    var listener: View.OnClickListener? = null

    enum class LoadingType {
        TYPE_DIALOG, TYPE_PAGE
    }
}
