/*
 * Lets a vertical grid report a fixed size: after the normal measure pass, onMeasure swaps in the
 * stored item height and width for each dimension whose flag is on. It also declares the
 * NextFocusBackListener callback, which BaseVerticalGridView calls on every key-down event.
 */
package com.daltatra.android.tv.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View

class BaseHistoryVerticalGridView @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : BaseVerticalGridView(context!!, attrs, defStyleAttr) {

    var mIsLastItemDown: Boolean = false
    var mChangeHeight: Boolean = false
    var mChangeWidth: Boolean = false
    var mItemHeight: Int = 0
    var mItemWidth: Int = 0

    fun hasFocusedChild(): Boolean = focusedChild != null

    /**
     * The setters store only sizes, not the flags. For example, with mChangeHeight true and
     * mItemHeight 300, a grid measured 1080 tall reports 300, while its width stays as measured.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        var height = measuredHeight
        var width = measuredWidth

        if (mChangeHeight) {
            height = mItemHeight
        }

        if (mChangeWidth) {
            width = mItemWidth
        }

        if (mChangeHeight || mChangeWidth) {
            setMeasuredDimension(width, height)
        }

    }

    fun setOnMeasureHeight(itemHeight: Int) {
        mItemHeight = itemHeight
    }

    fun setOnMeasureWidth(itemWidth: Int) {
        mItemWidth = itemWidth
    }

    companion object

    interface NextFocusBackListener {
        fun onNextFocusBack(focused: View?, next: View?, direction: Int): Boolean
    }
}
