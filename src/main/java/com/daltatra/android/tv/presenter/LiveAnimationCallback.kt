/*
 * Handles the result of parsing one SVGA asset for a single image view: on success it installs a
 * drawable built from it and starts playback, while a failed parse leaves the view unchanged.
 */
package com.daltatra.android.tv.presenter

import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity

/**
 * 直播频道动画回调
 */
class LiveAnimationCallback(private val view: SVGAImageView) : SVGAParser.ParseCompletion {
    override fun onComplete(videoItem: SVGAVideoEntity) {
        view.setImageDrawable(SVGADrawable(videoItem))
        view.startAnimation()
    }

    override fun onError() {
    }
}
