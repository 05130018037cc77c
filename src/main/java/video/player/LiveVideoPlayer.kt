/*
 * Live playback player kept as a per-type singleton in the shared base registry. It is built with
 * the live receiver group and removed from the registry on release.
 */
package video.player

import com.daltatra.android.tv.video.cover.AdvertPauseCover
import com.kk.taurus.playerbase.receiver.ReceiverGroup
import playback.ReceiverGroupFactory
import java.lang.ref.WeakReference

class LiveVideoPlayer(receiverGroup: ReceiverGroup) : BaseVideoPlayer(receiverGroup) {
    companion object Holder {
        fun getInstance(): LiveVideoPlayer {
            val registry = BaseVideoPlayer.registry()
            val key = PlaybackType.TYPE_LIVE
            val existing = registry[key]?.get() as LiveVideoPlayer?
            if (existing != null) {
                return existing
            }
            synchronized(LiveVideoPlayer::class.java) {
                // Checks again under the lock, so two callers racing past the first lookup get the
                // same player.
                val current = registry[key]?.get() as LiveVideoPlayer?
                if (current != null) {
                    return current
                }
                val created = LiveVideoPlayer(ReceiverGroupFactory.createLiveGroup())
                registry[key] = WeakReference(created)
                return created
            }
        }
    }

    override fun release() {
        super.release()
        // This makes the next getInstance create a fresh player.
        BaseVideoPlayer.registry().remove(PlaybackType.TYPE_LIVE)
    }

    override val playerType: PlaybackType
        get() = PlaybackType.TYPE_LIVE

    fun isAdvertShowing(): Boolean {
        val cover = receiverGroup.getReceiver<AdvertPauseCover>("cover_advert")
        // True only when the advert cover receiver is registered and reports its pause advert
        // visible.
        return cover != null && cover.isPauseAdvertVisible()
    }
}
