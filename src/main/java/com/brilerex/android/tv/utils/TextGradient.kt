/*
 * Paints a TextView's text with a left-to-right gradient spanning the text width measured at call
 * time, or removes it, then redraws; colors needs at least two entries.
 */
package com.brilerex.android.tv.utils

import android.graphics.LinearGradient
import android.graphics.Shader
import android.widget.TextView

/**
 * 文字渐变色
 */
object TextGradient {

    fun change(textView: TextView, colors: IntArray) {
        val width = textView.paint.measureText(textView.text.toString())
        textView.paint.shader = LinearGradient(0f, 0f, width, 0f, colors, null, Shader.TileMode.CLAMP)
        textView.invalidate()
    }

    fun clearGradient(textView: TextView) {
        textView.paint.shader = null
        textView.invalidate()
    }
}
