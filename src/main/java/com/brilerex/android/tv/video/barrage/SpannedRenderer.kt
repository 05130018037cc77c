/*
 * Lays out one barrage item as a single row for the akdanmaku renderer: updatePaint sizes and
 * colours two text paints from the item, measure sums the width of each piece plus a gap after it,
 * and draw paints the same pieces left to right, advancing x by those widths. Measure and draw
 * both read the paints that updatePaint last set, so updatePaint has to run for the item first.
 */
package com.brilerex.android.tv.video.barrage

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.Size
import com.brilerex.android.tv.R
import com.kuaishou.akdanmaku.DanmakuConfig
import com.kuaishou.akdanmaku.data.DanmakuItem
import com.kuaishou.akdanmaku.render.DanmakuRenderer
import com.kuaishou.akdanmaku.ui.DanmakuDisplayer

/**
 * 弹幕绘制：头像、大V标识、昵称、内容、地区依次排成一行，普通弹幕只绘制内容
 */
class SpannedRenderer(context: Context) : DanmakuRenderer {

    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val infoPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val imagePaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
    /**
     * Decoded once per renderer; if decoding returns null, measure and draw both skip the badge.
     */
    private val bigVImage: Bitmap? = BitmapFactory.decodeResource(context.resources, R.mipmap.icon_big_v_small)
    private val rect = RectF()

    override fun updatePaint(item: DanmakuItem, displayer: DanmakuDisplayer, config: DanmakuConfig) {
        val data = item.data
        textPaint.textSize = data.textSize * config.densityFactor
        textPaint.color = data.textColor
        textPaint.setShadowLayer(2f, 0f, 0f, Color.BLACK)
        // Nickname and location use 80% of the content size in white at 204/255 (80%) alpha; for
        // example, 20 px content gives 16 px info text.
        infoPaint.textSize = textPaint.textSize * 0.8f
        infoPaint.color = Color.argb(204, 255, 255, 255)
        infoPaint.setShadowLayer(2f, 0f, 0f, Color.BLACK)
    }

    override fun measure(item: DanmakuItem, displayer: DanmakuDisplayer, config: DanmakuConfig): Size {
        val lineHeight = lineHeight()
        var width = textPaint.measureText(item.data.content.toString())
        val model = item.data as? SpannedModel
        if (model != null) {
            if (model.userImage != null) width += lineHeight + gap()
            if (model.isBigV && bigVImage != null) width += lineHeight + gap()
            model.nickName?.let { width += infoPaint.measureText(it) + gap() }
            model.location?.let { width += infoPaint.measureText(it) + gap() }
        }
        // Each side is truncated and then raised by one, so the box covers the fractional size;
        // for example, a width of 120.3 gives 121.
        return Size(width.toInt() + 1, lineHeight.toInt() + 1)
    }

    override fun draw(item: DanmakuItem, canvas: Canvas, displayer: DanmakuDisplayer, config: DanmakuConfig) {
        val lineHeight = lineHeight()
        // Centres the glyph box in the row: fontMetrics.top is negative, so the baseline sits
        // (lineHeight - bottom - top)/2 below the top.
        val textBase = (lineHeight - textPaint.fontMetrics.bottom - textPaint.fontMetrics.top) / 2
        var x = 0f
        val model = item.data as? SpannedModel
        if (model != null) {
            model.userImage?.let {
                rect.set(x, 0f, x + lineHeight, lineHeight)
                canvas.drawBitmap(it, null, rect, imagePaint)
                x += lineHeight + gap()
            }
            if (model.isBigV && bigVImage != null) {
                rect.set(x, 0f, x + lineHeight, lineHeight)
                canvas.drawBitmap(bigVImage, null, rect, imagePaint)
                x += lineHeight + gap()
            }
            model.nickName?.let {
                canvas.drawText(it, x, textBase, infoPaint)
                x += infoPaint.measureText(it) + gap()
            }
        }
        val content = item.data.content.toString()
        canvas.drawText(content, x, textBase, textPaint)
        x += textPaint.measureText(content) + gap()
        model?.location?.let {
            canvas.drawText(it, x, textBase, infoPaint)
        }
    }

    private fun lineHeight() = textPaint.fontSpacing

    /**
     * A quarter of the content size; for example, 24 px text gives a 6 px gap.
     */
    private fun gap() = textPaint.textSize / 4
}
