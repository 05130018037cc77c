/*
 * Wraps a playerbase RelationAssist as a shared, lazily created player for each PlayerType, which
 * screens move between their own containers. The companion cache holds each instance weakly, so a
 * collected or destroyed player is rebuilt on the next lookup. Construction picks the receiver
 * group for the type and pushes the NORMAL state. play() attaches the view, keeps or swaps the
 * source by uniqueId and episodeId, and joins a socket video room. Player, error and receiver
 * events reach the local listener lists only after play() has attached the internal listeners, and
 * most UI commands are keyed values written into the receiver group.
 */
package com.brilerex.android.tv.video.player

import android.os.Bundle
import android.view.ViewGroup
import com.blankj.utilcode.util.Utils
import com.brilerex.android.tv.R
import com.brilerex.android.tv.SocketClient
import com.brilerex.android.tv.activity.model.AdvertModel
import com.brilerex.android.tv.activity.model.BarrageModel
import com.brilerex.android.tv.imp.OnPlayerSelectedListener
import com.brilerex.android.tv.utils.Constants
import com.brilerex.android.tv.utils.NormalUtil
import com.brilerex.android.tv.video.VideoStatus
import com.brilerex.android.tv.video.cover.ControllerCover
import com.brilerex.android.tv.video.cover.MenuCover
import com.brilerex.android.tv.video.cover.PauseAdCover
import com.brilerex.android.tv.video.cover.ShortMenuCover
import com.daltatra.android.tv.video.cover.ShortVideoCover
import com.kk.taurus.playerbase.assist.AssistPlay
import com.kk.taurus.playerbase.assist.OnAssistPlayEventHandler
import com.kk.taurus.playerbase.assist.RelationAssist
import com.kk.taurus.playerbase.entity.DataSource
import com.kk.taurus.playerbase.event.OnErrorEventListener
import com.kk.taurus.playerbase.event.OnPlayerEventListener
import com.kk.taurus.playerbase.provider.IDataProvider
import com.kk.taurus.playerbase.receiver.IReceiver
import com.kk.taurus.playerbase.receiver.OnReceiverEventListener
import com.kk.taurus.playerbase.receiver.ReceiverGroup
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap

class SharePlayer(val type: PlayerType = PlayerType.TYPE_SHORT) {
    companion object {
        /**
         * Instances are held through WeakReference, so an entry can read back null once its player
         * is garbage collected; every lookup treats that the same as a missing entry.
         */
        private val playCache = ConcurrentHashMap<PlayerType, WeakReference<SharePlayer>>()

        /**
         * Double-checked lookup: a lock-free read first, then a second read under the class lock
         * so that two threads racing on an empty or cleared entry end up sharing one instance.
         * Calling the constructor directly bypasses this cache.
         */
        fun get(type: PlayerType = PlayerType.TYPE_SHORT): SharePlayer {
            var value = playCache[type]?.get()
            if (value == null) {
                synchronized(SharePlayer::class.java) {
                    value = playCache[type]?.get() ?: SharePlayer(type).also { playCache[type] = WeakReference(it) }
                }
            }

            return value!!
        }

        /**
         * Same double-checked lookup as get(), fixed to TYPE_LIVE, so it returns the same instance
         * as get(PlayerType.TYPE_LIVE).
         */
        fun getLive(): SharePlayer {
            var value = playCache[PlayerType.TYPE_LIVE]?.get()
            if (value == null) {
                synchronized(SharePlayer::class.java) {
                    value = playCache[PlayerType.TYPE_LIVE]?.get() ?: SharePlayer(PlayerType.TYPE_LIVE).also { playCache[PlayerType.TYPE_LIVE] = WeakReference(it) }
                }
            }
            return value!!
        }

        /**
         * Same double-checked lookup as get(), fixed to TYPE_ADVERT.
         */
        fun getAdvert(): SharePlayer {
            var value = playCache[PlayerType.TYPE_ADVERT]?.get()
            if (value == null) {
                synchronized(SharePlayer::class.java) {
                    value = playCache[PlayerType.TYPE_ADVERT]?.get() ?: SharePlayer(PlayerType.TYPE_ADVERT).also { playCache[PlayerType.TYPE_ADVERT] = WeakReference(it) }
                }
            }
            return value!!
        }
    }

    /**
     * The source currently loaded. play() compares it by uniqueId and episodeId to decide between
     * a full restart, a plain source switch or no change. reset() nulls it so the next play()
     * loads again.
     */
    private var dataSource: DataSource? = null
    var isToFull = false
    var videoStatus = VideoStatus.NORMAL
    /**
     * Socket room this player has joined; the empty value means none, and leaveRoom() restores it.
     */
    private var lastRoomKey = ""

    private val mInternalEventAssistHandler = object : OnAssistPlayEventHandler() {
        override fun onAssistHandle(assistPlay: AssistPlay, eventCode: Int, bundle: Bundle?) {
            super.onAssistHandle(assistPlay, eventCode, bundle)
        }
    }

    /**
     * The live type passes an extra constructor argument that the other types don't. The also
     * block runs during construction, so receiverGroup is assigned here before setPlayerState
     * reads it, even though it is declared further down.
     */
    val mRelationAssist: RelationAssist = if (type == PlayerType.TYPE_LIVE) {
        RelationAssist(Utils.getApp(), 200)
    } else {
        RelationAssist(Utils.getApp())
    }.also { relationAssist ->
        relationAssist.setEventAssistHandler(mInternalEventAssistHandler)
        relationAssist.superContainer.setBackgroundResource(R.color.black)
        val group = when (type) {
            PlayerType.TYPE_ADVERT -> {
                relationAssist.setRenderType(0)
                ReceiverGroupManager.getAdPlayerReceiver()
            }
            PlayerType.TYPE_LIVE -> {
                ReceiverGroupManager.getLiveReceiver()
            }
            else -> {
                ReceiverGroupManager.getShortReceiver()
            }
        }
        // Must be assigned before setPlayerState below, which writes into
        // receiverGroup.groupValue; a lateinit read before this point would throw.
        receiverGroup = group
        relationAssist.setReceiverGroup(group)
        setPlayerState(VideoStatus.NORMAL)
    }

    fun getState(): Int {
        return mRelationAssist.state
    }

    fun getCurrentPosition(): Long {
        return mRelationAssist.currentPosition
    }

    fun getDuration(): Long {
        return mRelationAssist.duration
    }

    fun isInPlaybackState(): Boolean {
        return mRelationAssist.isInPlaybackState
    }

    fun isPlaying(): Boolean {
        // Combines three checks, so a player the assist still reports as playing counts as not
        // playing while it is in the paused state.
        return mRelationAssist.isPlaying && isInPlaybackState() && !isPaused()
    }

    private val mOnPlayerEventListeners = mutableListOf<OnPlayerEventListener>()
    private val mOnErrorEventListeners = mutableListOf<OnErrorEventListener>()
    private val mOnReceiverEventListeners = mutableListOf<OnReceiverEventListener>()
    lateinit var receiverGroup: ReceiverGroup

    /**
     * Only this single internal listener is registered on the assist, by attachListener(). It fans
     * each event out to mOnPlayerEventListeners, so outside code never has to re-register on the
     * assist.
     */
    private val mInternalPlayerEventListener =
        OnPlayerEventListener { eventCode, bundle ->
            callBackPlayerEventListeners(eventCode, bundle)
        }

    private val mInternalErrorEventListener =
        OnErrorEventListener { eventCode, bundle ->
            callBackErrorEventListeners(eventCode, bundle)
        }

    private val mInternalReceiverEventListener =
        OnReceiverEventListener { eventCode, bundle ->
            callBackReceiverEventListeners(eventCode, bundle)
        }

    /**
     * Adding the same listener twice is ignored, so each registered listener gets one call per
     * event.
     */
    fun addOnPlayerEventListener(onPlayerEventListener: OnPlayerEventListener) {
        if (mOnPlayerEventListeners.contains(onPlayerEventListener)) {
            return
        }
        mOnPlayerEventListeners.add(onPlayerEventListener)
    }

    fun removePlayerEventListener(onPlayerEventListener: OnPlayerEventListener): Boolean {
        return mOnPlayerEventListeners.remove(onPlayerEventListener)
    }

    fun addOnErrorEventListener(onErrorEventListener: OnErrorEventListener) {
        if (mOnErrorEventListeners.contains(onErrorEventListener)) {
            return
        }
        mOnErrorEventListeners.add(onErrorEventListener)
    }

    fun removeErrorEventListener(onErrorEventListener: OnErrorEventListener): Boolean {
        return mOnErrorEventListeners.remove(onErrorEventListener)
    }

    fun addOnReceiverEventListener(onReceiverEventListener: OnReceiverEventListener) {
        if (mOnReceiverEventListeners.contains(onReceiverEventListener)) {
            return
        }
        mOnReceiverEventListeners.add(onReceiverEventListener)
    }

    fun removeReceiverEventListener(onReceiverEventListener: OnReceiverEventListener): Boolean {
        return mOnReceiverEventListeners.remove(onReceiverEventListener)
    }

    /**
     * On play-complete, reset() runs before the listeners are called. Listeners therefore already
     * see getDataSource() as null and the room left, and playing the same source again reloads it.
     */
    private fun callBackPlayerEventListeners(eventCode: Int, bundle: Bundle?) {
        if (eventCode == OnPlayerEventListener.PLAYER_EVENT_ON_PLAY_COMPLETE) {
            reset()
        }
        val it = mOnPlayerEventListeners.iterator()
        while (it.hasNext()) {
            val onPlayerEventListener = it.next()
            onPlayerEventListener.onPlayerEvent(eventCode, bundle)
        }
    }

    private fun callBackErrorEventListeners(eventCode: Int, bundle: Bundle?) {
        val it = mOnErrorEventListeners.iterator()
        while (it.hasNext()) {
            val onErrorEventListener = it.next()
            onErrorEventListener.onErrorEvent(eventCode, bundle)
        }
    }

    private fun callBackReceiverEventListeners(eventCode: Int, bundle: Bundle?) {
        val it = mOnReceiverEventListeners.iterator()
        while (it.hasNext()) {
            val onReceiverEventListener = it.next()
            onReceiverEventListener.onReceiverEvent(eventCode, bundle)
        }
    }

    /**
     * Called at the start of every play() rather than in the constructor, so events from the
     * assist reach the local lists only after the first play() call.
     */
    private fun attachListener() {
        mRelationAssist.setOnPlayerEventListener(mInternalPlayerEventListener)
        mRelationAssist.setOnErrorEventListener(mInternalErrorEventListener)
        mRelationAssist.setOnReceiverEventListener(mInternalReceiverEventListener)
    }

    /**
     * Clears the target container, then attaches the shared render view to it. If the new source
     * has a different uniqueId, the old one is stopped, reset and its room left first. Example:
     * same uniqueId, new episodeId: no stop, just setDataSource and play. Same uniqueId and
     * episodeId: only the container moves and playback carries on. A null dataSource still moves
     * the view and then returns.
     */
    fun play(userContainer: ViewGroup?, dataSource: DataSource?) {
        userContainer?.removeAllViews()
        userContainer?.clearAnimation()
        attachListener()
        // A null dataSource skips this block, so play(container, null) keeps the current source
        // loaded.
        if (dataSource != null && this.dataSource?.uniqueId != dataSource.uniqueId) {
            mRelationAssist.stop()
            mRelationAssist.reset()
            leaveRoom()
            this.dataSource = null
        }
        mRelationAssist.attachContainer(userContainer)

        if (dataSource == null) {
            return
        }

        if (this.dataSource?.episodeId != dataSource.episodeId) {
            this.dataSource = dataSource

            // Raises the loading flag in the group before playback starts, so the cover shows it
            // until the receivers clear it.
            showLoading()

            mRelationAssist.setDataSource(dataSource)
            mRelationAssist.play()

            joinRoom(dataSource.mediaId, dataSource.uniqueId)
        }
    }

    /**
     * Advert players never take part in rooms. The key joins the formatted mediaId and uniqueId
     * with an underscore, e.g. uniqueId 7 gives a key ending in "_7". The previous room is left
     * before the new one is joined, and rejoining an identical key is skipped.
     */
    private fun joinRoom(mediaId: String?, uniqueId: Int?) {
        if (type == PlayerType.TYPE_ADVERT) {
            return
        }

        if (mediaId == null || uniqueId == null) {
            return
        }

        val roomKey = "${NormalUtil.formatMediaId(mediaId)}_$uniqueId"
        if (lastRoomKey.isEmpty() || roomKey != lastRoomKey) {
            leaveRoom()

            SocketClient.joinVideoRoom(roomKey)

            lastRoomKey = roomKey
        }
    }

    /**
     * Does nothing when no room has been joined, so it can be called repeatedly from play(),
     * reset() and destroy().
     */
    private fun leaveRoom() {
        if (type == PlayerType.TYPE_ADVERT) {
            return
        }

        if (lastRoomKey.isNotEmpty()) {
            SocketClient.leaveVideoRoom(lastRoomKey)

            lastRoomKey = ""
        }
    }

    fun setDataProvider(dataProvider: IDataProvider?) {
        mRelationAssist.setDataProvider(dataProvider)
    }

    fun pause() {
        mRelationAssist.pause()
    }

    // state 4 is the player's paused state
    fun isPaused() = getState() == 4 && isInPlaybackState()

    fun resume() {
        mRelationAssist.resume()
    }

    fun stop() {
        mRelationAssist.stop()
    }

    /**
     * Forgets the source and the full-screen request, resets the assist and leaves the room. It
     * does not stop playback first; destroy() calls stop() before it.
     */
    fun reset() {
        this.dataSource = null
        this.isToFull = false
        mRelationAssist.reset()
        leaveRoom()
    }

    fun getDataSource() = dataSource

    fun showLoading() {
        receiverGroup.groupValue.putBoolean("event_show_loading", true)
    }

    fun rePlay() {
        mRelationAssist.rePlay(0)
    }

    /**
     * Clears every outside listener and destroys the assist. It also drops the cache entry, so a
     * later get() for this type builds a new instance rather than returning this one.
     */
    fun destroy() {
        stop()
        reset()
        mOnPlayerEventListeners.clear()
        mOnErrorEventListeners.clear()
        mOnReceiverEventListeners.clear()
        mRelationAssist.destroy()
        playCache.remove(type)
    }

    fun onFocusChanged(hasFocus: Boolean) {
        receiverGroup.groupValue.putBoolean("event_window_focus", hasFocus)
    }

    fun isFull() = videoStatus == VideoStatus.FULL

    /**
     * Clears menu data before publishing the new state. Only the short type swaps its controller
     * cover, choosing the full-screen one when state is FULL. Called from construction with
     * NORMAL.
     */
    fun setPlayerState(state: VideoStatus) {
        videoStatus = state
        clearMenuData()
        if (type == PlayerType.TYPE_SHORT) {
            ReceiverGroupManager.setShortController(receiverGroup, state == VideoStatus.FULL)
        }
        receiverGroup.groupValue.putObject("event_window_change", state)
    }

    fun seekProgress(percent: Float) {
        receiverGroup.groupValue.putFloat("event_seek", percent)
    }

    /**
     * Applies the speed to the assist and also records it in the group, which is where getSpeed()
     * reads it back.
     */
    fun setSpeed(speed: Float) {
        mRelationAssist.setSpeed(speed)
        receiverGroup.groupValue.putFloat("event_play_speed", speed)
    }

    /**
     * Returns the last value given to setSpeed, or 1.0f if none was ever set in this group. For
     * example, after setSpeed(1.5f) it returns 1.5f.
     */
    fun getSpeed() = receiverGroup.groupValue.getFloat("event_play_speed", 1.0f)

    fun setBarrage(list: List<BarrageModel>?) {
        receiverGroup.groupValue.putObject("barrage_source", list)
    }

    fun clearBarrage() {
        receiverGroup.groupValue.putBoolean("event_barrage_clear", true)
    }

    fun seekBarrage(time: Long) {
        receiverGroup.groupValue.putLong("event_barrage_seek", time)
    }

    fun setBarrageShow(isShow: Boolean) {
        receiverGroup.groupValue.putBoolean("event_barrage_status", isShow)
    }

    fun setTopTip(tip: CharSequence) {
        receiverGroup.groupValue.putObject("event_top_tip", tip)
    }

    fun hideTopTip() {
        // Writes an empty tip under the same key setTopTip uses.
        receiverGroup.groupValue.putObject("event_top_tip", "")
    }

    fun setBottomTip(tip: String) {
        receiverGroup.groupValue.putObject("event_bottom_tip", tip)
    }

    fun hideBottomTip() {
        // Writes an empty tip under the same key setBottomTip uses.
        receiverGroup.groupValue.putObject("event_bottom_tip", "")
    }

    fun hideControls() {
        receiverGroup.groupValue.putBoolean("event_controller_visible", false)
    }

    fun showControls() {
        receiverGroup.groupValue.putBoolean("event_controller_visible", true)
    }

    fun setPlayType(videoType: Int) {
        receiverGroup.groupValue.putInt("event_play_type", videoType)
    }

    fun setMenuData(data: Any) {
        receiverGroup.groupValue.putObject("event_menu_data", data)
    }

    fun clearMenuData() {
        receiverGroup.groupValue.removeValue("event_menu_data")
    }

    fun setOnPlayerSelectedListener(listener: OnPlayerSelectedListener) {
        receiverGroup.groupValue.putObject("event_menu_listener", listener)
    }

    /**
     * Hides the controller before raising the menu flag.
     */
    fun showMenu() {
        hideControls()
        receiverGroup.groupValue.putBoolean("event_menu_event", true)
    }

    /**
     * Controls come back only when paused; during playback they stay hidden after the menu closes.
     */
    fun hideMenu(){
        receiverGroup.groupValue.putBoolean("event_menu_event", false)
        if (isPaused()) {
            showControls()
        }
    }

    /**
     * Both branches look up the same key but expect a different cover class. Live expects
     * MenuCover; short and advert expect ShortMenuCover. A missing receiver counts as not shown.
     */
    fun isMenuShow(): Boolean {
        return if (type == PlayerType.TYPE_LIVE) {
            val cover = receiverGroup.getReceiver<MenuCover>("cover_menu")
            cover != null && cover.isShow()
        } else {
            val cover = receiverGroup.getReceiver<ShortMenuCover>("cover_menu")
            cover != null && cover.isShow()
        }
    }

    // 直播、短视频的控制条都是 ControllerCover
    fun isControllerShow(): Boolean {
        val cover = receiverGroup.getReceiver<ControllerCover>("cover_controller")
        return cover != null && cover.isShow()
    }

    // 短视频全屏的控制条
    fun getShortVideoCover() = receiverGroup.getReceiver<IReceiver>("cover_controller") as? ShortVideoCover

    /**
     * Forwards the key code to the covers through the group value rather than handling it here.
     */
    fun sendKeyEvent(keyCode: Int) {
        receiverGroup.groupValue.putInt("event_key_event", keyCode)
    }

    fun setTitle(title: String) {
        receiverGroup.groupValue.putString("event_set_title", title)
    }

    fun showFailed() {
        receiverGroup.groupValue.putBoolean("event_show_failed", true)
    }

    fun setRadius(radius: Float) {
        mRelationAssist.setRadius(radius)
    }

    fun setPauseAdvert(advertModel: AdvertModel) {
        receiverGroup.groupValue.putObject("event_pause_advert", advertModel)
    }

    fun clearPauseAdvert() {
        receiverGroup.groupValue.putBoolean("event_pause_clear", true)
    }

    fun clickPauseAdvert() {
        receiverGroup.groupValue.putBoolean("event_pause_click", true)
    }

    /**
     * False when the group has no receiver under the advert key.
     */
    fun isShowPauseAdvert(): Boolean {
        val cover = receiverGroup.getReceiver<PauseAdCover>("cover_advert")
        return cover != null && cover.isVisible
    }

    fun setErrorTime(time: Int) {
        receiverGroup.groupValue.putInt("error_time", time)
    }

    fun showAdDetail() {
        receiverGroup.groupValue.putBoolean("event_advert_detail", true)
    }

    // video types 101 and 100 are live streams
    fun isLive(): Boolean {
        // Null dataSource makes both comparisons false, so a player with nothing loaded is never
        // treated as live.
        return dataSource?.videoType == Constants.VIDEO_TV || dataSource?.videoType == Constants.VIDEO_LIVE
    }
}
