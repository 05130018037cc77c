/*
 * Leanback horizontal grid that passes scroll callbacks to an optional listener and shakes the
 * focused item when left or right focus movement reaches an edge. The edge check runs in two
 * places: arrowScroll, called from dispatchKeyEvent, and focusSearch. Both look for the next view
 * with FocusFinder inside this grid. setFocusOutLeft(true) turns off the left-edge check, so left
 * presses are never treated as an edge.
 */
package com.brilerex.android.tv.widget

import android.content.Context
import android.util.AttributeSet
import android.view.FocusFinder
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils

import androidx.leanback.widget.HorizontalGridView

import com.brilerex.android.tv.R
import com.brilerex.android.tv.imp.OnListScrollListener

open class BaseHorizontalGridView : HorizontalGridView {
    private var mScrollListener: OnListScrollListener? = null
    private var isFocusOutLeft = false
    /**
     * Loaded on the first shake and reused for every later one.
     */
    private var mShakeX: Animation? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, set: AttributeSet?) : this(context, set, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    fun setOnScrollListener(listener: OnListScrollListener) {
        mScrollListener = listener
    }

    fun setFocusOutLeft(focusOut: Boolean) {
        isFocusOutLeft = focusOut
    }

    override fun onScrolled(dx: Int, dy: Int) {
        super.onScrolled(dx, dy)
        mScrollListener?.onScroll(dx, dy)
    }

    override fun onScrollStateChanged(state: Int) {
        super.onScrollStateChanged(state)
        mScrollListener?.onScrollStateChanged(state)
    }

    /**
     * When nothing inside this grid lies left or right of the focused view and the list is idle,
     * it shakes and returns null so focus does not move. While scrolling, it falls through to the
     * base search.
     */
    override fun focusSearch(focused: View?, direction: Int): View? {
        if (focused != null) {
            val nextFocusView = FocusFinder.getInstance().findNextFocus(this, focused, direction)
            if (((!isFocusOutLeft && direction == FOCUS_LEFT) || direction == FOCUS_RIGHT) && nextFocusView == null) {
                if (scrollState == SCROLL_STATE_IDLE) {
                    shakeX(focused)
                    return null
                }
            }
        }
        return super.focusSearch(focused, direction)
    }

    /**
     * The edge check's result is ignored, and the event always continues to the base dispatch.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        executeKeyEvent(event)
        return super.dispatchKeyEvent(event)
    }

    /**
     * 左右方向键按下时，到达边界则抖动提示
     */
    private fun executeKeyEvent(event: KeyEvent): Boolean {
        var handled = false
        if (event.action == KeyEvent.ACTION_DOWN) {
            when (event.keyCode) {
                KeyEvent.KEYCODE_DPAD_LEFT -> if (!isFocusOutLeft) {
                    handled = arrowScroll(FOCUS_LEFT)
                }

                KeyEvent.KEYCODE_DPAD_RIGHT -> handled = arrowScroll(FOCUS_RIGHT)
            }
        }
        return handled
    }

    /**
     * Returns true when the shake branch ran. A focus that is not a descendant of this grid is
     * treated as none, and shakeX ignores a null view, so no shake happens then.
     */
    private fun arrowScroll(direction: Int): Boolean {
        var currentFocused: View? = findFocus()
        // The grid itself holding focus counts as no focused child.
        if (currentFocused === this) {
            currentFocused = null
        } else if (currentFocused != null) {
            var isChild = false
            var parent = currentFocused.parent
            while (parent is ViewGroup) {
                if (parent === this) {
                    isChild = true
                    break
                }
                parent = parent.getParent()
            }
            if (!isChild) {
                currentFocused.javaClass.simpleName
                var newParent = currentFocused.parent
                while (newParent is ViewGroup) {
                    newParent.javaClass.simpleName
                    newParent = newParent.parent
                }
                currentFocused = null
            }
        }
        val nextFocused = FocusFinder.getInstance().findNextFocus(this, currentFocused, direction)
        var handle = false
        // No next view, or FocusFinder returning the same view, counts as reaching the boundary.
        if ((nextFocused == null || nextFocused === currentFocused) && (direction == FOCUS_LEFT || direction == FOCUS_RIGHT)) {
            shakeX(currentFocused)
            handle = true
        }
        return handle
    }

    /**
     * Shakes only while the list is idle. clearAnimation comes first so that repeated presses
     * restart the shake from its beginning.
     */
    private fun shakeX(focused: View?) {
        if (focused != null && scrollState == SCROLL_STATE_IDLE) {
            if (mShakeX == null)
                mShakeX = AnimationUtils.loadAnimation(context, R.anim.host_shake_x)
            focused.clearAnimation()
            focused.startAnimation(mShakeX)
        }
    }
}
