/*
 * Hides the bottom controls and ignores seeks while the stream is live.
 */
package com.brilerex.android.tv.video.cover

import android.content.Context
import android.view.View

class LiveControllerCover(context: Context) : ControllerCover(context) {
    override fun setControllerVisible(visible: Int) {
        // The parent runs first, so the live hide overrides its visibility.
        super.setControllerVisible(visible)
        if (isLive) {
            mControllerBinding?.bottomControl?.visibility = View.GONE
        }
    }

    override fun seekProgress(percent: Float) {
        if (isLive) {
            return
        }
        super.seekProgress(percent)
    }
}
