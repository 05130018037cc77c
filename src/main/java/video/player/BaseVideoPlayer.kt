/*
 * Shared base for the video players. It wraps a RelationAssist and a receiver group, fans the
 * assist's player, error and receiver events out to listener lists, and keeps a registry of one
 * weakly held player per playback type. bindContainer is the main entry: it registers the
 * forwarders, switches room tracking when the source changes, moves the super container into the
 * given view and then plays. resetPlayback and release undo this by leaving the tracked room, and
 * release also destroys the assist and drops all listeners.
 */
package video.player

import android.os.Bundle
import android.view.ViewGroup
import com.blankj.utilcode.util.n0_2
import com.daltatra.android.tv.RoomManager
import com.daltatra.android.tv.fragment.model.VideoModel
import com.daltatra.android.tv.utils.CountFormatter
import com.daltatra.android.tv.video.cover.ShortVideoCover
import com.daltatra.android.tv.video.player.PlayerHost
import com.kk.taurus.playerbase.assist.AssistPlay
import com.kk.taurus.playerbase.assist.OnAssistPlayEventHandler
import com.kk.taurus.playerbase.assist.RelationAssist
import com.kk.taurus.playerbase.entity.DataSource
import com.kk.taurus.playerbase.event.OnErrorEventListener
import com.kk.taurus.playerbase.event.OnPlayerEventListener
import com.kk.taurus.playerbase.receiver.IReceiverGroup
import com.kk.taurus.playerbase.receiver.OnReceiverEventListener
import com.kk.taurus.playerbase.receiver.ReceiverGroup
import status.VideoStatus
import tv.ifvod.classic.R
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap

abstract class BaseVideoPlayer(val receiverGroup: ReceiverGroup) : PlayerHost {
    private class AssistEventHandler : OnAssistPlayEventHandler() {
        override fun onAssistHandle(assistPlay: AssistPlay, eventCode: Int, bundle: Bundle?) {
            super.onAssistHandle(assistPlay, eventCode, bundle)
        }
    }

    companion object PlayerRegistry {
        /**
         * At most one weakly held player per playback type, and subclasses fill and clear their
         * own key.
         */
        private val playerRegistry = ConcurrentHashMap<PlaybackType, WeakReference<BaseVideoPlayer>>()

        fun registry(): MutableMap<PlaybackType, WeakReference<BaseVideoPlayer>> {
            return playerRegistry
        }

        fun releaseAll() {
            // Subclass release removes its own key during this loop, which ConcurrentHashMap
            // iteration tolerates. clear then drops any remaining entries, including those whose
            // player was already collected.
            playerRegistry.forEach { it.value.get()?.release() }
            playerRegistry.clear()
        }

        /**
         * The three forwarders route an event from the assist into the given player's matching
         * listener list.
         */
        private fun forwardErrorEvent(player: BaseVideoPlayer, eventCode: Int, bundle: Bundle?) {
            player.dispatchErrorEvent(eventCode, bundle)
        }

        private fun forwardPlayerEvent(player: BaseVideoPlayer, eventCode: Int, bundle: Bundle?) {
            player.dispatchPlayerEvent(eventCode, bundle)
        }

        private fun forwardReceiverEvent(player: BaseVideoPlayer, eventCode: Int, bundle: Bundle?) {
            player.dispatchReceiverEvent(eventCode, bundle)
        }
    }

    override var videoStatus: VideoStatus = VideoStatus.NORMAL

    private var dirty: Boolean = false
    /**
     * Key of the room currently entered by startTrack, or empty when none is entered.
     */
    private var bindListeners = ""
    private val assistHandler: OnAssistPlayEventHandler = AssistEventHandler()
    protected val relationAssist = RelationAssist(n0_2.a())
    private val playerListeners = ArrayList<OnPlayerEventListener>()
    private val errorListeners = ArrayList<OnErrorEventListener>()
    private val receiverListeners = ArrayList<OnReceiverEventListener>()
    /**
     * One fixed forwarder per event kind is set on the assist, so calling bindRelationListeners
     * again sets the same object instead of stacking handlers.
     */
    private val playerEventForwarder = OnPlayerEventListener { eventCode, bundle ->
        forwardPlayerEvent(this, eventCode, bundle)
    }
    private val errorEventForwarder = OnErrorEventListener { eventCode, bundle ->
        forwardErrorEvent(this, eventCode, bundle)
    }
    private val receiverEventForwarder = OnReceiverEventListener { eventCode, bundle ->
        forwardReceiverEvent(this, eventCode, bundle)
    }

    abstract val playerType: PlaybackType

    init {
        relationAssist.setEventAssistHandler(assistHandler)
        relationAssist.superContainer.setBackgroundResource(R.color.black)
        relationAssist.setReceiverGroup(receiverGroup)
        // Pushes the initial NORMAL status through setVideoState, which also clears menu data.
        setVideoState(videoStatus)
    }

    val dataSource: DataSource?
        get() = relationAssist.getDataSource()

    val currentPosition: Long
        get() = relationAssist.getCurrentPosition()

    val duration: Long
        get() = relationAssist.getDuration()

    val state: Int
        get() = relationAssist.getState()

    override val mReceiverGroup: IReceiverGroup
        get() = receiverGroup

    val decoderPlanId: Int
        get() = relationAssist.getAVPlayer().getDecoderPlanId()

    private fun bindRelationListeners() {
        relationAssist.setOnPlayerEventListener(playerEventForwarder)
        relationAssist.setOnErrorEventListener(errorEventForwarder)
        relationAssist.setOnReceiverEventListener(receiverEventForwarder)
    }

    private fun dispatchErrorEvent(eventCode: Int, bundle: Bundle?) {
        errorListeners.forEach { it.onErrorEvent(eventCode, bundle) }
    }

    private fun dispatchPlayerEvent(eventCode: Int, bundle: Bundle?) {
        playerListeners.forEach { it.onPlayerEvent(eventCode, bundle) }
    }

    private fun dispatchReceiverEvent(eventCode: Int, bundle: Bundle?) {
        receiverListeners.forEach { it.onReceiverEvent(eventCode, bundle) }
    }

    fun isCoverShowing(): Boolean {
        val cover = receiverGroup.getReceiver<ShortVideoCover>("cover_controller")
        return cover != null && cover.isActionFocused()
    }

    fun isInPlaybackState(): Boolean {
        return relationAssist.isInPlaybackState()
    }

    fun isVideoTypeMatch(): Boolean {
        // True when the source's video type equals either of the two codes checked, and false when
        // there is no data source.
        return dataSource?.getVideoType() == 101 ||
                dataSource?.getVideoType() == 100
    }

    fun isPlayingMedia(): Boolean {
        // Playing only counts when the assist reports playing, is in a playback state and
        // isLongPressHandled is false.
        return relationAssist.isPlaying() && isInPlaybackState() && !isLongPressHandled()
    }

    fun isSameSource(source: VideoModel?): Boolean {
        // Matches when the model's URL, after normalizeUrl, equals the current source data and
        // media is playing. A null model or no source gives false.
        return source != null && dataSource != null &&
                CountFormatter.Instance.normalizeUrl(source.getMediaUrl()) == dataSource?.data &&
                isPlayingMedia()
    }

    fun isDirty(): Boolean {
        return dirty
    }

    fun setDirty(value: Boolean) {
        dirty = value
    }

    private fun startTrack(mediaId: String?, uniqueId: Int?) {
        // Advert players never enter or leave rooms.
        if (playerType == PlaybackType.TYPE_ADVERT) {
            return
        }
        if (mediaId != null && uniqueId != null) {
            // For example, a built key "k" with uniqueId 7 gives "k_7". A null media id or unique
            // id skips tracking entirely.
            val key = "${CountFormatter.Instance.buildKey(mediaId)}_$uniqueId"
            // Only a new key leaves the previous room and enters the new one, so the same key
            // again does nothing.
            if (bindListeners.length == 0 || key != bindListeners) {
                stopTrack()
                RoomManager.enter(key)
                bindListeners = key
            }
        }
    }

    private fun stopTrack() {
        if (playerType == PlaybackType.TYPE_ADVERT) {
            return
        }
        // A second call finds the key empty and does nothing.
        if (bindListeners.length > 0) {
            RoomManager.exit(bindListeners)
            bindListeners = ""
        }
    }

    fun pausePlayback() {
        relationAssist.pause()
    }

    fun bindContainer(container: ViewGroup?, source: DataSource?) {
        bindRelationListeners()
        // A source counts as changed only when it is non-null and its data differs from the
        // current source. A null source never stops, retracks or restarts playback.
        val changed = source != null && source.data != dataSource?.data
        if (changed) {
            stopPlayback()
            if (source != null) {
                startTrack(source.mediaId, source.uniqueId)
            }
        }
        // Attaches when the container lacks the super container or the super container's parent
        // differs. A null container still reaches here when the super container has a parent.
        if ((container != null && container.indexOfChild(relationAssist.superContainer) == -1) ||
                (relationAssist.superContainer.parent != container)
        ) {
            // Everything else in the target container is cleared before the player view goes in.
            container?.removeAllViews()
            container?.clearAnimation()
            relationAssist.attachContainer(container)
        }
        if (changed) {
            // The source is set and played only after attaching, so playback starts in the new
            // container.
            relationAssist.setDataSource(source)
            relationAssist.play()
        }
    }

    fun rePlay(position: Int = 0) {
        relationAssist.rePlay(position)
    }

    override fun isLongPressHandled(): Boolean {
        // True when the assist's state code is 4 while in a playback state, which makes
        // isPlayingMedia report false.
        return state == 4 && isInPlaybackState()
    }

    fun removeOnPlayerEventListener(listener: OnPlayerEventListener): Boolean {
        return playerListeners.remove(listener)
    }

    fun addOnErrorEventListener(listener: OnErrorEventListener) {
        // Duplicates, compared by equals, are ignored in all three add methods.
        if (!errorListeners.contains(listener)) {
            errorListeners.add(listener)
        }
    }

    fun addOnPlayerEventListener(listener: OnPlayerEventListener) {
        if (!playerListeners.contains(listener)) {
            playerListeners.add(listener)
        }
    }

    fun addOnReceiverEventListener(listener: OnReceiverEventListener) {
        if (!receiverListeners.contains(listener)) {
            receiverListeners.add(listener)
        }
    }

    fun resetPlayback() {
        // Clearing the source means the next bindContainer with any non-null source counts as
        // changed and starts playback again.
        relationAssist.setDataSource(null)
        relationAssist.reset()
        stopTrack()
    }

    fun resumePlayback() {
        relationAssist.resume()
    }

    override fun setSpeed(speed: Float) {
        super.setSpeed(speed)
        relationAssist.setSpeed(speed)
    }

    fun setErrorTime(value: Int) {
        receiverGroup.groupValue.putInt("error_time", value)
    }

    override fun setVideoState(status: VideoStatus) {
        super.setVideoState(status)
        clearMenuData()
    }

    fun setTitle(title: String, time: String? = null) {
        receiverGroup.groupValue.putString("event_set_title", title)
        // A null or empty time leaves any previously stored time value untouched.
        if (!time.isNullOrEmpty()) {
            receiverGroup.groupValue.putString("event_set_time", time)
        }
    }

    open fun release() {
        // Stops playback, clears the source and leaves the room before destroying the assist, then
        // drops every listener. Subclasses also remove their registry entry.
        stopPlayback()
        resetPlayback()
        relationAssist.destroy()
        playerListeners.clear()
        errorListeners.clear()
        receiverListeners.clear()
    }

    override fun reset() {
        super.reset()
        // Unlike resetPlayback, this keeps the data source and the tracked room.
        stopPlayback()
    }

    fun stopPlayback() {
        relationAssist.stop()
    }

    fun switchDecoder(decoder: Int) {
        relationAssist.switchDecoder(decoder)
    }
}
