/*
 * Plays an SVGA animation in the given image view as soon as parsing completes.
 */
package com.brilerex.android.tv.fragment.ui

import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity

class SvgaPlayCallback internal constructor(private val image: SVGAImageView) :
    SVGAParser.ParseCompletion {
    override fun onComplete(videoItem: SVGAVideoEntity) {
        image.setImageDrawable(SVGADrawable(videoItem))
        image.startAnimation()
    }

    /**
     * Parse failures leave the image view unchanged.
     */
    override fun onError() {}
}
