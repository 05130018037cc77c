/*
 * LinearLayout that is measured as a square: the width spec is passed as the height spec too, so
 * height follows width.
 */
package com.base.library.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

class SquareLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout
    (context, attrs) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
    }
}
