/*
 * Turns numeric result codes into user-facing error text, using string resources for the listed
 * codes and the caller's message otherwise.
 */
package com.base.library.net.common

import androidx.annotation.StringRes
import com.base.library.R
import com.blankj.utilcode.util.StringUtils

object ErrorCode {
    const val SUCCESS = 200
    const val TOKEN_EXPIRED = 201
    const val ACCOUNT_FROZEN = 301
    const val REQUEST_FAILED = -1
    const val INVALID_LOGIN_STATUS = 1000

    private fun getString(@StringRes id: Int): String {
        return StringUtils.getString(id)
    }

    /**
     * For REQUEST_FAILED the code and message are appended, so a null message prints as "null";
     * other unlisted codes with a null message get the unknown-error string.
     */
    fun getErrorMessage(code: Int, message: String?): String {
        return when (code) {
            REQUEST_FAILED -> getString(R.string.request_error) + code + ",Error Message:" + message
            ACCOUNT_FROZEN -> getString(R.string.frozen_status)
            INVALID_LOGIN_STATUS -> getString(R.string.invalid_status)
            else -> message
        } ?: getString(R.string.unknown_error)
    }
}
