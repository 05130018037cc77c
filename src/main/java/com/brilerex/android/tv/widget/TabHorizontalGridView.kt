/*
 * A tab row that first offers D-pad down to an optional OnTabFocusDownListener, which can consume
 * the press. On Back, unless the selection is already at MainActivity.TAB_DEFAULT_POSITION, it
 * makes itself visible and smoothly selects that position.
 */
package com.brilerex.android.tv.widget

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import com.brilerex.android.tv.activity.ui.MainActivity
import com.brilerex.android.tv.imp.OnTabFocusDownListener

class TabHorizontalGridView @JvmOverloads constructor(ctx: Context, attrs: AttributeSet? = null,
                                                      defStyleAttr: Int = 0) : BaseHorizontalGridView(ctx, attrs, defStyleAttr) {

    var onFocusDown: OnTabFocusDownListener? = null

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if(event.action == KeyEvent.ACTION_DOWN) {
            when(event.keyCode) {
                KeyEvent.KEYCODE_DPAD_DOWN -> {
                    // The == true check covers both a missing listener and a false result; in
                    // either case the press goes to the default grid handling.
                    if(onFocusDown?.onFocusDown() == true) {
                        return true
                    }
                }
                KeyEvent.KEYCODE_BACK -> {
                    // Back pressed while already at the default tab is not consumed here, so it
                    // reaches the default handling.
                    if(selectedPosition != MainActivity.TAB_DEFAULT_POSITION) {
                        if(visibility != View.VISIBLE) {
                            visibility = View.VISIBLE
                        }
                        setSelectedPositionSmooth(MainActivity.TAB_DEFAULT_POSITION)
                        return true
                    }
                }
            }
        }
        return super.dispatchKeyEvent(event)
    }
}
