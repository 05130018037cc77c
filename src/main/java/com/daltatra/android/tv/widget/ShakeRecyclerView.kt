/*
 * A RecyclerView for D-pad use that throttles key-downs, moves focus itself for left, right and
 * down, and shakes the focused item when a move finds no target. dispatchKeyEvent sends accepted
 * presses to moveFocus. moveFocus uses FocusFinder, isViewDrawn and isAtEdge to choose between
 * shaking, re-requesting focus, or returning false, and that result is returned without calling
 * super. focusSearch shakes horizontally in the same no-target case. On scrolling, a running
 * vertical offset is kept in mScrolledPosition, state and deltas are forwarded to a
 * PositionListener, and Glide requests are paused until the list is idle.
 */
package com.daltatra.android.tv.widget

import android.content.Context
import android.util.AttributeSet
import android.view.FocusFinder
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.core.view.children
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.daltatra.android.tv.imp.PositionListener
import tv.ifvod.classic.R

class ShakeRecyclerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : RecyclerView(context, attrs) {

    private var shakeXAnimation: Animation? = null
    private var shakeYAnimation: Animation? = null
    /**
     * Time of the last accepted key-down. Presses within 120 ms of it are swallowed.
     */
    private var lastKeyTime = 0L
    private var horizontalShakeEnabled = true
    /**
     * Also cleared by setLayoutManager for a horizontal LinearLayoutManager.
     */
    private var verticalShakeEnabled = true
    private var scrollListener: PositionListener? = null

    /**
     * Running sum of dy since the last reset, clamped at 0.
     */
    var mScrolledPosition = 0

    init {
        clipChildren = false
        clipToPadding = false
        setPreserveFocusAfterLayout(false)
        descendantFocusability = FOCUS_AFTER_DESCENDANTS
        isChildrenDrawingOrderEnabled = true
        setWillNotDraw(true)
        overScrollMode = View.OVER_SCROLL_NEVER
        isClickable = true
        isFocusable = true
        isFocusableInTouchMode = true
        itemAnimator = null
    }

    fun setOnScrollListener(listener: PositionListener) {
        scrollListener = listener
    }

    /**
     * Sets both flags. A horizontal layout manager set afterwards clears the vertical flag again.
     */
    fun setShakeEnable(enable: Boolean) {
        horizontalShakeEnabled = enable
        verticalShakeEnabled = enable
    }

    private fun moveFocus(direction: Int): Boolean {
        // Focus counts only if this view is among its ancestors. The parent chain is walked until
        // it runs out.
        val currentFocus = findFocus()?.takeIf { focused ->
            generateSequence<ViewParent>(focused.parent) { it.parent }
                .any { it == this }
        }

        val nextFocus = FocusFinder.getInstance().findNextFocus(this, currentFocus, direction)
        return when {
            // Acts only when the focus is inside and the candidate is null or the current view.
            // Any other candidate returns false, so the key is reported unhandled and super is not
            // called.
            currentFocus != null && !isViewDrawn(nextFocus) && (nextFocus == null || nextFocus == currentFocus) -> {
                when {
                    nextFocus == null -> {
                        // At an edge, as isAtEdge defines it, the press is reported unhandled with
                        // no shake.
                        if (isAtEdge(direction, currentFocus)) {
                            false
                        } else {
                            currentFocus.requestFocus()
                            when (direction) {
                                View.FOCUS_LEFT,
                                View.FOCUS_RIGHT -> shakeHorizontal(currentFocus)
                                View.FOCUS_DOWN -> shakeVertical(currentFocus)
                                else -> return false
                            }
                            true
                        }
                    }
                    else -> {
                        // The candidate is the current view, which is re-requested while the press
                        // is reported unhandled.
                        nextFocus.requestFocus()
                        false
                    }
                }
            }
            else -> false
        }
    }

    /**
     * Finds the adapter position of the item holding the focused view. Down counts as an edge for
     * any position in 0 until itemCount, and up for any position of 0 or more. Left and right
     * never count. Example: 10 items with position 3 gives true for down.
     */
    private fun isAtEdge(direction: Int, focused: View?): Boolean {
        if (focused == null) return false
        val adapter = this.adapter
        val itemCount = adapter?.itemCount ?: 0
        val itemView = findRecyclerItemView(focused)
        // A focused view outside any item, or a missing layout manager, counts as position 0.
        val position = itemView?.let { layoutManager?.getPosition(it) } ?: 0
        return when {
            direction == View.FOCUS_DOWN && position < itemCount && position >= 0 -> true
            direction == View.FOCUS_UP && position >= 0 -> true
            else -> false
        }
    }

    /**
     * Null counts as not drawn. A view counts as drawn if it draws itself or has an invalidation
     * pending.
     */
    private fun isViewDrawn(view: View?): Boolean {
        return view != null && (!view.willNotDraw() || view.isDirty)
    }

    override fun onScrollStateChanged(state: Int) {
        super.onScrollStateChanged(state)
        scrollListener?.onPositionChanged(state)
        // Glide requests on the application-context request manager are paused during dragging or
        // settling and resumed at idle.
        if (state == SCROLL_STATE_IDLE) {
            Glide.with(context.applicationContext).resumeRequests()
        } else {
            Glide.with(context.applicationContext).pauseRequests()
        }
    }

    override fun onScrolled(dx: Int, dy: Int) {
        super.onScrolled(dx, dy)
        // Only dy is accumulated. Example: +300 then -500 leaves 0, not -200.
        mScrolledPosition += dy
        if (mScrolledPosition < 0) {
            mScrolledPosition = 0
        }
        scrollListener?.onRangeChanged(dx, dy)
    }

    fun scrollToTop() {
        mScrolledPosition = 0
        scrollToPosition(0)
    }

    override fun setLayoutManager(layout: LayoutManager?) {
        super.setLayoutManager(layout)
        // A horizontal linear list turns off down-press handling, so down goes to super.
        if (layout is LinearLayoutManager && layout.orientation == HORIZONTAL) {
            verticalShakeEnabled = false
        }
    }

    fun requestInitialFocus() {
        if (childCount == 0) return
        // Tries focusable ViewGroup children in order and stops at the first one for which
        // focusFirstChild reports success.
        for (viewGroup in children.filterIsInstance<ViewGroup>()) {
            if (viewGroup.isFocusable && focusFirstChild(viewGroup)) {
                break
            }
        }
    }

    /**
     * Descends only through the first child at each level. An empty group requests focus but
     * reports false, so the caller moves on. A leaf makes its parent group request focus if that
     * group is focusable.
     */
    private fun focusFirstChild(viewGroup: ViewGroup): Boolean {
        return when {
            viewGroup.childCount == 0 -> {
                viewGroup.requestFocus()
                false
            }
            else -> {
                viewGroup.children.take(1).any { child ->
                    when (child) {
                        is ViewGroup -> focusFirstChild(child)
                        else -> {
                            if (viewGroup.isFocusable) {
                                viewGroup.requestFocus()
                                true
                            } else false
                        }
                    }
                }
            }
        }
    }

    /**
     * Climbs to the first ancestor, or the view itself, whose layout params are
     * RecyclerView.LayoutParams, which marks it as an item view. Returns null if no such view is
     * found.
     */
    private fun findRecyclerItemView(view: View): View? {
        return when (view.layoutParams) {
            is RecyclerView.LayoutParams -> view
            else -> when (val parent = view.parent) {
                is ViewGroup -> findRecyclerItemView(parent)
                else -> null
            }
        }
    }

    private fun shakeHorizontal(target: View?) {
        // No shake while the list is scrolling.
        if (target == null || scrollState != SCROLL_STATE_IDLE) return
        if (shakeXAnimation == null) {
            shakeXAnimation = AnimationUtils.loadAnimation(context, R.anim.host_shake_x)
        }
        target.clearAnimation()
        target.startAnimation(shakeXAnimation)
    }

    private fun shakeVertical(target: View?) {
        if (target == null || scrollState != SCROLL_STATE_IDLE) return
        if (shakeYAnimation == null) {
            shakeYAnimation = AnimationUtils.loadAnimation(context, R.anim.host_shake_y)
        }
        target.clearAnimation()
        target.startAnimation(shakeYAnimation)
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        val currentTime = System.currentTimeMillis()
        return when (event.action) {
            KeyEvent.ACTION_DOWN -> when {
                childCount == 0 -> super.dispatchKeyEvent(event)
                // Key-downs during a layout pass, or within 120 ms of the last accepted one, are
                // consumed with no action. Example: last at 1000, a press at 1100 is dropped and
                // one at 1121 is accepted. An empty list skips the throttle.
                !isComputingLayout && currentTime - lastKeyTime > 120 -> {
                    lastKeyTime = currentTime
                    when (event.keyCode) {
                        KeyEvent.KEYCODE_DPAD_LEFT -> if (horizontalShakeEnabled) moveFocus(View.FOCUS_LEFT) else super.dispatchKeyEvent(event)
                        KeyEvent.KEYCODE_DPAD_RIGHT -> if (horizontalShakeEnabled) moveFocus(View.FOCUS_RIGHT) else super.dispatchKeyEvent(event)
                        KeyEvent.KEYCODE_DPAD_DOWN -> if (verticalShakeEnabled) moveFocus(View.FOCUS_DOWN) else super.dispatchKeyEvent(event)
                        else -> super.dispatchKeyEvent(event)
                    }
                }
                else -> true
            }
            else -> super.dispatchKeyEvent(event)
        }
    }

    override fun focusSearch(focused: View?, direction: Int): View? {
        if (focused != null) {
            val nextFocus = FocusFinder.getInstance().findNextFocus(this, focused, direction)
            // isViewDrawn(null) is false, so this fires for a horizontal search that finds nothing
            // while the list is idle. Returning null keeps focus where it is and skips the
            // parent's search.
            if (!isViewDrawn(nextFocus) && (direction == View.FOCUS_LEFT || direction == View.FOCUS_RIGHT) && nextFocus == null && scrollState == SCROLL_STATE_IDLE) {
                shakeHorizontal(focused)
                return null
            }
        }
        return super.focusSearch(focused, direction)
    }
}
