/*
 * Extends the Leanback vertical grid with custom D-pad handling, scroll tracking and pausing of
 * image loads. Each key press first goes to dispatchFocusEvent, which works out the next focus
 * target and lets an external OnNextFocusBack consume the key. If it is not consumed, the up/down
 * press flags are updated, executeKeyEvent may shake the focused view when a down press near the
 * end of the data has nowhere to go, and then the base grid handles the key. An adapter observer
 * keeps realDataItemCount current, and that count decides where the shake is allowed. Scroll
 * callbacks are forwarded to an OnListScrollListener and pause Glide requests while the list
 * moves.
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
import androidx.core.view.children
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.leanback.widget.ObjectAdapter
import androidx.leanback.widget.VerticalGridView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.brilerex.android.tv.R
import com.brilerex.android.tv.adapter.ItemClickBridgeAdapter
import com.brilerex.android.tv.fragment.model.RowFooter
import com.brilerex.android.tv.imp.OnListScrollListener

open class BaseVerticalGridView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) :
    VerticalGridView(context, attrs, defStyle) {

    /**
     * Receives every ACTION_DOWN key through dispatchFocusEvent; a true result consumes the key
     * before the press flags, the shake check or the base grid see it.
     */
    var mOnNextFocusBack: BaseHistoryVerticalGridView.OnNextFocusBack? = null
    private var mShakeY: Animation? = null
    /**
     * When true, dispatchKeyEvent skips the bottom-edge shake check entirely.
     */
    var mIsCancelShakeYDown = false
    var mScrolledPosition = 0
    fun setOnNextFocusListener(nextFocusListener: BaseHistoryVerticalGridView.OnNextFocusBack?) {
        mOnNextFocusBack = nextFocusListener
    }

    /**
     * isLastTwoRow takes itemCount modulo this value, so it must be non-zero by the time a down
     * press reaches that check.
     */
    var mNumColumns = 0
    /**
     * Both flags are cleared on each unconsumed ACTION_DOWN, and then at most one is set by D-pad
     * up or down; any other key leaves both false.
     */
    var isPressUp = false
        private set
    var isPressDown = false
        private set

    /**
     * Adapter item count minus RowFooter rows minus one, recomputed by computeCount on every
     * adapter change; it stays 0 until the first change notification, and executeKeyEvent ignores
     * focus at positions below it.
     */
    private var realDataItemCount = 0
    private var mScrollListener: OnListScrollListener? = null

    fun setOnScrollListener(listener: OnListScrollListener) {
        mScrollListener = listener
    }

    /**
     * Only an ItemBridgeAdapter gets the observer, and nothing is counted here, so
     * realDataItemCount waits for the adapter's next change notification.
     */
    override fun setAdapter(adapter: Adapter<*>?) {
        super.setAdapter(adapter)

        if (adapter is ItemBridgeAdapter) {
            adapter.registerAdapterDataObserver(mObserver)
        }
    }

    /**
     * Every kind of change, whatever its range, triggers a full recount rather than an incremental
     * update.
     */
    private val mObserver: AdapterDataObserver = object : AdapterDataObserver() {
        override fun onChanged() {
            computeCount()
        }

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
            computeCount()
        }

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
            computeCount()
        }

        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            computeCount()
        }

        override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
            computeCount()
        }

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            computeCount()
        }
    }

    override fun onDetachedFromWindow() {
        // Removes the observer from whichever adapter is current at detach time.
        adapter?.unregisterAdapterDataObserver(mObserver)

        super.onDetachedFromWindow()
    }

    /**
     * Footers are counted only when the bridge wraps an ArrayObjectAdapter; any other wrapped
     * adapter counts zero footers, and an adapter that is not an ItemClickBridgeAdapter leaves the
     * old value as it was.
     */
    private fun computeCount() {
        if (adapter is ItemClickBridgeAdapter) {
            var footerCount = 0
            val rowGridAdapter: ObjectAdapter? =
                (adapter as ItemClickBridgeAdapter).rowGridAdapter
            if (rowGridAdapter is ArrayObjectAdapter) {
                for (item in rowGridAdapter.unmodifiableList<Any>()) {
                    if (item is RowFooter) {
                        footerCount++
                    }
                }
            }

            // Example: 20 bridge items with 2 footers gives 20 - 2 - 1 = 17.
            realDataItemCount = (adapter as ItemBridgeAdapter).itemCount - footerCount - 1
        }
    }

    override fun onScrolled(dx: Int, dy: Int) {
        super.onScrolled(dx, dy)

        // The offset is built up from scroll deltas rather than read from the layout; for example,
        // at 30 a dy of -50 gives -20, which is clamped to 0.
        mScrolledPosition += dy
        if (mScrolledPosition < 0) {
            mScrolledPosition = 0
        }

        mScrollListener?.onScroll(dx, dy)
    }

    override fun onScrollStateChanged(state: Int) {
        super.onScrollStateChanged(state)

        mScrollListener?.onScrollStateChanged(state)

        // Pauses the application-level Glide requests while the list is dragging or settling and
        // resumes them on idle, so image loads wait until scrolling stops.
        if (state == SCROLL_STATE_IDLE) {
            Glide.with(context.applicationContext).resumeRequests()
        } else {
            Glide.with(context.applicationContext).pauseRequests()
        }
    }


    /**
     * Searches only the first laid-out child, and only if it is a ViewGroup; an empty grid does
     * nothing.
     */
    fun focusOnFirstItem() {
        if (childCount == 0) {
            return
        }

        val firstChild = getChildAt(0)
        if (firstChild is ViewGroup) {
            findFirstItem(firstChild)
        }
    }

    /**
     * Depth-first search that returns true once a container holding a leaf has taken focus. An
     * empty container requests focus but returns false, so the search moves on to later siblings.
     * The first non-ViewGroup child ends the scan of its container either way, and it is the
     * container, not the leaf, that is focused, and only if it is focusable.
     */
    private fun findFirstItem(container: ViewGroup): Boolean {
        if (container.childCount == 0) {
            container.requestFocus()
            return false
        }

        for (view in container.children) {
            if (view is ViewGroup) {
                if (findFirstItem(view)) {
                    return true
                }
            } else {
                var hasFocus = false
                if (container.isFocusable) {
                    container.requestFocus()
                    hasFocus = true;
                }

                return hasFocus
            }
        }

        return false
    }

    override fun setNumColumns(numColumns: Int) {
        super.setNumColumns(numColumns)

        mNumColumns = numColumns
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // If the listener consumes the key, the press flags keep their old values and neither the
        // shake check nor the base handling runs.
        if (dispatchFocusEvent(event)) {
            return true
        }

        if (event.action == KeyEvent.ACTION_DOWN) {
            isPressDown = false
            isPressUp = false

            when (event.keyCode) {
                KeyEvent.KEYCODE_DPAD_DOWN -> {
                    isPressDown = true
                }
                KeyEvent.KEYCODE_DPAD_UP -> {
                    isPressUp = true
                }
            }
        }

        // The shake result is ignored, and the event is passed on to the base grid afterwards in
        // every case.
        if (!mIsCancelShakeYDown) {
            executeKeyEvent(event)
        }


        return super.dispatchKeyEvent(event)
    }

    private fun executeKeyEvent(event: KeyEvent?): Boolean {
        var handled = false

        // Only focus at adapter position realDataItemCount or beyond can trigger the shake; with a
        // count of 17, focus at 16 returns false here, while focus at 17 goes on to test for a
        // down press.
        if (getChildAdapterPosition(focusedChild) < realDataItemCount) {
            return handled
        }

        if (event != null) {
            when (event.keyCode) {
                KeyEvent.KEYCODE_DPAD_DOWN -> {
                    if (event.action == KeyEvent.ACTION_DOWN) {
                        handled = arrowScroll(View.FOCUS_DOWN)
                    }
                }
            }
        }

        return handled
    }


    /**
     * Returns true only for FOCUS_DOWN when FocusFinder finds no other focusable below the current
     * focus, meaning the press would go nowhere; in that case the focused view shakes.
     */
    private fun arrowScroll(direction: Int): Boolean {
        var currentFocused: View? = this.findFocus()
        // Focus on the grid itself, or on a view outside this grid's hierarchy, is treated as no
        // current focus.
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
            if (isChild) {

            } else {
                currentFocused.javaClass.simpleName
                var field = currentFocused.parent
                while (field is ViewGroup) {
                    field.javaClass.simpleName
                    field = field.getParent()
                }
                currentFocused = null
            }
        }
        val nextFocused = FocusFinder.getInstance().findNextFocus(
            this,
            currentFocused,
            direction
        )
        // A null result, or the same view coming back, means down has no target.
        val isDown = nextFocused == null || nextFocused == currentFocused
        if (!isDown || direction != FOCUS_DOWN) {
            return false
        }

        // 处理下部view获取焦点抖动
        shakeY(currentFocused)

        // True is returned even when currentFocused is null and shakeY therefore plays nothing.
        return true
    }

    /**
     * Does nothing for a null view or while the grid is dragging or settling.
     */
    private fun shakeY(currentFocused: View?) {
        if (currentFocused != null) {
            if (scrollState != SCROLL_STATE_IDLE) {
                return
            }

            // The animation is loaded once and reused for every later shake.
            if (mShakeY == null) {
                mShakeY = AnimationUtils.loadAnimation(context, R.anim.host_shake_y)
            }

            // Clearing first restarts the shake if an earlier run is still playing.
            currentFocused.clearAnimation()
            currentFocused.startAnimation(mShakeY)
        }
    }

    // 方向键按下时查找下一个焦点，并交给mOnNextFocusBack处理
    private fun dispatchFocusEvent(event: KeyEvent?): Boolean {
        var dispatchKeyHandled = false
        val rootFocus = this.findFocus()
        if (event?.action == KeyEvent.ACTION_DOWN) {
            // -2 marks a key that is not a D-pad arrow, and -1 marks that the grid has no focused
            // descendant; both values reach the listener unchanged, with a null nextFocus.
            var direction = -2
            var nextFocus: View? = null
            when (event.keyCode) {
                KeyEvent.KEYCODE_DPAD_LEFT -> direction = View.FOCUS_LEFT
                KeyEvent.KEYCODE_DPAD_RIGHT -> direction = View.FOCUS_RIGHT
                KeyEvent.KEYCODE_DPAD_UP -> direction = View.FOCUS_UP
                KeyEvent.KEYCODE_DPAD_DOWN -> direction = View.FOCUS_DOWN
            }
            if (rootFocus == null || rootFocus is BaseVerticalGridView) {
                direction = -1
            } else if (direction != -2 && direction != -1) {
                val finder: FocusFinder = FocusFinder.getInstance()
                nextFocus = finder.findNextFocus(this, rootFocus, direction)
            }

            // When a down press finds nothing below and the last row is only partly filled, focus
            // jumps to the last adapter item, but only if that item is laid out; otherwise
            // findViewByPosition gives null and nothing changes.
            if (nextFocus == null && rootFocus != null && isLastTwoRow && direction == View.FOCUS_DOWN) {
                // 处理底部最后两行Item获取焦点
                val view =
                    layoutManager!!.findViewByPosition(adapter!!.itemCount - 1)
                view?.requestFocus()
            }

            if (mOnNextFocusBack != null) {
                // The listener receives the focus captured before any jump above, and a true
                // result stops all further key handling in dispatchKeyEvent.
                dispatchKeyHandled = mOnNextFocusBack!!.nextFocus(rootFocus, nextFocus, direction)
            }
        }

        return dispatchKeyHandled
    }

    //处理底部最后两行Item获取焦点
    private val isLastTwoRow: Boolean
        /**
         * True when the item count does not fill whole rows; for example, 10 items in 3 columns
         * leaves 10 % 3 = 1, so true, while 9 items leaves 0, so false.
         */
        private get() = adapter != null && adapter!!.itemCount > 0 && adapter!!.itemCount % mNumColumns != 0

    /**
     * True when the selection lies within the last mNumColumns positions; with 10 items and 3
     * columns, selection 7 gives 10 - 7 = 3 < 4, so true, while selection 6 gives 4, so false.
     * Requires an adapter to be set.
     */
    val isLastItem: Boolean
        get() = adapter!!.itemCount - selectedPosition < mNumColumns + 1
}
