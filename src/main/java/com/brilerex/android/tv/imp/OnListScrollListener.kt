package com.brilerex.android.tv.imp

/**
 * Two scroll callbacks for lists: one gets an integer state, the other two integer offsets.
 */
interface OnListScrollListener {
    fun onScrollStateChanged(state: Int)

    fun onScroll(dx: Int, dy: Int)
}
