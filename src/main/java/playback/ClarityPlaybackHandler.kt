/*
 * Drives the on-demand player's progress tips, tail skipping and advert checks, using the current
 * clarity's opening and ending seconds. The -99001 event stores the source and creates or resets
 * the PlayerAdvertBridge, so advertController stays null until the first source arrives. Until
 * then, every advert call through it does nothing. Each progress event is handled at most once per
 * whole second, then runs through a fixed priority: head tip, panel tip, end tip, tail skip and
 * finally the advert check. The advertShown flag limits showCoverAd to one call per data source.
 */
package playback

import android.os.Bundle
import com.base.library.base.activity.BaseActivity
import com.blankj.utilcode.util.StringUtils
import com.daltatra.android.tv.activity.model.ClarityModel
import com.daltatra.android.tv.utils.AppSettings
import com.daltatra.android.tv.video.advert.AdVideoPlayer
import com.daltatra.android.tv.video.advert.PlayerAdvertBridge
import com.daltatra.android.tv.video.player.VideoPlayer
import com.kk.taurus.playerbase.entity.DataSource
import com.kk.taurus.playerbase.event.OnPlayerEventListener
import event.FullScreenEvent
import i3.c_2
import tv.ifvod.classic.R

/** 清晰度 / 广告 / 片头 / 片尾 逻辑处理 */
class ClarityPlaybackHandler(private val player: VideoPlayer,private val adPlayer: AdVideoPlayer ) : OnPlayerEventListener {

    private var callback: AdPlaybackCallback? = null
    private var advertController: PlayerAdvertBridge? = null
    private  var dataSource: DataSource? = null
    private  var lastDataSourceId: Int? = null
    /**
     * Seconds before the end point at which the end tip appears; see getAdTriggerSecond.
     */
    private val advertDelaySecond: Long = 5
    /**
     * Set by playNextIfNeeded and cleared on each new data source.
     */
    private var advertShown = false
    /**
     * The last whole second handled, so repeated progress events within one second are dropped.
     */
    private var lastPositionSecond: Long = 0L


    fun setCallback(callback: AdPlaybackCallback?) {
        this.callback = callback
    }

    // ===================== 事件处理 =====================
    override fun onPlayerEvent(event: Int, data: Bundle?) {
        when (event) {
            -99050,
            -99013,
            -99010,
            -99006 -> advertController?.cancelPauseAd()
            // 设置数据源：记录上一个数据源的 id
            -99001 -> {
                lastDataSourceId = dataSource?.uniqueId
                dataSource = data?.getSerializable("serializable_data") as DataSource?
                advertShown = false
                if(advertController == null) {
                    advertController = PlayerAdvertBridge(player,adPlayer)
                } else advertController?.reset()
            }
            // 进度更新：int_arg1 为当前位置，int_arg2 为总时长（毫秒）
            -99019 -> {
                var pos: Long? = null
                var duration: Long? = null
                if (data != null) {
                    pos = data.getLong("int_arg1")
                    duration = data.getLong("int_arg2")
                }
                val curSec = (pos ?: 0L) / 1000
                val clarityModel = callback?.getCurrentClarity()
                // For example, positions 12100 and 12900 both give second 12, so the second event
                // is ignored. Without a current clarity, nothing below runs.
                if (lastPositionSecond == curSec || clarityModel == null) return
                // The position and duration are null only when the bundle was null. In that case
                // curSec was computed as 0.
                if (pos == null || duration == null) return
                lastPositionSecond = curSec
                val startSecond = clarityModel.opSecond
                // The head tip shows one second after the opening ends: with an opSecond of 90, it
                // appears at second 91.
                if(startSecond > 0 &&curSec > 0 &&  curSec == startSecond + 1) { player.setBottomTip(StringUtils.getString(R.string.skip_video_head)); return }
                // With an opSecond of 90, this tip shows during seconds 100 to 105 (the 10..15
                // range is inclusive), but only while the panel is shown.
                if ((callback?.isPanelShown() == true) && (curSec - startSecond) in 10L..15L){ player.setBottomTip(StringUtils.getString(R.string.clarity_2k_4k_tip)); return }
                if (getAdTriggerSecond(clarityModel, pos, duration) > 0L) {
                    player.setBottomTip(StringUtils.getString(getTipResId(clarityModel))); return }
                // A true result means nothing further happens on this tick, including the advert
                // check.
                if (shouldSkipAd(clarityModel, pos, duration)) return
                advertController?.advertCheck(pos,duration)
            }
            -99018 -> {
                if (lastDataSourceId == null || lastDataSourceId != dataSource?.uniqueId)
                    callback?.onDataSourceChanged()
                // If the hosting activity reports paused when this event arrives, both the content
                // player and the advert player are paused.
                val activity = player.context  as? BaseActivity<*, *>
                if(activity?.isPaused() == true){
                    player.pause()
                    adPlayer.pause()
                }

            }
            -99016 ->  {
                // The setting defaults to true when unset. When it is false and a next item
                // exists, the cover advert goes through the once-only guard and the handler
                // returns.
                val preRollEnabled = AppSettings.getPreferences().getBoolean(AppSettings.getSkipTailKey(), true)
                if (!preRollEnabled) {
                    if (callback?.hasNext() == true) {
                        playNextIfNeeded()
                        return
                    }
                }
                // Only an explicit false from hasNext reaches here, so a missing callback does not
                // post FullScreenEvent(false).
                if (callback?.hasNext() == false) c_2.c().l(FullScreenEvent(false))
            }
            -99005 ->{
                // Pause adverts are requested only when the advert player is not in a playback
                // state.
                if (!adPlayer.isInPlaybackState()) advertController?.getPauseAds()
            }

        }
    }

    private fun getEndSecond(clarity: ClarityModel, duration: Long): Long {
        // When epSecond is 0 or less, the full duration is used: a duration of 2700000 ms gives
        // 2700.
        return if (clarity.epSecond > 0) clarity.epSecond else duration / 1000
    }

    private fun getTipResId(clarity: ClarityModel): Int {
        return if (clarity.videoType == 3) R.string.play_next_short_video_tip else R.string.skip_video_tail
    }

    private fun shouldSkipAd(clarity: ClarityModel, pos: Long, duration: Long): Boolean {
        // A player that is not playing counts as a skip, so advertCheck does not run.
        if (!player.isPlaying()) return true
        val preRollEnabled = AppSettings.getPreferences().getBoolean(AppSettings.getSkipTailKey(), true)
        // With the setting off, there is no tail skip here; the -99016 branch handles moving on
        // instead.
        if (!preRollEnabled) return false
        val end = getEndSecond(clarity, duration)
        // Video type 0 never skips. With an end of 2640, a pos of 2640000 ms or later counts as
        // the tail.
        val isTrailer = pos / 1000 >= end && clarity.videoType != 0
        if (isTrailer) {
            playNextIfNeeded()
            return true
        }
        return false
    }

    /** 有下一个时只触发一次 showCoverAd */
    private fun playNextIfNeeded() {
        if (!advertShown && callback?.hasNext() == true) {
            advertShown = true
            callback?.showCoverAd()
        }
    }

    /**
     * 判断是否触发播放片尾
     * 满足条件返回剩余秒数，否则返回 -1
     */
    private fun getAdTriggerSecond(clarity: ClarityModel, posMs: Long, durMs: Long): Long {
        if (clarity.videoType == 0 || clarity.videoType == 3) return -1L
        // The end is in seconds and the position is in ms. With epSecond 2640 and pos 2635000,
        // remainSec is 5, so the tip shows. Because of the once-per-second filter, this exact
        // match is tested once.
        val remainSec = (getEndSecond(clarity,durMs)  - posMs/1000)
        return if (callback?.hasNext() == true && remainSec == advertDelaySecond) remainSec else -1L
    }

    /**
     * Returns null until the first -99001 event.
     */
    fun getAdvertController() = advertController
}
