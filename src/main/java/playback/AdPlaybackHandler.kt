/*
 * Turns player events into advert actions: cancelling or loading pause adverts, asking the
 * callback for cover or in-stream adverts, and showing a next-video tip near the end. The -99001
 * event stores the incoming data source and keeps the previous source's id. Later events compare
 * that id and check the stored source's advert type, so they act on whatever -99001 last stored.
 * The callback is optional, and every use of it is null-safe.
 */
package playback

import android.os.Bundle
import com.blankj.utilcode.util.StringUtils
import com.daltatra.android.tv.video.advert.LivePlayerAdvertController
import com.kk.taurus.playerbase.entity.DataSource
import com.kk.taurus.playerbase.event.OnPlayerEventListener
import tv.ifvod.classic.R
import video.player.BaseVideoPlayer
import video.player.LiveVideoPlayer

/** 处理播放过程中的广告逻辑，如暂停广告、插播判断等 */
class AdPlaybackHandler(private val player: BaseVideoPlayer?) : OnPlayerEventListener {

    /**
     * Null until a -99001 event arrives while a source is already held, so the first source always
     * counts as a change at -99018.
     */
    private var lastDataSourceId: Int? = null
    private var dataSource: DataSource? = null
    private var callback: AdPlaybackCallback? = null
    /**
     * Created once per handler and reset on every new data source.
     */
    private val advertManager = LivePlayerAdvertController()

    fun setCallback(callback: AdPlaybackCallback?) {
        this.callback = callback
    }

    // ===================== 事件处理 =====================
    override fun onPlayerEvent(event: Int, bundle: Bundle?) {
        when (event) {

            -99050,
            -99013,
            -99010 ->
                advertManager.cancelPauseAd()


            -99018 -> {
                // A change is reported when there is no previous id or the ids differ; for
                // example, moving from source id 7 to id 8 calls onDataSourceChanged.
                if (lastDataSourceId == null || lastDataSourceId != dataSource?.uniqueId){
                    callback?.onDataSourceChanged()
                }
                // Advert sources (video types 100 and 101) play at normal speed and skip the speed
                // handling below.
                if(isAdType()) {
                    player?.setSpeed(1.0f)
                    return
                }
                player?.getSpeed()?.takeIf { it != 1.0f }?.let {
                    player?.setSpeed(it)
                }
            }

            -99016 -> {
                // The cover advert is requested only for non-advert content.
                if (!isAdType()) {
                    callback?.showCoverAd()
                }
            }

            // 进度更新：int_arg1 为当前位置，int_arg2 为总时长（毫秒）
            -99019 -> {
                val pos = bundle?.getLong("int_arg1")?:0L
                val duration = bundle?.getLong("int_arg2")?:0L
                // Progress on an advert source triggers no further advert checks.
                if (isAdType()) {
                    return
                }
                // Missing bundle values fall back to 0, so a zero position is ignored here.
                if(pos <= 0L) return
                // The next-video tip takes precedence, and when it fires advertCheck is skipped
                // for this tick.
                val preAdvert = checkAdTrigger(pos, duration)
                if (preAdvert > 0L) {
                    LiveVideoPlayer.getInstance()?.setSequenceText(StringUtils.getString(R.string.play_next_short_video_tip))
                    return
                }
                if(advertManager.advertCheck(pos,duration)) {
                    callback?.showAdvert()
                }

            }
            -99006 -> {
                advertManager.cancelPauseAd()
                callback?.onPlaybackStopped()
            }
            // 设置数据源：记录上一个数据源的 id
            -99001 -> {
                // Reset happens before the source is swapped, so controller state does not carry
                // over to the new source.
                advertManager.reset()
                lastDataSourceId = dataSource?.uniqueId
                dataSource = bundle?.getSerializable("serializable_data") as DataSource?
            }
            -99005 -> advertManager.getPauseAds()

        }
    }

    /**广告类型判断 */
    private fun isAdType(): Boolean {
        return dataSource?.videoType == 101
                || dataSource?.videoType == 100
    }

    /**@return -1 不满足，否则返回剩余秒数 */
    private fun checkAdTrigger(posMs: Long, durMs: Long): Long {
        // Integer division truncates. With dur 60000 and pos 54500, remainSec is 5 and 5 is
        // returned. With pos 54000 it is 6, so -1 is returned. A null callback also gives -1.
        val remainSec = (durMs - posMs) / 1000
        return if (callback?.hasNext() == true&&remainSec == 5L) {
            remainSec
        } else -1L
    }

    /** 注册广告监听 */
    fun attachAdvertListener() {
        // Pair with detachAdvertListener so the controller's listener does not outlive this
        // handler.
        advertManager.setAdvertListener()
    }

    fun detachAdvertListener() {
        advertManager.removeAdvertListener()
    }

    fun getAdvertManager() = advertManager
}
