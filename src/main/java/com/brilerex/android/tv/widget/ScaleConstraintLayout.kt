/*
 * A focusable container that takes focus on behalf of its whole subtree. Its descendants never
 * receive focus themselves, so on each focus change it first runs the highlight helper and then
 * passes the change down to every descendant by hand. Descendants' focus listeners are called
 * directly, and leaf views are marked selected while this layout is focused or selected.
 */
package com.brilerex.android.tv.widget

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import com.brilerex.android.tv.R
import com.brilerex.android.tv.utils.UserFocusHighlightHelper

open class ScaleConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    private var mBrowseItemFocusHighlight: UserFocusHighlightHelper.BrowseItemFocusHighlight? = null

    init {
        isFocusable = true
        isClickable = true
        isFocusableInTouchMode = true
        clipChildren = false
        clipToPadding = false
        // Children cannot take focus, which is why focusChildren forwards focus changes to them.
        descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS

        val array = context.obtainStyledAttributes(
            attrs,
            R.styleable.ScaleConstraintLayout
        )
        // The highlight type comes from the first attribute of the ScaleConstraintLayout
        // styleable, with a fallback when it is absent, and is passed to the helper unchanged.
        val itemFocusHighlightType =
            array.getInteger(
                0,
                5
            )
        array.recycle()

        if (mBrowseItemFocusHighlight == null) {
            mBrowseItemFocusHighlight =
                UserFocusHighlightHelper.BrowseItemFocusHighlight(itemFocusHighlightType, false)
        }
    }

    override fun onFocusChanged(
        gainFocus: Boolean,
        direction: Int,
        previouslyFocusedRect: Rect?
    ) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect)

        // The highlight runs before the children are updated.
        mBrowseItemFocusHighlight?.onItemFocused(this, gainFocus)

        focusChildren(this, gainFocus)
    }

    /**
     * Recursive: nested ViewGroups have their listeners called and are searched in turn but are
     * never marked selected themselves, and leaf views stay selected after focus is lost if this
     * layout is itself selected.
     */
    private fun focusChildren(group: ViewGroup, focus: Boolean) {
        for (child in group.children) {
            val onFocusChangeListener = child.onFocusChangeListener
            onFocusChangeListener?.onFocusChange(child, focus)

            if (child is ViewGroup) {
                focusChildren(child, focus)
            } else {
                child.isSelected = focus || this.isSelected
            }
        }
    }
}
