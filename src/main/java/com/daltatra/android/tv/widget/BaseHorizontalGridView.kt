/*
 * Adds edge feedback to a horizontal leanback grid: when D-pad left or right would take focus past
 * the last reachable item, the focused item plays a horizontal shake instead. Key presses reach
 * moveFocus through dispatchKeyEvent, and focus searches that find nothing are stopped in
 * focusSearch. Both paths use shakeView, which loads the animation once and reuses it.
 * setFocusOutLeft lets left presses leave the grid without a shake, and scroll state and offsets
 * go to an optional PositionListener.
 */
package com.daltatra.android.tv.widget

import android.content.Context
import android.util.AttributeSet
import android.view.FocusFinder
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils

import androidx.leanback.widget.HorizontalGridView
import androidx.recyclerview.widget.RecyclerView

import com.daltatra.android.tv.imp.PositionListener

import tv.ifvod.classic.R

open class BaseHorizontalGridView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : HorizontalGridView(context!!, attrs, defStyleAttr) {
    /**
     * When true, left presses skip the edge check in both handleKeyEvent and focusSearch, so focus
     * may leave the grid to the left. Right presses are checked either way.
     */
    private var focusOutLeft = false
    private var shakeAnim: Animation? = null
    private var scrollListener: PositionListener? = null

    fun setFocusOutLeft(left: Boolean) {
        focusOutLeft = left
    }

    /**
     * Focus counts as inside the grid only if walking up its parents reaches this view. Focus on
     * the grid itself, or outside it, becomes null, so FocusFinder searches with no starting view.
     */
    private fun moveFocus(direction: Int): Boolean {
        var focus = findFocus()
        var isEnd = false
        if (focus == this) {
            focus = null
        } else if (focus != null) {
            // 焦点不在本列表内时置空
            var parent = focus.parent
            while (parent is ViewGroup && parent != this) {
                parent = parent.parent
            }
            if (parent !is ViewGroup) {
                focus = null
            }
        }
        val view = FocusFinder.getInstance().findNextFocus(this, focus, direction)
        // The end is reached when a focused child has no neighbour in that direction, or when the
        // finder returns the same view. Only left and right then shake and return true.
        if ((focus != null && view == null || view == focus)) {
            isEnd = true
        }
        return if (isEnd && (direction == View.FOCUS_LEFT || direction == View.FOCUS_RIGHT)) {
            shakeView(focus)
            true
        } else {
            false
        }
    }

    private fun handleKeyEvent(event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN) {
            return when (event.keyCode) {
                KeyEvent.KEYCODE_DPAD_LEFT -> {
                    return if (!focusOutLeft) moveFocus(View.FOCUS_LEFT)
                    else false
                }
                KeyEvent.KEYCODE_DPAD_RIGHT -> moveFocus(View.FOCUS_RIGHT)
                else -> false
            }
        }
        return false
    }

    private fun shakeView(focus: View?) {
        // No shake runs while the grid is scrolling. clearAnimation first makes repeated presses
        // restart the shake from the beginning.
        if (focus != null && scrollState == RecyclerView.SCROLL_STATE_IDLE) {
            if (shakeAnim == null) {
                shakeAnim = AnimationUtils.loadAnimation(context, R.anim.host_shake_x)
            }
            focus.clearAnimation()
            focus.startAnimation(shakeAnim)
        }
    }

    /**
     * The result of handleKeyEvent is ignored, so the key always continues to the grid's normal
     * handling, even after a shake.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        handleKeyEvent(event)
        return super.dispatchKeyEvent(event)
    }

    override fun focusSearch(focused: View?, direction: Int): View? {
        if (focused != null) {
            val view = FocusFinder.getInstance().findNextFocus(this, focused, direction)
            // && binds tighter than ||, so this reads as (left while focusOutLeft is false) or
            // right. Returning null keeps focus in place; while a scroll is running, the search
            // falls through to super instead.
            if (view == null && (!focusOutLeft && direction == View.FOCUS_LEFT || direction == View.FOCUS_RIGHT) && scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                shakeView(focused)
                return null
            }
        }
        return super.focusSearch(focused, direction)
    }

    override fun onScrollStateChanged(state: Int) {
        super.onScrollStateChanged(state)
        scrollListener?.onPositionChanged(state)
    }

    override fun onScrolled(dx: Int, dy: Int) {
        super.onScrolled(dx, dy)
        scrollListener?.onRangeChanged(dx, dy)
    }

    fun setOnScrollListener(listener: PositionListener) {
        scrollListener = listener
    }

}
