package com.brilerex.android.tv.imp

import android.graphics.drawable.StateListDrawable

/**
 * Single callback delivering a finished StateListDrawable once loading completes, to its
 * implementer.
 */
interface OnDrawableLoadFinish {
    fun onLoadFinish(drawable: StateListDrawable)
}
