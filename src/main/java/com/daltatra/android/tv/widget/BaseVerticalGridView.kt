/*
 * Extends a leanback vertical grid with D-pad handling. Each key-down is first offered to an
 * optional NextFocusBackListener, which can consume it, and a down press that finds nothing on a
 * partial last row moves focus to the final item. Down presses from lastRowPosition onward shake
 * the focused view vertically at the bottom edge, unless mIsCancelShakeYDown is set. An adapter
 * observer, registered only for ItemClickBridgeAdapter, keeps lastRowPosition in step with the
 * data. Scroll callbacks pause Glide loads, track a clamped vertical offset and notify a
 * PositionListener.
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

import androidx.core.view.children
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.leanback.widget.VerticalGridView
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.daltatra.android.tv.adapter.ItemClickBridgeAdapter
import com.daltatra.android.tv.imp.PositionListener

import tv.ifvod.classic.R

import model.TipsModel

open class BaseVerticalGridView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : VerticalGridView(context!!, attrs, defStyleAttr) {

    private var scrollListener: PositionListener? = null
    private var shakeAnim: Animation? = null
    /**
     * When true, dispatchKeyEvent skips handleLastRowDown, so down presses at the bottom never
     * shake.
     */
    var mIsCancelShakeYDown: Boolean = false
    /**
     * Running sum of the vertical deltas from onScrolled. It is clamped at 0 and reset to 0 when
     * position 0 is selected.
     */
    var mScrolledPosition = 0

    private var isUpPressed = false
    private var isDownPressed = false

    var mOnNextFocusBack: BaseHistoryVerticalGridView.NextFocusBackListener? = null

    /**
     * Copy of the column count kept by setNumColumns. isLastRowPartial divides by it, and the
     * first/last row checks use it as the row width.
     */
    var mNumColumns = 0

    /**
     * Stays 0 until updateLastRowPosition runs, so until then every focused item with a valid
     * adapter position passes the check in handleLastRowDown.
     */
    private var lastRowPosition = 0

    /**
     * Same edge test as the horizontal grid, but only FOCUS_DOWN shakes and returns true. Focus
     * outside this grid, or on the grid itself, becomes null before the search.
     */
    private fun moveFocus(direction: Int): Boolean {
        var isEnd = false
        var focus = findFocus()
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
        if ((focus != null && view == null || view == focus)) {
            isEnd = true
        }
        return if (isEnd && direction == View.FOCUS_DOWN) {
            shakeViewVertical(focus)
            true
        } else {
            false
        }
    }

    private fun handleNavigationKey(event: KeyEvent): Boolean {
        var handled = false
        if (event.action == KeyEvent.ACTION_DOWN) {
            // -2 表示非方向键
            var direction = when (event.keyCode) {
                KeyEvent.KEYCODE_DPAD_UP    -> View.FOCUS_UP
                KeyEvent.KEYCODE_DPAD_DOWN  -> View.FOCUS_DOWN
                KeyEvent.KEYCODE_DPAD_LEFT  -> View.FOCUS_LEFT
                KeyEvent.KEYCODE_DPAD_RIGHT -> View.FOCUS_RIGHT
                else -> -2
            }

            val focus = findFocus()
            // When nothing inside is focused or the grid itself holds focus, direction becomes
            // View.NO_ID and no search runs, so the listener receives NO_ID. Non-arrow keys reach
            // it as -2 with a null target.
            val findFocus = if (focus == null || focus is BaseVerticalGridView) {
                direction = View.NO_ID
                null
            } else if (direction == -2 || direction == View.NO_ID) {
                null
            } else {
                FocusFinder.getInstance().findNextFocus(this, focus, direction)
            }

            // Example with 10 items in 4 columns: the last row holds positions 8 and 9, so down
            // from position 6 finds nothing and focus jumps to 9. If that item is not laid out,
            // findViewByPosition gives null and nothing happens.
            if (findFocus == null && focus != null && isLastRowPartial() && direction == View.FOCUS_DOWN) {
                layoutManager!!.findViewByPosition(adapter!!.itemCount - 1)?.requestFocus()
            }

            // Called for every key-down, arrow key or not. Its return value becomes the result,
            // and true makes dispatchKeyEvent consume the event.
            mOnNextFocusBack?.let {
                handled = it.onNextFocusBack(focus, findFocus, direction)
            }
        }
        return handled

    }

    /**
     * Only focused items at or after lastRowPosition take part. For example, with lastRowPosition
     * 9, a down press on 9 or later runs moveFocus and may shake.
     */
    private fun handleLastRowDown(event: KeyEvent): Boolean {
        var handled = false
        val currentFocusIndex = getChildAdapterPosition(focusedChild)

        if (currentFocusIndex < lastRowPosition) {
            return handled
        }
        if (event.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            handled = moveFocus(View.FOCUS_DOWN)
        }

        return handled

    }

    /**
     * True when the items do not fill whole rows; for example, 10 items in 4 columns leaves 2 in
     * the last row. It needs setNumColumns to have stored a nonzero count before it runs with
     * items present.
     */
    private fun isLastRowPartial(): Boolean {
        val adapter: Adapter<*>? = adapter
        return adapter != null &&
                adapter.itemCount > 0 &&
                adapter.itemCount % mNumColumns != 0
    }

    /**
     * Depth-first walk. An empty group asks for focus but returns false, so the walk goes on. The
     * first group whose first child is a plain view ends the walk: it takes focus if focusable and
     * returns true, otherwise it returns false without looking at its later children.
     */
    private fun requestFocusInTree(viewGroup : ViewGroup) : Boolean{
        return if (viewGroup.childCount == 0) {
            viewGroup.requestFocus()
            false
        } else {
            for (child in viewGroup.children) {
                if (child is ViewGroup) {
                    if (requestFocusInTree(child)) {
                        return true
                    }
                } else {
                    // 遇到第一个非ViewGroup的子View即结束
                    if (viewGroup.isFocusable) {
                        viewGroup.requestFocus()
                        return true
                    }
                    return false
                }
            }
            false
        }
    }

    /**
     * Every kind of data change recomputes lastRowPosition, so the bottom-edge check follows
     * inserts, removals and moves.
     */
    private val mObserver = object : AdapterDataObserver() {
        override fun onChanged() {
            updateLastRowPosition()
        }

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
            updateLastRowPosition()
        }

        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            updateLastRowPosition()
        }

        override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
            updateLastRowPosition()
        }

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            updateLastRowPosition()
        }

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
            updateLastRowPosition()
        }
    }

    private fun updateLastRowPosition() {
        if (adapter is ItemClickBridgeAdapter) {
            val objectAdapter = (adapter as ItemClickBridgeAdapter).getObjectAdapter()
            val tipsList = objectAdapter.run {
                if (this is ArrayObjectAdapter) {
                    this.items.filterIsInstance<TipsModel>()
                } else {
                    mutableListOf<TipsModel>()
                }
            }
            // Example: 12 items, 2 of them TipsModel, gives 12 - 2 - 1 = 9. Object adapters other
            // than ArrayObjectAdapter count no tips, giving itemCount - 1.
            lastRowPosition =
                (adapter as ItemBridgeAdapter).itemCount - tipsList.size - 1//最后一个推荐行
        }
    }

    override fun setNumColumns(numColumns: Int) {
        super.setNumColumns(numColumns)
        this.mNumColumns = numColumns
    }

    /**
     * Compares against mNumColumns + 1, so with 4 columns, positions 0 to 4 count.
     */
    fun isInFirstRows(): Boolean =  selectedPosition < (mNumColumns+1)

    /**
     * With 10 items and 4 columns, 10 - position < 5 holds for positions 6 to 9.
     */
    fun isInLastRows(): Boolean =  (adapter!!.itemCount - selectedPosition) < (mNumColumns+1)

    /**
     * Removes the observer added in setAdapter. Any exception is printed and swallowed, so
     * detaching always reaches super.
     */
    override fun onDetachedFromWindow() {
        try {
            if (adapter is ItemClickBridgeAdapter) {
                if (adapter?.hasObservers() == true) {
                    adapter?.unregisterAdapterDataObserver(mObserver)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.onDetachedFromWindow()
    }


    /**
     * The listener sees the key first, and a true result stops all further handling. Otherwise the
     * bottom-edge shake is tried, and the event still goes to super whatever handleLastRowDown
     * returns.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        val result = handleNavigationKey(event)
        if (result) return true
        if (event.action == KeyEvent.ACTION_DOWN) {
            isUpPressed = false
            isDownPressed = false
            when (event.keyCode) {
                KeyEvent.KEYCODE_DPAD_UP -> isUpPressed = true
                KeyEvent.KEYCODE_DPAD_DOWN -> isDownPressed = true
            }
        }
        if (!mIsCancelShakeYDown) {
            handleLastRowDown(event)
        }
        return super.dispatchKeyEvent(event)
    }

    /**
     * 在第一个子View内请求焦点
     */
    fun requestFocusInFirstChild() {
        if (childCount == 0) return
        getChildAt(0)?.let {
            if (it is ViewGroup) {
                requestFocusInTree(it)
            }
        }
    }

    private fun shakeViewVertical(focus: View?) {
        if (focus != null && scrollState == RecyclerView.SCROLL_STATE_IDLE) {
            if (shakeAnim == null) {

                shakeAnim = AnimationUtils.loadAnimation(context, R.anim.host_shake_y)
            }
            focus.clearAnimation()
            focus.startAnimation(shakeAnim)
        }
    }

    override fun onScrollStateChanged(state: Int) {
        super.onScrollStateChanged(state)
        scrollListener?.onPositionChanged(state)
        // Glide requests tied to the application context are paused in any non-idle state and
        // resumed at idle, so loads run only while the list is still.
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            Glide.with(context.applicationContext).resumeRequests()
        } else {
            Glide.with(context.applicationContext).pauseRequests()
        }
    }

    override fun onScrolled(dx: Int, dy: Int) {
        super.onScrolled(dx, dy)
        // Positive dy adds and negative dy subtracts, so the offset goes back down when scrolling
        // up; the clamp below keeps it from going negative.
        mScrolledPosition += dy
        if (mScrolledPosition < 0) {
            mScrolledPosition = 0
        }
        scrollListener?.onRangeChanged(dx, dy)
    }

    fun setOnScrollListener(listener: PositionListener) {
        scrollListener = listener
    }

    /**
     * Only ItemClickBridgeAdapter gets the observer. lastRowPosition is first computed at that
     * adapter's next change notification, not here.
     */
    override fun setAdapter(adapter: Adapter<*>?) {
        super.setAdapter(adapter)
        if (adapter is ItemClickBridgeAdapter) {
            adapter.registerAdapterDataObserver(mObserver)
        }
    }

    fun setOnNextFocusListener(nextFocusListener: BaseHistoryVerticalGridView.NextFocusBackListener?) {
        mOnNextFocusBack = nextFocusListener
    }

    override fun setSelectedPosition(position: Int) {
        super.setSelectedPosition(position)
        // Only position 0 resets the accumulated offset; any other selection leaves
        // mScrolledPosition as it was.
        if(position==0){
            mScrolledPosition=0
        }
    }
}
