/*
 * A vertical grid that hands focus back to a tab view given through setTabView. Up on row 0
 * focuses that view. Back always shows and focuses it, then scrolls the grid back by
 * mScrolledPosition. Both keys are consumed even when no tab view is set.
 */
package com.daltatra.android.tv.widget

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View

class VideoVerticalGridView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null, defStyle: Int = 0
) : BaseVerticalGridView(context!!, attrs, defStyle) {
    private var tabView: View? = null

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        when (event.action) {
            KeyEvent.ACTION_DOWN -> {
                when (event.keyCode) {
                    KeyEvent.KEYCODE_DPAD_UP -> {
                        // Up on any other row goes to the base grid's normal handling.
                        if (selectedPosition == 0) {
                            tabView?.requestFocus()
                            return true
                        }
                    }

                    KeyEvent.KEYCODE_BACK -> {
                        returnToTab()
                        return true
                    }
                }
            }
        }
        return super.dispatchKeyEvent(event)
    }

    fun setTabView(tabView: View?) {
        this.tabView = tabView
    }

    private fun returnToTab() {
        tabView?.apply {
            visibility = VISIBLE
            requestFocus()
        }
        // Scrolls by the negated offset, then zeroes it. Example: 900 scrolled gives scrollBy(0,
        // -900).
        scrollBy(0, -mScrolledPosition)
        mScrolledPosition = 0
    }
}
