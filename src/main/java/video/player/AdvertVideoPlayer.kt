/*
 * Advert playback player kept as a per-type singleton in the shared base registry. It is built
 * with the advert receiver group and dropped from the registry on release.
 */
package video.player

import com.kk.taurus.playerbase.receiver.ReceiverGroup
import playback.ReceiverGroupFactory
import java.lang.ref.WeakReference

class AdvertVideoPlayer(receiverGroup: ReceiverGroup) : BaseVideoPlayer(receiverGroup) {
    companion object Holder {
        fun getInstance(): AdvertVideoPlayer {
            val registry = BaseVideoPlayer.registry()
            val key = PlaybackType.TYPE_ADVERT
            // The registry holds weak references, so a collected player reads as null here and a
            // new one is created.
            val existing = registry[key]?.get() as AdvertVideoPlayer?
            if (existing != null) {
                return existing
            }
            synchronized(AdvertVideoPlayer::class.java) {
                val created = AdvertVideoPlayer(ReceiverGroupFactory.createAdvertGroup())
                registry[key] = WeakReference(created)
                return created
            }
        }
    }

    override fun release() {
        super.release()
        // Removing the entry after release makes the next getInstance build a fresh player.
        BaseVideoPlayer.registry().remove(PlaybackType.TYPE_ADVERT)
    }

    override val playerType: PlaybackType
        get() = PlaybackType.TYPE_ADVERT

    fun markAdvertDetail() {
        receiverGroup.groupValue.putBoolean("event_advert_detail", true)
    }

    init {
        relationAssist.setRenderType(0)
    }
}
