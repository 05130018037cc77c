// Stand-in for SVGAPlayer-Android (com.opensource.svgaplayer, not served here): an ImageView that plays an SVGADrawable.
package com.opensource.svgaplayer

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import android.widget.ImageView

/** Steps the SVGADrawable it shows through its frames at the movie's FPS, [loops] times (0 = forever). */
open class SVGAImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ImageView(context, attrs, defStyleAttr) {
    var isAnimating = false
        private set
    var loops = 0
    var clearsAfterStop = true
    private var animator: ValueAnimator? = null

    fun startAnimation() {
        val svga = drawable as? SVGADrawable ?: return
        stopAnimation(false)
        svga.cleared = false
        val movie = svga.videoItem
        val frames = movie.frames.coerceAtLeast(1)
        animator = ValueAnimator.ofInt(0, frames - 1).apply {
            // Duration ignores the system animator scale in this stub; the library reads that
            // scale and resets a zero scale, set in developer options, to 1 so the movie still
            // plays.
            duration = frames * 1000L / movie.FPS.coerceAtLeast(1)
            interpolator = LinearInterpolator()
            repeatCount = if (loops <= 0) ValueAnimator.INFINITE else loops - 1
            addUpdateListener { svga.currentFrame = it.animatedValue as Int }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    isAnimating = false
                    if (clearsAfterStop) svga.cleared = true
                }
            })
            start()
        }
        isAnimating = true
    }

    fun stopAnimation() = stopAnimation(clearsAfterStop)

    fun stopAnimation(clear: Boolean) {
        animator?.run {
            removeAllListeners()
            removeAllUpdateListeners()
            cancel()
        }
        animator = null
        isAnimating = false
        (drawable as? SVGADrawable)?.cleared = clear
    }

    /** Stops and lets go of the movie. */
    fun clear() {
        stopAnimation(true)
        setImageDrawable(null)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopAnimation(clearsAfterStop)
    }
}
