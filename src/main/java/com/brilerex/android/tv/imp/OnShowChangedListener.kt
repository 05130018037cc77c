/*
 * Visibility-change callback; callers that omit requestFocus pass false, and implementers inherit
 * that default.
 */
package com.brilerex.android.tv.imp

interface OnShowChangedListener {
    fun onShowChanged(isShow: Boolean, requestFocus: Boolean = false)
}
