/*
 * Overlays scrolling comments on the video and keeps their timeline in step with the player.
 * Player events pause or resume the comments and record a pending seek in
 * danmakuStartSeekPosition, which startDanmaku and resolveDanmakuSeek apply once the video is
 * playing. Comment lists arrive through onValueUpdate under "barrage_source", are converted by
 * addDanmaku on an IO coroutine and handed to a newly built DanmakuPlayer, while live comments
 * arrive through EventBus while the cover is attached. Avatar bitmaps load asynchronously and are
 * pushed back into the player as item updates, and visibility depends on full-screen state, a
 * stored switch and the video type.
 */
package com.brilerex.android.tv.video.cover

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.blankj.utilcode.util.SizeUtils
import com.brilerex.android.tv.utils.Constants
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.brilerex.android.tv.R
import com.brilerex.android.tv.activity.model.BarrageModel
import com.brilerex.android.tv.databinding.LayoutDanmakuViewBinding
import com.brilerex.android.tv.event.BarrageEvent
import com.brilerex.android.tv.utils.Keys
import com.brilerex.android.tv.video.VideoStatus
import com.brilerex.android.tv.video.barrage.SpannedModel
import com.brilerex.android.tv.video.barrage.SpannedRenderer
import com.kk.taurus.playerbase.entity.DataSource
import com.kk.taurus.playerbase.event.OnPlayerEventListener
import com.kuaishou.akdanmaku.DanmakuConfig
import com.kuaishou.akdanmaku.data.DanmakuItem
import com.kuaishou.akdanmaku.data.DanmakuItemData
import com.kuaishou.akdanmaku.render.TypedDanmakuRenderer
import com.kuaishou.akdanmaku.ui.DanmakuPlayer
import kotlin.math.abs
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DanmakuCover(context: Context) : BaseStateCover(context) {

    var mDanmakuBinding: LayoutDanmakuViewBinding? = null
    internal var mDanmakuPlayer: DanmakuPlayer? = null
    /**
     * Unique id of the last data source seen, starting at -1; a repeated DATA_SOURCE_SET with the
     * same id keeps the current comments and pending seek.
     */
    var mLastId = -1
    /**
     * Player items built from the last loaded list; updateItem searches here by danmakuId to
     * refresh a comment once its avatar is ready.
     */
    internal var mDanmakuItemList: List<DanmakuItem>? = null
    /**
     * Created on first use, so every start call passes this same config with screenPart 0.5f.
     */
    private val danmakuConfig by lazy { DanmakuConfig(screenPart = 0.5f) }
    /**
     * Pending danmaku seek target in ms, where -1 means none; set from seek, completion and data
     * source events, and applied then cleared by resolveDanmakuSeek once playing.
     */
    var danmakuStartSeekPosition = -1L

    override fun onPlayerEvent(eventCode: Int, bundle: Bundle?) {
        when (eventCode) {
            OnPlayerEventListener.PLAYER_EVENT_ON_PROVIDER_DATA_ERROR,
            -99023,
            OnPlayerEventListener.PLAYER_EVENT_ON_PREPARED,
            OnPlayerEventListener.PLAYER_EVENT_ON_BUFFERING_END,
            OnPlayerEventListener.PLAYER_EVENT_ON_RESUME -> {
                danmakuOnResume()
            }

            OnPlayerEventListener.PLAYER_EVENT_ON_PROVIDER_DATA_START,
            OnPlayerEventListener.PLAYER_EVENT_ON_BUFFERING_START,
            OnPlayerEventListener.PLAYER_EVENT_ON_STOP,
            OnPlayerEventListener.PLAYER_EVENT_ON_PAUSE -> {
                danmakuOnPause()
            }

            // A pending seek of 0 makes the next start replay comments from the beginning.
            OnPlayerEventListener.PLAYER_EVENT_ON_PLAY_COMPLETE -> {
                danmakuStartSeekPosition = 0L
            }

            OnPlayerEventListener.PLAYER_EVENT_ON_SEEK_COMPLETE -> {
                checkPosition()
            }

            OnPlayerEventListener.PLAYER_EVENT_ON_SEEK_TO -> {
                // A null bundle keeps the previous pending value; pausing here holds comments
                // until SEEK_COMPLETE runs checkPosition.
                danmakuStartSeekPosition =
                    bundle?.getLong("int_data") ?: danmakuStartSeekPosition

                danmakuOnPause()
            }

            OnPlayerEventListener.PLAYER_EVENT_ON_DATA_SOURCE_SET -> {
                // Only a new unique id drops the old comments and takes the source start position
                // as the pending seek.
                bundle?.getSerializable("serializable_data")?.let {
                    val dataSource = it as DataSource
                    if (dataSource.uniqueId == mLastId) {
                        return@let
                    }
                    releaseDanmaku()

                    // releaseDanmaku resets the pending seek to -1, so the start position must be
                    // assigned after it.
                    mLastId = dataSource.uniqueId
                    danmakuStartSeekPosition = dataSource.startPos.toLong()
                }
            }
        }
    }

    // Re-seeks the danmaku when it has drifted too far from the video position
    internal fun checkPosition() {
        if (!isPlaying()) {
            return
        }

        val currentPosition = getPlayerStateGetter()?.currentPosition?.toLong() ?: -1L
        val danmakuPosition = mDanmakuPlayer?.currentTimeMs ?: -1
        // Example: video at 35000 ms and danmaku at 32000 ms differ by 3000, over the 2000 limit,
        // so it re-seeks to 35000; danmaku at 0 while the video is past 0 also re-seeks.
        if ((currentPosition > 0 && danmakuPosition == 0L) || abs(danmakuPosition - currentPosition) > 2000) {
            // Stored first because resolveDanmakuSeek prefers a pending value, so this makes the
            // current position win over any older target.
            danmakuStartSeekPosition = currentPosition
            resolveDanmakuSeek(currentPosition)
        } else {
            startDanmaku()
        }
    }

    /**
     * Errors only pause comments; a later resume event restarts them.
     */
    override fun onErrorEvent(eventCode: Int, bundle: Bundle?) {
        danmakuOnPause()

    }

    override fun onReceiverEvent(eventCode: Int, bundle: Bundle?) {

    }

    override fun onCreateCoverView(context: Context): View {
        // setDanmaKuData binds to this binding with !!, so it must run after the view is created.
        mDanmakuBinding = LayoutDanmakuViewBinding.inflate(LayoutInflater.from(context))
        return mDanmakuBinding!!.root
    }

    override fun onCoverAttachedToWindow() {
        // Live comments reach onReceiveDanmaku only between this registration and the unregister
        // on detach.
        EventBus.getDefault().register(this)

        super.onCoverAttachedToWindow()
    }

    override fun onCoverDetachedToWindow() {
        EventBus.getDefault().unregister(this)

        super.onCoverDetachedToWindow()
    }

    override fun getCoverLevel(): Int {
        return levelMedium(10)
    }

    fun isEnableShowBarrage(): Boolean {
        // The switch defaults to true when nothing is stored; comments also need full-screen mode
        // to show.
        val isOpen = Keys.sp.getBoolean("switchDanmaku", true)
        return isFull && isOpen
    }

    fun danmakuOnPause() {
        // Exceptions from pausing are printed and swallowed so event handling continues.
        try {
            mDanmakuPlayer?.pause()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun danmakuOnResume() {
        startDanmaku()
    }

    fun setDanmaKuData(data: MutableList<BarrageModel>?) {
        // A null or empty list leaves the existing player and comments untouched.
        if (data.isNullOrEmpty()) {
            return
        }

        // Each new list releases the previous player and binds a fresh one to the view.
        mDanmakuPlayer?.release()
        mDanmakuPlayer = DanmakuPlayer(TypedDanmakuRenderer(SpannedRenderer(context))).apply {
            bindView(mDanmakuBinding!!.danmakuView)
        }

        // Conversion runs off the main thread, so start or seek calls can reach the new player
        // before updateData gives it any items.
        CoroutineScope(Dispatchers.IO).launch {
            // The list index becomes each comment's danmakuId, which updateItem later matches on.
            val dataList = data.mapIndexed { index, barrageModel -> addDanmaku(index, barrageModel) }
            mDanmakuItemList = dataList.mapNotNull { mDanmakuPlayer?.obtainItem(it) }
            mDanmakuPlayer?.updateData(dataList)
        }
    }

    internal fun addDanmaku(
        index: Int, model: BarrageModel
    ): DanmakuItemData {
        val textSize = SizeUtils.sp2px(18f)
        var danmakuLocation = 0
        // Maps position 0, 1 and 2 to 1, 5 and 4; any other value keeps 0.
        when (model.position) {
            0 -> {
                danmakuLocation = 1
            }

            1 -> {
                danmakuLocation = 5
            }

            2 -> {
                danmakuLocation = 4
            }
        }
        // A null or empty color falls back to "#ffffff"; Color.parseColor throws
        // IllegalArgumentException for strings it cannot parse.
        var color = model.color ?: ""
        if (color.isEmpty()) {
            color = "#ffffff"
        }
        var item: DanmakuItemData

        // Prefix 3 builds a plain item and every other prefix a SpannedModel; second is scaled to
        // ms, so 12 becomes 12000, and a null second, contxt or uid throws.
        when (model.prefix) {
            3 -> {
                item = DanmakuItemData(
                    index.toLong(),
                    model.second!! * 1000,
                    model.contxt!!,
                    danmakuLocation,
                    textSize,
                    Color.parseColor(color),
                    0,
                    0,
                    0,
                    model.uid!!.toLong()
                )
            }

            else -> {
                item = SpannedModel(
                    index.toLong(),
                    model.second!! * 1000,
                    model.contxt!!,
                    danmakuLocation,
                    textSize,
                    Color.parseColor(color),
                    0,
                    0,
                    0,
                    model.uid!!.toLong()
                )
                // A null bigV counts as false.
                item.isBigV = model.bigV == true
                // Prefix 0 adds nickname with a trailing colon, location and avatar; 1 adds
                // nickname and avatar; 2 adds only location; others add nothing.
                when (model.prefix) {
                    0 -> {
                        (item as SpannedModel).nickName = "${model.nickName}:"
                        item.location = model.country
                        item.let { loadImage(it, model.avatar) }
                    }

                    1 -> {
                        (item as SpannedModel).nickName = model.nickName
                        item.let { loadImage(it, model.avatar) }
                    }

                    2 -> {
                        item.location = model.country
                    }

                    else -> {

                    }
                }
            }
        }

        return item
    }

    /**
     * After starting, a pending seek calls resolveDanmakuSeek, which clears it to -1 before
     * calling back here, so the recursion stops after one level.
     */
    private fun startDanmaku() {
        if (isPlaying()) {
            mDanmakuPlayer?.start(danmakuConfig)
        }
        if (danmakuStartSeekPosition != -1L) {
            resolveDanmakuSeek(danmakuStartSeekPosition)
        }

        // Visibility is re-evaluated on every start.
        if (isEnableShowBarrage()) {
            show()
        } else {
            hide()
        }
    }

    fun loadImage(item: SpannedModel, userImage: String?) {
        val size = SizeUtils.sp2px(24f)

        if (userImage.isNullOrEmpty()) {
            // Without an avatar URL the bundled circle logo is used and applied at once.
            BitmapFactory.decodeResource(context.resources, R.mipmap.icon_circle_logo, BitmapFactory.Options().apply {
                outWidth = size
                outHeight = size
            }).let {
                item.userImage = it
                updateItem(item)
            }
        } else {
            // Picks the query separator: "a.png" becomes "a.png?" and "a.png?x=1" becomes
            // "a.png?x=1&"; so "u.gif" ends as "u.gif?format=jpg&scale=both&mode=crop".
            var fetchUrl =
                if (userImage.contains("?")) "$userImage&" else "$userImage?"
            if (fetchUrl.contains(".gif", true)) {
                fetchUrl += "format=jpg"
            }
            fetchUrl += String.format("&scale=both&mode=crop", size, size)

            // Loads the avatar circle-cropped at size by size px; the result only reaches the
            // comment through the listener.
            Glide.with(context).load(fetchUrl)
                .apply(RequestOptions().transform(CircleCrop()))
                .addListener(object : RequestListener<Drawable> {
                    override fun onResourceReady(
                        resource: Drawable?,
                        model: Any?,
                        target: Target<Drawable>?,
                        dataSource: com.bumptech.glide.load.DataSource?,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Bounds are set to size by size and the bitmap stored on the item before
                        // the player re-obtains and updates it.
                        resource?.let {
                            it.setBounds(0, 0, size, size)
                            item.userImage = (it as BitmapDrawable).bitmap

                            mDanmakuPlayer?.obtainItem(item)?.let {
                                mDanmakuPlayer?.updateItem(it)
                            }
                        }

                        // Returning true tells Glide the listener has handled the resource itself.
                        return true
                    }

                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>?,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Returning false leaves failure handling to Glide, and the comment keeps
                        // no avatar.
                        return false
                    }
                })
                .submit(size, size)
        }
    }

    private fun updateItem(item: DanmakuItemData) {
        // Does nothing when the item list is not built yet or no id matches.
        mDanmakuItemList?.find { it.data.danmakuId == item.danmakuId }?.let {
            mDanmakuPlayer?.updateItem(it)
        }
    }

    fun hide() {
        mDanmakuBinding?.danmakuView?.visibility = View.INVISIBLE
    }

    fun show() {
        // VIDEO_TV sources always stay hidden, even when showing is requested.
        if (mDataSource?.videoType == Constants.VIDEO_TV) {
            hide()
            return
        }
        mDanmakuBinding?.danmakuView?.visibility = View.VISIBLE
        mDanmakuBinding?.danmakuView?.postInvalidate()
    }

    fun resolveDanmakuSeek(time: Long) {
        // Without playback or a live player the time is only remembered; otherwise a pending value
        // beats time, so pending 5000 with time 9000 seeks to 5000.
        if (!isPlaying() || mDanmakuPlayer == null || mDanmakuPlayer!!.isReleased) {
            danmakuStartSeekPosition = time
        } else {
            if (danmakuStartSeekPosition != -1L) {
                mDanmakuPlayer?.seekTo(danmakuStartSeekPosition)
            } else {
                mDanmakuPlayer?.seekTo(time)
            }
            danmakuStartSeekPosition = -1L
            startDanmaku()
        }
    }

    fun releaseDanmaku() {
        // The reference is kept after release, which is why resolveDanmakuSeek checks isReleased.
        mDanmakuPlayer?.reset()
        mDanmakuPlayer?.release()
        danmakuStartSeekPosition = -1L
    }

    override fun onValueUpdate(key: String?, value: Any?) {
        super.onValueUpdate(key, value)
        when (key) {
            "event_barrage_status" -> {
                if (value is Boolean) {
                    // The stored switch is what isEnableShowBarrage reads on later visibility
                    // checks.
                    Keys.sp.put("switchDanmaku", value)

                    if (isEnableShowBarrage()) {
                        show()
                    } else {
                        hide()
                    }
                }
            }

            "barrage_source" -> {
                // Any value that is not a list releases the current comments.
                if (value is MutableList<*>) {
                    @Suppress("UNCHECKED_CAST")
                    setDanmaKuData(value as MutableList<BarrageModel>?)
                } else {
                    releaseDanmaku()
                }
            }

            "event_play_speed" -> {
                if (value is Float) {
                    mDanmakuPlayer?.updatePlaySpeed(value)
                }
            }

            "event_barrage_seek" -> {
                if (value is Long) {
                    resolveDanmakuSeek(value)
                }
            }

            "event_window_change" -> {
                if (value is VideoStatus) {
                    // Entering full screen re-syncs and restarts comments; leaving it hides them.
                    if (isFull) {
                        checkPosition()
                    } else {
                        hide()
                    }
                }
            }

            "event_barrage_clear" -> {

            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveDanmaku(event: BarrageEvent) {
        // A random id in 0 until 100000 becomes the danmakuId; a null message returns early.
        var item = addDanmaku(Random.nextInt(100000), event.message ?: return)
        if (item != null) {
            // Live comments are placed at the current danmaku time so they appear at once;
            // otherwise they keep their own time.
            if (isLive) item.position = mDanmakuPlayer?.currentTimeMs ?: 0
            mDanmakuPlayer?.send(item)
        }
    }

    override fun getFilterKeys(): Array<String> {
        return arrayOf(
            "event_barrage_status",
            "barrage_source",
            "event_play_speed",
            "event_barrage_seek",
            "event_barrage_clear"
        )
    }
}
