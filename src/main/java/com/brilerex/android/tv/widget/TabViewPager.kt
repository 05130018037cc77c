/*
 * Routes D-pad left and right presses inside a ViewPager through its own focus search.
 * executeKeyEvent turns a key-down into arrowScroll, which asks FocusFinder for the next focusable
 * descendant and then either moves focus to it or calls pageLeft/pageRight when the candidate does
 * not lie further in the pressed direction. When there is no usable candidate, isAtEdge checks
 * whether the focused view sits in a HorizontalGridView that can still scroll that way; if it
 * cannot, the focused view plays a shake animation. Any handled press plays the matching
 * focus-direction sound.
 */
package com.brilerex.android.tv.widget

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.FocusFinder
import android.view.KeyEvent
import android.view.SoundEffectConstants
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.leanback.widget.HorizontalGridView
import androidx.viewpager.widget.ViewPager
import com.brilerex.android.tv.R

class TabViewPager : ViewPager {
    /**
     * Loaded on the first shake, then the same instance is reused for every later one.
     */
    private var shakeAnimation: Animation? = null
    /**
     * Scratch rect for getChildRectInPagerCoordinates, shared by both position reads in
     * arrowScroll.
     */
    private val tempRect: Rect = Rect()

    constructor(context: Context) : super(context)

    /**
     * 检测焦点所在的横向列表是否还能继续滚动
     */
    private fun isAtEdge(view: View?, direction: Int): Boolean {
        // 快速失败通道
        if (view == null || view.parent !is ViewGroup) return false

        // 迭代式父容器检测
        var parent: ViewParent? = view.parent
        // The walk stops at this pager, so only the nearest HorizontalGridView between the view
        // and the pager decides the answer.
        while (parent is ViewGroup && parent != this) {
            // 遇到可滚动容器立即判断
            if (parent is HorizontalGridView) {
                val grid: HorizontalGridView = parent
                // The grid must have an adapter here, because a null adapter throws.
                val count = grid.adapter!!.itemCount
                // A missing holder for position 0 means the first item is not laid out, so the
                // grid can still scroll left; the same test on count - 1 covers right. Example: 20
                // items with no holder for 19 gives true for right, so no shake. With 0 items the
                // right test looks up -1, which is null, so it also gives true.
                return (direction == FOCUS_LEFT && grid.findViewHolderForAdapterPosition(0) == null)
                        || (direction == FOCUS_RIGHT && grid.findViewHolderForAdapterPosition(count - 1) == null)
            }
            parent = parent.parent
        }
        // A focused view with no grid ancestor below the pager counts as not at edge, so
        // arrowScroll shakes it.
        return false
    }

    private fun shakeView(target: View?) {
        if (target == null) return

        // 动画懒加载
        if (shakeAnimation == null) {
            shakeAnimation = AnimationUtils.loadAnimation(context, R.anim.host_shake_x)
        }

        // 重置动画状态
        target.clearAnimation()
        target.startAnimation(shakeAnimation)
    }

    /**
     * 直接使用位置信息计算坐标
     *
     * @param out        a Rect that will be modified to the output values.
     * @param descendant a descendant view to get the rect for.
     */
    private fun getChildRectInPagerCoordinates(out: Rect?, descendant: View?): Rect {
        // A null out gets a fresh Rect. A null descendant, which is what arrowScroll passes when
        // nothing is focused, yields an all-zero rect, so its left is 0.
        var result = out
        if (result == null) {
            result = Rect()
        }
        if (descendant == null) {
            result.set(0, 0, 0, 0)
            return result!!
        }
        result.left = descendant.left
        result.right = descendant.right
        result.top = descendant.top
        result.bottom = descendant.bottom

        // Adds each ancestor's left, top, right and bottom up to, but not including, this pager,
        // and ignores scroll offsets. Example: a child at left 10 inside a group at left 200 gives
        // left 210. Only .left is read by arrowScroll.
        var parent = descendant.parent
        while (parent is ViewGroup && parent !== this) {
            val group = parent
            result.left += group.left
            result.right += group.right
            result.top += group.top
            result.bottom += group.bottom
            parent = group.parent
        }
        return result
    }

    override fun arrowScroll(direction: Int): Boolean {
        // 当前焦点不在本容器内时视为无焦点
        val currentFocus = when (val focused = findFocus()) {
            null, this -> null
            else -> {
                var isDescendant = false
                var parent = focused.parent
                // The climb ends at the first non-ViewGroup parent, which means the focused view
                // is outside this pager.
                while (parent is ViewGroup) {
                    if (parent == this) {
                        isDescendant = true
                        break
                    }
                    parent = parent.parent
                }
                if (isDescendant) focused else null
            }
        }

        val nextFocus = FocusFinder.getInstance().findNextFocus(this, currentFocus, direction)
        var handled = false
        when {
            // 1. 存在有效焦点可移动
            nextFocus != null && nextFocus != currentFocus -> {
                when (direction) {
                    FOCUS_LEFT -> {
                        // Both calls write into tempRect. Each .left is read before the next call
                        // overwrites it.
                        val nextLeft = getChildRectInPagerCoordinates(tempRect, nextFocus).left
                        val currLeft = getChildRectInPagerCoordinates(tempRect, currentFocus).left

                        handled = when {
                            // A candidate that is not to the left of the current view, e.g.
                            // nextLeft 300 with currLeft 250, means the search wrapped or stayed
                            // in place, so the press pages instead of moving focus. With no
                            // current focus, focus moves to the candidate directly.
                            currentFocus != null && nextLeft >= currLeft -> pageLeft()
                            else -> nextFocus.requestFocus()
                        }
                    }

                    FOCUS_RIGHT -> {
                        val nextLeft = getChildRectInPagerCoordinates(tempRect, nextFocus).left
                        val currLeft = getChildRectInPagerCoordinates(tempRect, currentFocus).left
                        handled = when {
                            currentFocus != null && nextLeft <= currLeft -> pageRight()
                            else -> nextFocus.requestFocus()
                        }
                    }
                }
            }
            // 2. 无可移动的下一焦点(可能在ViewPager边缘)
            direction == FOCUS_LEFT -> if (!isAtEdge(currentFocus, direction)) {
                // With no current focus, shakeView returns at once, but the press is still counted
                // as handled and plays the sound.
                shakeView(currentFocus)
                handled = true
            }

            direction == FOCUS_RIGHT -> if (!isAtEdge(currentFocus, direction)) {
                shakeView(currentFocus)
                handled = true
            }
        }
        if (handled) {
            playSoundEffect(SoundEffectConstants.getContantForFocusDirection(direction))
        }
        return handled
    }

    /**
     * Only key-downs of left and right are handled. Key-ups and every other key return false
     * without calling ViewPager's own key handling.
     */
    override fun executeKeyEvent(event: KeyEvent): Boolean {
        // 处理方向键事件
        if (event.action == KeyEvent.ACTION_DOWN) {
            when (event.keyCode) {
                KeyEvent.KEYCODE_DPAD_LEFT -> {
                    return arrowScroll(FOCUS_LEFT)
                }

                KeyEvent.KEYCODE_DPAD_RIGHT -> {
                    return arrowScroll(FOCUS_RIGHT)
                }
            }
        }
        return false
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    fun pageLeft(): Boolean {
        return true
    }

    fun pageRight(): Boolean {
        return true
    }
}
