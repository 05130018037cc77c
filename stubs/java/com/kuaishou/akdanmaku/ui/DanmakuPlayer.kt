// Stand-in for AkDanmaku (com.kuaishou:akdanmaku, not served here): a clock-driven player of danmaku items.
package com.kuaishou.akdanmaku.ui

import android.graphics.Canvas
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import com.kuaishou.akdanmaku.DanmakuConfig
import com.kuaishou.akdanmaku.data.DanmakuItem
import com.kuaishou.akdanmaku.data.DanmakuItemData
import com.kuaishou.akdanmaku.render.DanmakuRenderer

interface DanmakuListener {
    fun onDanmakuShown(danmaku: DanmakuItem)
}

/**
 * Keeps the items it is given and a play clock (position, speed) that runs while started. Each frame it
 * reports items whose time has come to the listener and draws the items on screen through the renderer:
 * rolling ones move right to left over their duration, top/bottom ones stay centred, in lanes within
 * config.screenPart of the view height.
 */
class DanmakuPlayer(private val renderer: DanmakuRenderer) {
    var config = DanmakuConfig()
        private set
    var isPlaying = false
        private set
    var isReleased = false
        private set

    private val items = ArrayList<DanmakuItem>()
    private val handler = Handler(Looper.getMainLooper())
    private var view: DanmakuView? = null
    private var listener: DanmakuListener? = null
    private var baseTimeMs = 0L
    private var baseUptimeMs = 0L
    private var speed = 1f

    val currentTimeMs: Long
        get() = if (isPlaying) baseTimeMs + ((SystemClock.uptimeMillis() - baseUptimeMs) * speed).toLong()
        else baseTimeMs

    private val frame = object : Runnable {
        override fun run() {
            if (!isPlaying) return
            val now = currentTimeMs
            val due = synchronized(items) {
                items.filter { !it.shown && it.data.position <= now }.onEach { it.shown = true }
            }
            due.forEach { listener?.onDanmakuShown(it) }
            view?.postInvalidateOnAnimation()
            handler.postDelayed(this, FRAME_MS)
        }
    }

    fun bindView(danmakuView: DanmakuView) {
        view?.player = null
        view = danmakuView
        danmakuView.player = this
    }

    fun setListener(listener: DanmakuListener?) {
        this.listener = listener
    }

    fun start(config: DanmakuConfig? = null) {
        if (isReleased) return
        config?.let { this.config = it }
        if (isPlaying) return
        baseUptimeMs = SystemClock.uptimeMillis()
        isPlaying = true
        handler.post(frame)
    }

    fun pause() {
        if (!isPlaying) return
        baseTimeMs = currentTimeMs
        isPlaying = false
        handler.removeCallbacks(frame)
        view?.postInvalidate()
    }

    /** Moves the clock; items before [positionMs] count as passed, later ones will be shown again. */
    fun seekTo(positionMs: Long) {
        baseTimeMs = positionMs
        baseUptimeMs = SystemClock.uptimeMillis()
        synchronized(items) { items.forEach { it.shown = it.data.position < positionMs } }
        view?.postInvalidate()
    }

    fun updatePlaySpeed(speed: Float) {
        baseTimeMs = currentTimeMs
        baseUptimeMs = SystemClock.uptimeMillis()
        this.speed = speed
    }

    fun updateConfig(config: DanmakuConfig) {
        this.config = config
        view?.postInvalidate()
    }

    fun obtainItem(danmaku: DanmakuItemData): DanmakuItem = DanmakuItem(danmaku, this)

    /** Replaces the data; returns the items made for it. May be called off the main thread. */
    fun updateData(dataList: List<DanmakuItemData>): List<DanmakuItem> {
        val now = currentTimeMs
        val made = dataList.map { obtainItem(it).apply { shown = data.position < now } }
        synchronized(items) {
            items.clear()
            items.addAll(made)
        }
        view?.postInvalidate()
        return made
    }

    /** Adds one item (e.g. a live danmaku) and returns it. */
    fun send(danmaku: DanmakuItemData): DanmakuItem {
        val item = obtainItem(danmaku).apply { shown = data.position < currentTimeMs }
        synchronized(items) { items.add(item) }
        view?.postInvalidate()
        return item
    }

    /** Takes in changes to the item's data (position, content); matched by its data. */
    fun updateItem(item: DanmakuItem) {
        val now = currentTimeMs
        synchronized(items) {
            items.filter { it.data === item.data }.forEach { it.shown = it.data.position < now }
        }
        view?.postInvalidate()
    }

    fun reset() {
        pause()
        synchronized(items) { items.clear() }
        baseTimeMs = 0L
        view?.postInvalidate()
    }

    fun release() {
        reset()
        isReleased = true
        view?.player = null
        view = null
        listener = null
    }

    internal fun draw(canvas: Canvas, displayer: DanmakuDisplayer) {
        val cfg = config
        val now = currentTimeMs
        val onScreen = synchronized(items) {
            items.filter { it.data.position <= now && now < it.data.position + it.duration }
        }
        val width = displayer.width.toFloat()
        for (item in onScreen) {
            renderer.updatePaint(item, displayer, cfg)
            val size = renderer.measure(item, displayer, cfg)
            val lineHeight = size.height.coerceAtLeast(1)
            val lanes = (displayer.height * cfg.screenPart / lineHeight).toInt().coerceAtLeast(1)
            val lane = Math.floorMod(item.data.danmakuId, lanes.toLong()).toInt()
            val x = when (item.data.mode) {
                DanmakuItemData.DANMAKU_MODE_ROLLING ->
                    width - (now - item.data.position).toFloat() / item.duration * (width + size.width)
                else -> (width - size.width) / 2
            }
            val y = when (item.data.mode) {
                DanmakuItemData.DANMAKU_MODE_CENTER_BOTTOM -> displayer.height - (lane + 1) * lineHeight
                else -> lane * lineHeight
            }
            canvas.save()
            canvas.translate(x, y.toFloat())
            renderer.draw(item, canvas, displayer, cfg)
            canvas.restore()
        }
    }

    private companion object {
        const val FRAME_MS = 16L
    }
}
