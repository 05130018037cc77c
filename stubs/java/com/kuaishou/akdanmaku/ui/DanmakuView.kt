// Stand-in for AkDanmaku (com.kuaishou:akdanmaku, not served here): the view a DanmakuPlayer draws into.
package com.kuaishou.akdanmaku.ui

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View

/** Screen facts a renderer sizes its items by. */
interface DanmakuDisplayer {
    val width: Int
    val height: Int
    val density: Float
    val scaleDensity: Float
}

class DanmakuView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {
    internal var player: DanmakuPlayer? = null

    val displayer: DanmakuDisplayer = object : DanmakuDisplayer {
        override val width get() = this@DanmakuView.width
        override val height get() = this@DanmakuView.height
        override val density get() = resources.displayMetrics.density
        override val scaleDensity get() = resources.displayMetrics.scaledDensity
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        player?.draw(canvas, displayer)
    }
}
