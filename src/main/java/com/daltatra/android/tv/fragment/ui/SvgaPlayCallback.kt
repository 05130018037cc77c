/*
 * Receives SVGA parse results. On success it installs the parsed animation into the given view and
 * starts it, and parse errors are ignored.
 */
package com.daltatra.android.tv.fragment.ui

import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity

class SvgaPlayCallback internal constructor(private val view: SVGAImageView) : SVGAParser.ParseCompletion {
    override fun onError() {}

    override fun onComplete(videoItem: SVGAVideoEntity) {
        view.setImageDrawable(SVGADrawable(videoItem))
        view.startAnimation()
    }
}
