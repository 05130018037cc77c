// Stand-in for SVGAPlayer-Android (com.opensource.svgaplayer, not served here): a decoded animation's movie params.
package com.opensource.svgaplayer

/** The movie a .svga file holds: its view box, frame rate and frame count (sprites are not kept). */
class SVGAVideoEntity internal constructor(
    val videoWidth: Double,
    val videoHeight: Double,
    val FPS: Int,
    val frames: Int,
)
