/*
 * A RecyclerView for D-pad navigation that swallows key-down presses that come too fast or arrive
 * during layout, and moves focus itself for left, right and down. When no further focusable view
 * lies in that direction it plays a shake animation on the focused item. dispatchKeyEvent routes
 * presses to arrowScroll, which asks FocusFinder for a target and uses checkFastScroll to decide
 * whether to shake via shakeX or shakeY. focusSearch applies the same horizontal shake to focus
 * searches that reach an edge. Scroll callbacks add up vertical offset in mScrolledPosition, are
 * forwarded to an optional listener, and pause Glide requests until scrolling is idle.
 */
package com.brilerex.android.tv.widget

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
import com.brilerex.android.tv.R
import com.brilerex.android.tv.imp.OnListScrollListener

class ShakeRecyclerView @JvmOverloads constructor(ctx: Context,
                                                  attrs: AttributeSet? = null) : RecyclerView(ctx, attrs) {

    companion object {
        /**
         * Debounce window in milliseconds: with the last accepted press at 1000 and the next at
         * 1100, the gap of 100 is at most 120, so the new press is consumed and dropped.
         */
        private const val KEY_DEBOUNCE_DELAY = 120
    }

    /**
     * Running sum of every dy from onScrolled, never below 0; it is public so other code can read
     * it and reset it after scrolling back.
     */
    var mScrolledPosition: Int = 0
    private var mLastKeyDownTime: Long = 0L

    /**
     * Both flags are set together by setShakeEnable, and setLayoutManager clears the Y flag for
     * horizontal lists; when a flag is false its D-pad keys skip arrowScroll.
     */
    private var isShakeX: Boolean = true
    private var isShakeY: Boolean = true

    private var mShakeX: Animation? = null
    private var mShakeY: Animation? = null

    private var mScrollListener: OnListScrollListener? = null

    init {
        clipChildren = false
        clipToPadding = false

        preserveFocusAfterLayout = false
        descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS

        isChildrenDrawingOrderEnabled = true

        setWillNotDraw(true)
        overScrollMode = OVER_SCROLL_NEVER

        isClickable = true
        isFocusable = true
        isFocusableInTouchMode = true

        itemAnimator = null
    }

    fun setShakeEnable(shakeEnable: Boolean) {
        isShakeX = shakeEnable
        isShakeY = shakeEnable
    }

    fun setOnScrollListener(scrollListener: OnListScrollListener) {
        mScrollListener = scrollListener
    }

    override fun setLayoutManager(layout: LayoutManager?) {
        super.setLayoutManager(layout)

        // Only a horizontal LinearLayoutManager clears the Y flag, and a later layout manager does
        // not restore it; only setShakeEnable(true) turns it back on.
        if(layout is LinearLayoutManager && layout.orientation == LinearLayoutManager.HORIZONTAL) {
            isShakeY = false
        }
    }


    override fun onScrolled(dx: Int, dy: Int) {
        super.onScrolled(dx, dy)

        //记录滚动到哪了
        mScrolledPosition += dy
        // Clamp for upward scrolls past the recorded start: an offset of 30 followed by dy -50
        // gives -20, which is reset to 0.
        if(mScrolledPosition < 0) {
            mScrolledPosition = 0
        }

        mScrollListener?.onScroll(dx, dy)
    }

    override fun onScrollStateChanged(state: Int) {
        super.onScrollStateChanged(state)

        mScrollListener?.onScrollStateChanged(state)

        // Image loads are held for as long as the list is dragging or settling and resume once it
        // is idle.
        if (state == SCROLL_STATE_IDLE) {
            Glide.with(context.applicationContext).resumeRequests()
        } else {
            Glide.with(context.applicationContext).pauseRequests()
        }
    }

    override fun focusSearch(focused: View?, direction: Int): View? {
        //找不到下一个Focus
        if (focused != null) {
            val nextFocus = FocusFinder.getInstance().findNextFocus(this, focused, direction)
            // A horizontal search that finds nothing while the list is idle shakes the focused
            // view and returns null so focus stays put; every other case goes to the default
            // search.
            if (!checkFastScroll(nextFocus)) {
                if (direction == FOCUS_LEFT || direction == FOCUS_RIGHT) {
                    if (null == nextFocus && scrollState == SCROLL_STATE_IDLE) {
                        shakeX(focused)
                        return null
                    }
                }
            }
        }

        return super.focusSearch(focused, direction)
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        val currentTime = System.currentTimeMillis()
        if (event.action == KeyEvent.ACTION_DOWN && childCount != 0) {
            //正在布局或按键过快时，拦截按下事件
            if (isComputingLayout || currentTime - mLastKeyDownTime <= KEY_DEBOUNCE_DELAY) {
                return true
            }
            mLastKeyDownTime = currentTime

            // Up and other keys, and arrows whose shake flag is off, go to the default handling;
            // for the handled arrows, arrowScroll's false result is returned directly, so the
            // default handling does not run for that press.
            when (event.keyCode) {
                KeyEvent.KEYCODE_DPAD_DOWN -> {
                    if (isShakeY) {
                        return arrowScroll(FOCUS_DOWN)
                    }
                }
                KeyEvent.KEYCODE_DPAD_LEFT -> {
                    if (isShakeX) {
                        return arrowScroll(FOCUS_LEFT)
                    }

                }
                KeyEvent.KEYCODE_DPAD_RIGHT -> {
                    if (isShakeX) {
                        return arrowScroll(FOCUS_RIGHT)
                    }
                }
            }
        }

        return super.dispatchKeyEvent(event)
    }

    private fun arrowScroll(direction: Int): Boolean {
        val nextFocus: View?
        var currentFocused: View? = findFocus()
        // Focus held by the list itself, or by a view that is not inside it, is treated as null,
        // so FocusFinder searches from the list's own edge.
        if (currentFocused === this) {
            currentFocused = null
        } else {
            if (currentFocused != null) {
                var isChild = false
                // currentFocused.parent ViewParent 类型
                var parent: ViewParent? = currentFocused.parent
                // Walks up through ViewGroup ancestors until it meets this list or reaches a
                // non-ViewGroup parent such as the view root.
                while (parent is ViewGroup) {
                    if (parent === this) {
                        isChild = true
                        break
                    }
                    parent = parent.parent
                }
                if (!isChild) {
                    currentFocused = null
                }
            }
        }

        nextFocus = FocusFinder.getInstance().findNextFocus(this, currentFocused, direction)
        if (!checkFastScroll(nextFocus)) {
            // Reaching an edge (no target) or finding the same view again means focus cannot move:
            // the current view takes focus again and shakes in the pressed direction, and the
            // press counts as handled.
            if (null == nextFocus || nextFocus === currentFocused) {
                if (null == nextFocus) {
                    if (currentFocused != null) {
                        currentFocused.requestFocus()
                    }
                }
                when (direction) {
                    View.FOCUS_LEFT -> {
                        shakeX(currentFocused)
                        return true
                    }
                    FOCUS_RIGHT -> {
                        shakeX(currentFocused)
                        return true
                    }
                    FOCUS_DOWN -> {
                        shakeY(currentFocused)
                        return true
                    }
                }
            }
        }

        return false
    }

    private fun checkFastScroll(nextFocus: View?): Boolean {
        // A found target that draws its own content or has a pending invalidation counts as
        // movement still under way, so no shake is played for it.
        return null != nextFocus && (!nextFocus.willNotDraw() || nextFocus.isDirty)
    }

    private fun shakeX(currentFocused: View?) {
        if (null != currentFocused && scrollState == SCROLL_STATE_IDLE) {
            // Loaded lazily on first use and then reused for every later shake.
            if (null == mShakeX) {
                mShakeX = AnimationUtils.loadAnimation(context, R.anim.host_shake_x)
            }
            // Clearing first restarts the shake from the beginning when presses repeat while it is
            // still playing.
            currentFocused.clearAnimation()
            currentFocused.startAnimation(mShakeX)
        }
    }

    private fun shakeY(currentFocused: View?) {
        if (null != currentFocused && scrollState == SCROLL_STATE_IDLE) {
            if (null == mShakeY) {
                mShakeY = AnimationUtils.loadAnimation(context, R.anim.host_shake_y)
            }
            currentFocused.clearAnimation()
            currentFocused.startAnimation(mShakeY)
        }
    }

    /**
     * Checks attached children in layout order and tries only the focusable ViewGroups, stopping
     * at the first one whose first-child chain accepts focus.
     */
    fun focusOnFirstItem() {
        if (childCount == 0) {
            return
        }

        for (i in children) {
            if(i is ViewGroup) {
                if (i.isFocusable) {
                    if (findFirstItem(i)) {
                        break
                    }
                }
            }
        }
    }

    /**
     * Descends only through first children. For item → FrameLayout → ImageView it recurses into
     * the FrameLayout, whose first child is not a ViewGroup, so a focusable FrameLayout gets focus
     * and true is returned. An empty container requests focus but returns false, so the outer loop
     * keeps looking.
     */
    private fun findFirstItem(container: ViewGroup): Boolean {
        if (container.childCount == 0) {
            container.requestFocus()
            return false
        }

        //只沿第一个子View向下查找
        val first = container.children.first()
        if (first is ViewGroup) {
            return findFirstItem(first)
        }
        if (container.isFocusable) {
            container.requestFocus()
            return true
        }

        return false
    }
}
