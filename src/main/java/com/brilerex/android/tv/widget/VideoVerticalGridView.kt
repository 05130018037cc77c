/*
 * A vertical grid that hands focus to a registered tab view when Up is pressed on position 0. It
 * consumes every Back key-down and uses it to show and focus that tab view and scroll back by
 * mScrolledPosition.
 */
package com.brilerex.android.tv.widget

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View

class VideoVerticalGridView @JvmOverloads constructor(ctx: Context, attrs: AttributeSet? = null,
                                                      defStyleAttr: Int = 0) : BaseVerticalGridView(ctx, attrs, defStyleAttr) {

    private var mTabView: View? = null

    fun setTabView(tabView: View?) {
        mTabView = tabView
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN) {
            when (event.keyCode) {
                KeyEvent.KEYCODE_DPAD_UP -> {
                    // At any other position, Up moves within the grid through the default
                    // handling.
                    if (selectedPosition == 0) {
                        mTabView?.requestFocus()
                        return true
                    }
                }
                KeyEvent.KEYCODE_BACK -> {
                    backToTop()
                    return true
                }
            }
        }

        return super.dispatchKeyEvent(event)
    }

    private fun backToTop() {
        mTabView?.apply {
            visibility = View.VISIBLE
            requestFocus()
        }

        // Scrolls up by the recorded offset, so 800 scrolls up by 800 pixels. The offset is then
        // zeroed so a second Back does not scroll up by the same amount again.
        scrollBy(0, -mScrolledPosition)
        mScrolledPosition = 0
    }
}
