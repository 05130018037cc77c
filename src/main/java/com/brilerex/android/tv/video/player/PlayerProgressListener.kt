package com.brilerex.android.tv.video.player

import android.os.Bundle
import androidx.annotation.StringRes
import com.base.library.base.activity.BaseActivity
import com.blankj.utilcode.util.StringUtils
import com.brilerex.android.tv.R
import com.brilerex.android.tv.activity.model.ClarityModel
import com.brilerex.android.tv.event.FullPlayerEvent
import com.brilerex.android.tv.utils.Constants
import com.brilerex.android.tv.utils.Keys
import com.brilerex.android.tv.video.advert.AdVideoPlayer
import com.brilerex.android.tv.video.advert.AdvertPresenter
import com.kk.taurus.playerbase.event.OnPlayerEventListener
import org.greenrobot.eventbus.EventBus

class PlayerProgressListener constructor(
    val player: VideoPlayer,
    val adPlayer: AdVideoPlayer
) : OnPlayerEventListener {
    private val SHOW_SKIP_TIME = 5L
    var progressCallBack: IProgressCallBack? = null
    var advertPresenter: AdvertPresenter? = null
    var hasSendPlayNext = false
    private var preSecond: Long = 0

    override fun onPlayerEvent(eventCode: Int, bundle: Bundle?) {
        when (eventCode) {
            OnPlayerEventListener.PLAYER_EVENT_ON_PROVIDER_DATA_START,
            OnPlayerEventListener.PLAYER_EVENT_ON_SEEK_TO,
            OnPlayerEventListener.PLAYER_EVENT_ON_BUFFERING_START,
            OnPlayerEventListener.PLAYER_EVENT_ON_RESUME ->
                advertPresenter?.cancelPauseAd()
            OnPlayerEventListener.PLAYER_EVENT_ON_PAUSE -> {
                if (!adPlayer.isInPlaybackState) {
                    advertPresenter?.getPauseAds()
                }
            }
            OnPlayerEventListener.PLAYER_EVENT_ON_PLAY_COMPLETE -> {
                val jump = Keys.sp.getBoolean(Keys.KEY_SWITCH_JUMP_VIDEO_HEADER, true)
                if (!jump && progressCallBack?.hasNext() == true) {
                    playNext()
                    return
                }
                if (progressCallBack?.hasNext() == false) {
                    //播放结束时返回竖屏
                    EventBus.getDefault().post(FullPlayerEvent(false))
                }
            }
            OnPlayerEventListener.PLAYER_EVENT_ON_PREPARED -> {
                // A source prepared while the activity is paused would otherwise start playing in
                // the background.
                if (player.context is BaseActivity<*, *>) {
                    if ((player.context as BaseActivity<*, *>).isPaused()) {
                        player.pause()
                        adPlayer.pause()
                    }
                }
            }
            OnPlayerEventListener.PLAYER_EVENT_ON_TIMER_UPDATE -> {
                val currentTime = bundle?.getLong("int_arg1")
                val duration = bundle?.getLong("int_arg2")
                val second = ((currentTime ?: 0) / 1000)

                val model = progressCallBack?.getCurrentClarity()

                // Timer updates can arrive several times a second, so this runs the per-second
                // checks once per whole second. A missing time, duration or clarity model skips
                // the update without recording the second.
                if (preSecond == second || model == null || currentTime == null || duration == null) {
                    return
                }
                preSecond = second
                // Fires only on the single second right after the opening ends. For example,
                // opSecond 90 shows the tip at second 91.
                if (model.opSecond > 0 && second > 0 && second == model.opSecond + 1) {
                    //片头第一秒提示跳过片头
                    player.setBottomTip(StringUtils.getString(R.string.skip_video_head))
                    return
                }
                if (progressCallBack?.hasHighClarity() == true) {
                    val endTime = second - model.opSecond
                    // Covers the 10th to 15th second after the opening. For example, opSecond 90
                    // gives seconds 100 to 105. Returning here keeps the tail tip and ad check
                    // from running then.
                    if (endTime in 10..15) {
                        player.setBottomTip(StringUtils.getString(R.string.clarity_2k_4k_tip))
                        return
                    }
                }
                val tipSecond = showVideoTailTip(model, currentTime, duration)
                if (tipSecond > 0) {
                    player.setBottomTip(
                        StringUtils.getString(
                            getTipByType(model)
                        )
                    )
                    //片尾剩5秒-->提示跳过片尾
                    return
                }
                // skipVideoTail returns true when not playing, so ads are checked only during
                // playback that is not being advanced past its tail.
                if (!skipVideoTail(model, currentTime, duration)) {
                    //检测广告播放
                    advertPresenter?.advertCheck(currentTime, duration)
                }
            }
            OnPlayerEventListener.PLAYER_EVENT_ON_DATA_SOURCE_SET -> {
                // A new source clears the flag so the next item can advance again. The presenter
                // is created once and reset afterwards.
                hasSendPlayNext = false
                if (advertPresenter == null) {
                    advertPresenter = AdvertPresenter(player, adPlayer)
                } else {
                    advertPresenter?.reset()
                }
            }
            else -> {
                //ignore
            }
        }
    }

    /**
     * Timer updates keep arriving past the tail, so this flag limits playNext to one call per data
     * source.
     */
    private fun playNext() {
        if (!hasSendPlayNext && progressCallBack?.hasNext() == true) {
            hasSendPlayNext = true
            progressCallBack?.playNext()
        }
    }

    private fun skipVideoTail(
        model: ClarityModel,
        currentTime: Long,
        duration: Long
    ): Boolean {
        if (!player.isPlaying) {
            return true
        }
        val jump = Keys.sp.getBoolean(Keys.KEY_SWITCH_JUMP_VIDEO_HEADER, true)
        if (!jump) {
            return false
        }
        val endTime = getEndTime(model, duration)
        if (currentTime / 1000 >= endTime) {
            //超过片尾时间
            if (model.videoType != Constants.VIDEO_MOVIE) {
                //设置跳过片尾
                playNext()
                return true
            }
        }
        return false
    }

    private fun getEndTime(model: ClarityModel, duration: Long): Long {
        // epSecond overrides the real duration. Otherwise, 1800000 ms gives 1800.
        return if (model.epSecond > 0) {
            model.epSecond
        } else {
            duration / 1000
        }
    }

    @StringRes
    private fun getTipByType(model: ClarityModel): Int {
        return if (model.videoType == Constants.VIDEO_SHORT) {
            R.string.play_next_short_video_tip
        } else {
            R.string.skip_video_tail
        }
    }

    private fun showVideoTailTip(model: ClarityModel, currentTime: Long, duration: Long): Long {
        if ((model.videoType == Constants.VIDEO_MOVIE) || (model.videoType == Constants.VIDEO_SHORT)) {
            return -1
        }
        val endTime = getEndTime(model, duration)
        val second = endTime - currentTime / 1000
        // Exact equality means the tip shows only when playback passes the fifth-to-last second.
        // For example, epSecond 1200 shows it at second 1195, and a seek over that second never
        // shows it.
        if (progressCallBack?.hasNext() == true && second == SHOW_SKIP_TIME) {
            //片尾剩5秒-->提示跳过片尾
            return second
        }
        return -1
    }
}
