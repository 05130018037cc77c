/*
 * Vertical grid view whose measured width and/or height can be pinned to fixed pixel values. After
 * the normal measure pass, onMeasure replaces each dimension whose change flag is set with the
 * stored item size.
 */
package com.brilerex.android.tv.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View

class BaseHistoryVerticalGridView : BaseVerticalGridView {
    var mIsLastItemDown = false
    /**
     * Each flag must be true for its stored size to apply; setting a size alone changes nothing.
     */
    var mChangeWidth = false
    var mChangeHeight = false
    var mItemWidth = 0
    var mItemHeight = 0

    constructor(context: Context) : this(context, null)

    constructor(context: Context, set: AttributeSet?) : this(context, set, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
    }

    fun isHasFocused(): Boolean {
        return focusedChild != null
    }

    /**
     * Example: with mChangeHeight true and mItemHeight 300, the measured height becomes 300 while
     * the width stays as super measured it. With neither flag set, setMeasuredDimension is not
     * called again.
     */
    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        super.onMeasure(widthSpec, heightSpec)
        var measuredHeight = measuredHeight
        var measuredWidth = measuredWidth
        if (mChangeHeight) {
            measuredHeight = mItemHeight
        }
        if (mChangeWidth) {
            measuredWidth = mItemWidth
        }
        if (mChangeHeight || mChangeWidth) {
            setMeasuredDimension(measuredWidth, measuredHeight)
        }
    }

    /**
     * The value is passed straight to setMeasuredDimension as a pixel size, not decoded as a
     * MeasureSpec.
     */
    fun setOnMeasureHeight(heightSpec: Int) {
        mItemHeight = heightSpec
    }

    fun setOnMeasureWidth(widthSpec: Int) {
        mItemWidth = widthSpec
    }

    interface OnNextFocusBack {
        /**
         * 焦点移动回调
         * @param currentFocused 当前焦点 view
         * @param nextFocus 即将移动的焦点view
         * @param direction 焦点方向
         * @return true 事件是否拦截
         */
        fun nextFocus(currentFocused: View?, nextFocus: View?, direction: Int): Boolean
    }

    companion object {
        const val NO_FOCUS_VIEW_LOGIN_DIRECTION = -1

        const val NO_FOCUS_VIEW_OTHER_DIRECTION = -2
    }
}
