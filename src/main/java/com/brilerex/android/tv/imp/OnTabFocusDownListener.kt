package com.brilerex.android.tv.imp

/**
 * Single callback for a downward focus move that returns a Boolean to its caller.
 */
interface OnTabFocusDownListener {
    fun onFocusDown(): Boolean
}
