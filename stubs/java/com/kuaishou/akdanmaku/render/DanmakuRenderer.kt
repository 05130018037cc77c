// Stand-in for AkDanmaku (com.kuaishou:akdanmaku, not served here): renderer contract and its by-style dispatcher.
package com.kuaishou.akdanmaku.render

import android.graphics.Canvas
import android.util.Size
import com.kuaishou.akdanmaku.DanmakuConfig
import com.kuaishou.akdanmaku.data.DanmakuItem
import com.kuaishou.akdanmaku.ui.DanmakuDisplayer

/** Draws one item at the canvas origin; [measure] gives the box it needs. */
interface DanmakuRenderer {
    fun updatePaint(item: DanmakuItem, displayer: DanmakuDisplayer, config: DanmakuConfig)
    fun measure(item: DanmakuItem, displayer: DanmakuDisplayer, config: DanmakuConfig): Size
    fun draw(item: DanmakuItem, canvas: Canvas, displayer: DanmakuDisplayer, config: DanmakuConfig)
}

/** Picks the renderer registered for the item's danmakuStyle, else [defaultRenderer]. */
class TypedDanmakuRenderer(
    private val defaultRenderer: DanmakuRenderer,
    vararg renderers: Pair<Int, DanmakuRenderer>,
) : DanmakuRenderer {
    private val typed = renderers.toMap()

    private fun of(item: DanmakuItem) = typed[item.data.danmakuStyle] ?: defaultRenderer

    override fun updatePaint(item: DanmakuItem, displayer: DanmakuDisplayer, config: DanmakuConfig) =
        of(item).updatePaint(item, displayer, config)

    override fun measure(item: DanmakuItem, displayer: DanmakuDisplayer, config: DanmakuConfig): Size =
        of(item).measure(item, displayer, config)

    override fun draw(item: DanmakuItem, canvas: Canvas, displayer: DanmakuDisplayer, config: DanmakuConfig) =
        of(item).draw(item, canvas, displayer, config)
}
