/*
 * Makes the whole layout a single focus target. It focuses itself, blocks its descendants from
 * taking focus, and on each focus change first passes the new state to a ScaleFocus.Scaler built
 * from the styled scale value, then replays it to every descendant's focus listener and sets leaf
 * views selected. Clipping is turned off so that content scaled beyond the bounds stays visible.
 */
package com.daltatra.android.tv.widget

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import com.daltatra.android.tv.R
import com.daltatra.android.tv.utils.ScaleFocus

open class ScaleConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private var focusListener: ScaleFocus.Scaler? = null

    init {
        isFocusable = true
        isClickable = true
        isFocusableInTouchMode = true
        clipChildren = false
        clipToPadding = false
        descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ScaleConstraintLayout)
        // Reads the styleable's first attribute by index, and uses 5 when it is not set.
        val scale = typedArray.getInteger(0, 5)
        typedArray.recycle()
        if (focusListener == null) {
            focusListener = ScaleFocus.Scaler(scale, false)
        }
    }

    override fun onFocusChanged(
        gainFocus: Boolean,
        direction: Int,
        previouslyFocusedRect: Rect?
    ) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect)
        focusListener?.onFocusChanged(this, gainFocus)
        dispatchFocusToChildren(this, gainFocus)
    }

    /**
     * Recurses through nested groups. Listeners get the call even though the children never hold
     * focus themselves.
     */
    private fun dispatchFocusToChildren(group: ViewGroup, gainFocus: Boolean) {
        group.children.forEach { child ->
            child.onFocusChangeListener?.onFocusChange(child, gainFocus)
            if (child is ViewGroup) {
                dispatchFocusToChildren(child, gainFocus)
            } else {
                // Leaves stay selected after focus is lost for as long as this layout itself is
                // selected.
                child.isSelected = gainFocus || isSelected
            }
        }
    }
}
