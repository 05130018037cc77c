// Stand-in for SVGAPlayer-Android (com.opensource.svgaplayer, not served here): the drawable of a decoded movie.
package com.opensource.svgaplayer

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

/** Holds the movie and the frame being shown; it paints nothing (sprites are not decoded). */
class SVGADrawable(val videoItem: SVGAVideoEntity) : Drawable() {
    var cleared = true
        set(value) {
            field = value
            invalidateSelf()
        }

    var currentFrame = 0
        internal set(value) {
            if (field != value) {
                field = value
                invalidateSelf()
            }
        }

    override fun getIntrinsicWidth() = videoItem.videoWidth.toInt()

    override fun getIntrinsicHeight() = videoItem.videoHeight.toInt()

    override fun draw(canvas: Canvas) {}

    override fun setAlpha(alpha: Int) {}

    override fun setColorFilter(colorFilter: ColorFilter?) {}

    @Deprecated("Deprecated in Java")
    override fun getOpacity() = PixelFormat.TRANSPARENT
}
