// Stand-in for AkDanmaku (com.kuaishou:akdanmaku, not served here): the settings a DanmakuPlayer plays with.
package com.kuaishou.akdanmaku

data class DanmakuConfig(
    var screenPart: Float = 1f,
    var densityFactor: Float = 1f,
    var durationMs: Long = 3800L,
    var rollingDurationMs: Long = 6000L,
    var cacheGeneration: Int = 0,
) {
    /** Marks drawn content stale (e.g. an avatar arrived); renderers see a new generation. */
    fun updateCache() {
        cacheGeneration++
    }
}
