/*
 * Turns a list of barrage models into timed danmaku items and plays them on a DanmakuPlayer laid
 * over the video, keeping the danmaku clock in line with the video position. Values from
 * onValueUpdate and events from onPlayerEvent write a shared pendingSeekMs. seekTo, updatePlayback
 * and checkPlaybackPosition read it and clear it once playback is smooth and the player is not
 * released. initPlayer must run after onCreateCoverView; it replaces any earlier player and builds
 * items on an IO coroutine, then rechecks position on the main looper. For special videos, items
 * move to Long.MIN_VALUE after showing or on detach, and live danmaku are timed 100 ms ahead of
 * the player clock.
 */
package com.daltatra.android.tv.video.cover

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View

import com.blankj.utilcode.util.i0_2
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.kuaishou.akdanmaku.DanmakuConfig
import com.kuaishou.akdanmaku.data.DanmakuItem
import com.kuaishou.akdanmaku.data.DanmakuItemData
import com.kuaishou.akdanmaku.render.TypedDanmakuRenderer
import com.kuaishou.akdanmaku.ui.DanmakuListener
import com.kuaishou.akdanmaku.ui.DanmakuPlayer
import com.daltatra.android.tv.activity.model.BarrageModel
import com.daltatra.android.tv.databinding.LayoutDanmakuViewBinding
import com.daltatra.android.tv.utils.AppSettings
import com.daltatra.android.tv.utils.CountFormatter
import com.daltatra.android.tv.video.barrage.SpannedModel
import com.kk.taurus.playerbase.entity.DataSource

import event.DanmakuEvent
import i3.c_2
import i3.m_2

import kotlin.math.abs
import kotlin.random.Random

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.ThreadMode

import render.SpannedRenderer

import tv.ifvod.classic.R

import window.WindowState

/**
 * 弹幕播放器
 */
class DanmakuCover(context: Context) : VideoCoverBase(context), DanmakuListener {
    companion object {
        // 头像大小
        private const val AVATAR_SIZE = 30f
    }

    private val avatarSize: Float = AVATAR_SIZE

    private val baseTextSize = 12f
    /**
     * 12 × 1.5 gives 18, which buildDanmakuItem passes through i0_2.b for every item's textSize.
     */
    private var fontSize = (baseTextSize * 1.5).toFloat()

    private var vBinding: LayoutDanmakuViewBinding? = null

    /**
     * Holds the items returned by updateData plus any added by send, and is replaced on each
     * non-empty load; detach walks it for special videos.
     */
    private var danmakuList: MutableList<DanmakuItem>? = mutableListOf()

    private var player: DanmakuPlayer? = null

    /**
     * Only densityFactor changes, through copy on event_barrage_status; the same instance goes to
     * start and updateConfig, and loadAvatar calls its updateCache.
     */
    private var config: DanmakuConfig = DanmakuConfig(
        densityFactor = AppSettings.instance.prefs().getFloat("danmakuScale", 1f),
        screenPart = 0.5f
    )

    /**
     * -1 means no seek is waiting. It is set when a seek cannot run yet, from a new source's start
     * position, or from event data, and seekTo or updatePlayback reset it to -1 after using it.
     */
    private var pendingSeekMs: Long = -1
    /**
     * Unique id of the last data source; -1 until the first one arrives, so any first source
     * resets the player.
     */
    private var sourceId = -1

    // 是否启用弹幕
    fun isDanmakuEnabled(): Boolean {
        val alpha = AppSettings.instance.prefs().getFloat("danmakuScale", 1f)
        // Both full screen and a stored danmakuScale above 0 are needed, so a scale of 0 hides
        // danmaku even in full screen.
        return isFullScreen() && alpha > 0f
    }

    override fun onCreateCoverView(context: Context): View {
        vBinding = LayoutDanmakuViewBinding.inflate(LayoutInflater.from(context))
        return vBinding!!.root
    }

    override fun getEventKeys(): Array<String> {
        return arrayOf(
            "event_barrage_status",
            "barrage_source",
            "event_play_speed",
            "event_barrage_seek",
            "event_barrage_clear",
        )
    }

    override fun onCoverAttachedToWindow() {
        c_2.c().p(this)
        super.onCoverAttachedToWindow()
    }

    override fun onCoverDetachedToWindow() {
        c_2.c().r(this)
        // Every loaded item gets position Long.MIN_VALUE and is pushed back with updateItem, the
        // same step onDanmakuShown does for one item.
        if (isSpecialVideo()) {
            danmakuList?.forEach {
                it.data.position = Long.MIN_VALUE
                player?.updateItem(it)
            }
        }
        super.onCoverDetachedToWindow()
    }

    override fun onValueUpdate(key: String?, value: Any?) {
        super.onValueUpdate(key, value)
        when (key) {
            "event_barrage_status" -> {
                // 更新弹幕状态
                if (value is Float) {
                    // The new density replaces config and goes to the player, then visibility is
                    // rechecked, because a value of 0 disables danmaku.
                    config = config.copy(densityFactor = value)
                    player?.updateConfig(config)
                    if (!isDanmakuEnabled()) {
                        hide()
                    } else {
                        show()
                    }
                }
            }

            "event_window_change" -> {
                if (value is WindowState) {
                    // Entering full screen realigns and shows danmaku through
                    // checkPlaybackPosition; any other window state only hides them.
                    if (isFullScreen()) {
                        checkPlaybackPosition()
                    } else {
                        hide()
                    }
                }
            }

            "barrage_source" -> {
                // 更新弹幕
                if (value is MutableList<*>) {
                    // Only the list type is tested, so the elements are taken to be BarrageModel.
                    initPlayer(value as MutableList<BarrageModel>)
                }

            }

            "event_barrage_seek" -> {
                // 播放位置变化
                if (value is Long) {
                    seekTo(value)
                }
            }

            "event_barrage_clear" -> {
            }

            "event_play_speed" -> {
                // 调整播放速度
                if (value is Float) {
                    player?.updatePlaySpeed(value)
                }
            }
        }
    }

    /**
     * Realigns only when smooth and not special. Video at 10 000 ms and danmaku at 7 500 ms differ
     * by 2 500, above 2 000, so it seeks to 10 000; within 2 000 it only starts or shows.
     */
    private fun checkPlaybackPosition() {
        if (!isPlayingSmoothly() || isSpecialVideo()) return

        // A missing getter or player gives -1, so the first test fails and the gap test decides.
        val realPos = playerStateGetter?.getCurrentPosition() ?: -1L
        val playerPos = (player?.getCurrentTimeMs() ?: -1)

        // 弹幕进度与视频进度偏差过大时重新定位
        if ((realPos > 0 && playerPos == 0L) || abs(playerPos - realPos) > 2000) {
            pendingSeekMs = realPos
            seekTo(realPos)
        } else {
            updatePlayback()
        }
    }

    /**
     * The bundled round logo is set at once so the item always has an image; a given URL then
     * loads a circle-cropped copy that replaces it. For example, a.png becomes
     * a.png?format=jpg&isapp=1&scale=both&mode=crop.
     */
    fun loadAvatar(item: SpannedModel, imgUrl: String?) {
        val size = i0_2.b(avatarSize)
        // 默认图
        item.userImage = BitmapFactory.decodeResource(context.resources, R.mipmap.icon_circle_logo, BitmapFactory.Options().apply {
            outWidth = size
            outHeight = size
        })

        if (!imgUrl.isNullOrEmpty()) {
            var url = imgUrl + if (imgUrl.contains("?")) "&" else "?"
            if (imgUrl.endsWith(".gif", true) || imgUrl.endsWith(".png", true)) {
                url += "format=jpg"
            }
            url += "&isapp=1"
            url += String.format("&scale=both&mode=crop", size, size)

            Glide.with(context)
                .load(url)
                .apply(
                    RequestOptions()
                        .transform(CircleCrop())
                )
                .addListener(object : RequestListener<Drawable> {
                    // Returning false leaves failure handling to Glide, and the logo set earlier
                    // stays on the item.
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>?,
                        isFirstResource: Boolean
                    ): Boolean = false

                    override fun onResourceReady(
                        resource: Drawable?,
                        model: Any?,
                        target: Target<Drawable>?,
                        dataSource: com.bumptech.glide.load.DataSource?,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Returning true marks the result handled; the bitmap is copied into the
                        // item, then config.updateCache() runs.
                        if (resource != null) {
                            resource.setBounds(0, 0, size, size)
                            item.userImage = (resource as BitmapDrawable).bitmap
                            config.updateCache()
                        }
                        return true
                    }
                })
                .submit(size, size)
        }
    }

    override fun onDanmakuShown(danmaku: DanmakuItem) {
        // 清除弹幕位置
        if (isSpecialVideo()) {
            handler.postDelayed({
                danmaku.data.position = Long.MIN_VALUE
                player?.updateItem(danmaku)
            }, danmaku.duration)
        }
    }

    fun refreshVisibility() {
        updatePlayback()
    }

    fun pausePlayer() {
        // Any exception from pause is printed and swallowed, so error handling continues to
        // hide().
        try {
            player?.pause()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun resetPlayer() {
        player?.reset()
        // A reset also drops any waiting seek, so a new source starts from the position set
        // afterwards.
        pendingSeekMs = -1
    }

    /**
     * Special videos never seek and drop any waiting position. When smooth and not released, an
     * earlier waiting position wins: pending 5 000 with seekTo(9 000) seeks to 5 000. Otherwise
     * the argument is stored.
     */
    fun seekTo(position: Long) {
        if (isSpecialVideo()) {
            pendingSeekMs = -1
            return
        }

        if (isPlayingSmoothly() && player?.isReleased() == false) {
            if (pendingSeekMs != -1L) {
                player?.seekTo(pendingSeekMs)
            } else {
                player?.seekTo(position)
            }
            pendingSeekMs = -1
            updatePlayback()
        } else {
            pendingSeekMs = position
        }
    }

    /**
     * Binding needs vBinding, so onCreateCoverView must have run. With null or empty models the
     * new player gets no data and danmakuList keeps its old contents.
     */
    fun initPlayer(danmakuModels: List<BarrageModel>?) {
        val ctx = context

        val renderer = TypedDanmakuRenderer(SpannedRenderer(ctx))

        player?.release()
        val danmakuPlayer = DanmakuPlayer(renderer)
        danmakuPlayer.bindView(vBinding!!.danmakuView)
        danmakuPlayer.setListener(this)
        player = danmakuPlayer

        // 加载弹幕
        if (!danmakuModels.isNullOrEmpty()) {
            CoroutineScope(Dispatchers.IO).launch {
                // Each item's id is its index; avatar requests in buildDanmakuItem start from this
                // coroutine.
                val items = danmakuModels.mapIndexed { index, model ->
                    buildDanmakuItem(index, model)
                }.toMutableList()

                danmakuList = player?.updateData(items)?.toMutableList()
                // Alignment is posted to the main looper after the data is handed to the player.
                Handler(Looper.getMainLooper()).post { checkPlaybackPosition() }
            }
        }
    }

    /**
     * Starts the player only when smooth and not already playing, applying a waiting seek right
     * after start. Calling seekTo with what remains cannot loop, since seekTo clears the value
     * before calling back here and otherwise stores it without calling back.
     */
    private fun updatePlayback() {
        if (isPlayingSmoothly() && player?.isPlaying() == false) {
            player?.start(config)
            if (pendingSeekMs != -1L) {
                player?.seekTo(pendingSeekMs)
                pendingSeekMs = -1
            }
        }

        if (pendingSeekMs != -1L) {
            seekTo(pendingSeekMs)
        }

        if (isDanmakuEnabled()) {
            show()
        } else {
            hide()
        }
    }

    private fun buildDanmakuItem(index: Int, model: BarrageModel): DanmakuItemData {
        val textSize = i0_2.b(fontSize)
        // 弹幕显示模式
        val type = when (model.position) {
            0 -> 1
            1 -> 5
            2 -> 4
            else -> 0
        }

        // 颜色
        var color = model.color
        // A color that fails the check falls back to white, so parseColor gets a usable value.
        if (!CountFormatter.isColor(color)) {
            color = "#ffffff"
        }

        // second, contxt and uid must be non-null, or !! throws. Seconds become rounded
        // milliseconds, so 12.3456 gives 12 346. Prefix 3 builds a plain item; the other prefixes
        // build a SpannedModel.
        return if (model.prefix == 3) {
            DanmakuItemData(
                id = index.toLong(),
                position = Math.round(model.second!! * 1000.0),
                text = model.contxt!!,
                mode = type,
                textSize = textSize,
                textColor = Color.parseColor(color),
                uid = model.uid!!.toLong()
            )
        } else {
            SpannedModel(
                id = index.toLong(),
                position = Math.round(model.second!! * 1000.0),
                messageText = model.contxt!!,
                mode = type,
                textSize = textSize,
                textColor = Color.parseColor(color),
                uid = model.uid!!.toLong()
            ).apply {
                bigV = model.bigV == true
                // Prefix 0 adds the nickname with a colon, the country and an avatar; 1 adds the
                // nickname and avatar; 2 adds only the country; others set only bigV.
                when (model.prefix) {
                    0 -> {
                        nickName = model.nickName + ":"
                        location = model.country
                        loadAvatar(this, model.avatar)
                    }

                    1 -> {
                        nickName = model.nickName
                        loadAvatar(this, model.avatar)
                    }

                    2 -> {
                        location = model.country
                    }

                    else -> {}
                }
            }
        }
    }

    fun show() {
        vBinding?.danmakuView?.visibility = View.VISIBLE
        // Redraw is requested because frames may be stale after being INVISIBLE.
        vBinding?.danmakuView?.postInvalidate()
    }

    fun hide() {
        // INVISIBLE rather than GONE keeps the view's size while hidden.
        vBinding?.danmakuView?.visibility = View.INVISIBLE
    }

    override fun onReceiverEvent(event: Int, bundle: Bundle?) {

    }

    override fun onErrorEvent(event: Int, bundle: Bundle?) {
        // Any error both pauses and hides, whatever its code.
        pausePlayer()
        hide()
    }

    override fun onPlayerEvent(event: Int, bundle: Bundle?) {
        when (event) {
            -99016 -> {
                pendingSeekMs = 0
            }

            -99001 -> {
                // Only a source whose id differs from sourceId resets the player and queues its
                // start position, so a repeat of the same source keeps the current state.
                val dataSource = bundle?.getSerializable("serializable_data") as DataSource?
                if (dataSource != null && dataSource.getUniqueId() != sourceId) {
                    resetPlayer()
                    sourceId = dataSource.getUniqueId()
                    pendingSeekMs = dataSource.getStartPos()
                }
            }

            -99014 -> {
                checkPlaybackPosition()
            }

            -99013 -> {
                // A null bundle keeps the old pending value; a bundle without int_data gives 0
                // from getLong.
                pendingSeekMs = bundle?.getLong("int_data") ?: pendingSeekMs
                pausePlayer()
            }

            -99052,
            -99050,
            -99010,
            -99007,
            -99005 -> pausePlayer()

            -99023,
            -99018,
            -99011,
            -99006 -> refreshVisibility()
        }
    }

    /**
     * The random id is in 0..99 999. updatePlayback runs before send so the player can start
     * first. For special videos the item is timed 100 ms ahead: a player at 42 000 gives 42 100. A
     * sent item is appended to danmakuList.
     */
    @m_2(threadMode = ThreadMode.MAIN)
    fun onReceiveDanmaku(event: DanmakuEvent) {
        val danmakuData = event.barrage?.let {
            buildDanmakuItem(
                Random.nextInt(100000),
                it
            )
        }

        updatePlayback()

        danmakuData?.let {
            // 播放位置
            if (isSpecialVideo()) {
                it.position = (player?.getCurrentTimeMs() ?: 0) + 100
            }

            player?.send(it)?.let { danmaku ->
                danmakuList?.add(danmaku)
            }
        }
    }
}
