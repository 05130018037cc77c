// Stand-in for AkDanmaku (com.kuaishou:akdanmaku, not served here): one danmaku and its played item.
package com.kuaishou.akdanmaku.data

import android.graphics.Color
import com.kuaishou.akdanmaku.ui.DanmakuPlayer

open class DanmakuItemData(
    var danmakuId: Long,
    var position: Long,
    var content: CharSequence,
    var mode: Int = DANMAKU_MODE_ROLLING,
    var textSize: Int,
    var textColor: Int = Color.WHITE,
    var score: Int = 0,
    var danmakuStyle: Int = 0,
    var rank: Int = 0,
    var userId: Long? = null,
    var mergedType: Int = 0,
) {
    companion object {
        const val DANMAKU_MODE_ROLLING = 1
        const val DANMAKU_MODE_CENTER_BOTTOM = 4
        const val DANMAKU_MODE_CENTER_TOP = 5
    }
}

/** A danmaku as the player holds it: [data] plus its time on screen. */
class DanmakuItem internal constructor(val data: DanmakuItemData, private val player: DanmakuPlayer) {
    internal var shown = false

    val duration: Long
        get() = if (data.mode == DanmakuItemData.DANMAKU_MODE_ROLLING) player.config.rollingDurationMs
        else player.config.durationMs
}
