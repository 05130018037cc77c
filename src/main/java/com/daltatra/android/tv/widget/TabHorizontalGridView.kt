/*
 * A tab-row grid that intercepts two key-downs. Down is swallowed while the attached
 * PlaybackStateProvider reports playing. Back, when the selection is not MainActivity.defaultTab,
 * makes the row visible and smoothly selects that tab, consuming the key. Every other key, and
 * back on the default tab, goes to BaseHorizontalGridView.
 */
package com.daltatra.android.tv.widget

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import com.daltatra.android.tv.activity.ui.MainActivity
import com.daltatra.android.tv.imp.PlaybackStateProvider

/**
 * A null context throws here.
 */
class TabHorizontalGridView @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null,defStyleAttr: Int = 0) : BaseHorizontalGridView(context!!, attrs ,defStyleAttr) {
    /**
     * While this is null, down is never blocked.
     */
    var onFocusDown: PlaybackStateProvider? = null

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        when (event.action) {
            KeyEvent.ACTION_DOWN -> {
                when(event.keyCode){
                    KeyEvent.KEYCODE_DPAD_DOWN -> {
                        onFocusDown?.let {
                            if (it.isPlaying) {
                                return true
                            }
                        }
                    }
                    KeyEvent.KEYCODE_BACK -> {
                        if (selectedPosition != (MainActivity.defaultTab)) {
                            if (visibility != VISIBLE) {
                                visibility = VISIBLE
                            }
                            setSelectedPositionSmooth(MainActivity.defaultTab)
                            return true
                        }
                    }
                }
            }
        }
        return super.dispatchKeyEvent(event)
    }
}
