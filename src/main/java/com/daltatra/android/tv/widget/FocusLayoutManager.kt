/*
 * Extends LinearLayoutManager so that a failed focus search moves focus to the adjacent item. The
 * focus direction becomes a step of -1 or +1, the step is kept inside the adapter range, and the
 * resulting position is looked up among the laid-out children.
 */
package com.daltatra.android.tv.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

class FocusLayoutManager(
    context: Context?,
    attrs: AttributeSet?,
    defStyleAttr: Int,
    defStyleRes: Int
) : LinearLayoutManager(context, attrs, defStyleAttr, defStyleRes) {

    private fun isOutOfRange(position: Int, step: Int): Boolean {
        // A single step is out of range when it leaves 0 until itemCount; for example, position 0
        // with step -1 gives -1, so the caller keeps position 0.
        return if (abs(step) == 1) {
            (position + step) !in 0 until itemCount
        } else {
            (position + step) < 0 && (position + step) >= 1
        }
    }

    /**
     * Both orientations use the same mapping, and any other direction value gives a step of 0.
     */
    protected fun toFocusStep(direction: Int): Int {
        when (orientation) {
            HORIZONTAL -> {
                when (direction) {
                    View.FOCUS_LEFT, View.FOCUS_UP -> return -1
                    View.FOCUS_RIGHT, View.FOCUS_DOWN -> return 1
                }
            }

            VERTICAL -> {
                when (direction) {
                    View.FOCUS_LEFT, View.FOCUS_UP -> return -1
                    View.FOCUS_RIGHT, View.FOCUS_DOWN -> return 1
                }
            }
        }
        return 0
    }

    /**
     * 过滤越界位置
     */
    protected fun getNextPosition(position: Int, direction: Int): Int {
        val step = toFocusStep(direction)
        // At either end of the list the current position is returned, so focus stays on the
        // current item.
        return if (isOutOfRange(position, step)) position else position + step
    }

    override fun getChildAt(index: Int): View? {
        return super.getChildAt(index)
    }

    override fun getChildCount(): Int {
        return super.getChildCount()
    }

    override fun getFocusedChild(): View? {
        return super.getFocusedChild()
    }

    override fun getItemCount(): Int {
        return super.getItemCount()
    }

    /**
     * 非列表项本身时取其父容器的位置
     */
    override fun getPosition(view: View): Int {
        // Child views without RecyclerView layout params are resolved by recursing up the parent
        // chain until an item view is reached.
        if (view.layoutParams !is RecyclerView.LayoutParams && view.parent is ViewGroup) {
            return getPosition(view.parent as ViewGroup)
        }
        return super.getPosition(view)
    }

    override fun onFocusSearchFailed(
        focused: View,
        direction: Int,
        recycler: RecyclerView.Recycler,
        state: RecyclerView.State
    ): View? {
        // The base result is used only to decide whether to continue; findViewByPosition returns
        // null when the target position is not laid out.
        super.onFocusSearchFailed(focused, direction, recycler, state) ?: return null
        return findViewByPosition(getNextPosition(getPosition(focused), direction))
    }
}
