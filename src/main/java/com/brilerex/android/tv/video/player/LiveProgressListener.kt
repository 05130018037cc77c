/*
 * Turns playerbase events into pause-advert control, playback-speed handling, autoplay of the next
 * item and a tail tip near the end. The DataSource stored on the data-source-set event decides
 * live versus on-demand for later prepared and timer events. On each non-live timer tick, the tail
 * tip is checked before the advert check, and results reach the screen through progressCallBack.
 */
package com.brilerex.android.tv.video.player

import android.os.Bundle

import com.blankj.utilcode.util.StringUtils
import com.brilerex.android.tv.R
import com.brilerex.android.tv.utils.Constants
import com.brilerex.android.tv.video.advert.LiveAdvertPresenter
import com.kk.taurus.playerbase.entity.DataSource
import com.kk.taurus.playerbase.event.OnPlayerEventListener

class LiveProgressListener : OnPlayerEventListener {
    /**
     * When null, play-next and advert callbacks are skipped, and showTailTip always returns -1.
     */
    var progressCallBack: IProgressCallBack? = null
    var mAdvertController = LiveAdvertPresenter()
    /**
     * Null until a data-source-set event arrives; while null, isLive is false.
     */
    private var mDataSource: DataSource? = null

    // Video types 101 and 100 are played as live streams
    private val isLive: Boolean
        get() = mDataSource?.videoType == Constants.VIDEO_TV ||
                mDataSource?.videoType == Constants.VIDEO_LIVE

    fun addAdvertListener() {
        mAdvertController.setAdvertListener()
    }

    fun removeAdvertListener() {
        mAdvertController.removeAdvertListener()
    }

    override fun onPlayerEvent(eventCode: Int, bundle: Bundle?) {
        when (eventCode) {
            OnPlayerEventListener.PLAYER_EVENT_ON_PROVIDER_DATA_START,
            OnPlayerEventListener.PLAYER_EVENT_ON_SEEK_TO,
            OnPlayerEventListener.PLAYER_EVENT_ON_BUFFERING_START -> {
                // A new load, seek or buffering start dismisses any pause advert.
                mAdvertController.cancelPauseAd()
            }
            OnPlayerEventListener.PLAYER_EVENT_ON_RESUME -> {
                mAdvertController.cancelPauseAd()
                progressCallBack?.onAdvertStop()
            }
            OnPlayerEventListener.PLAYER_EVENT_ON_PAUSE -> {
                mAdvertController.getPauseAds()
            }
            OnPlayerEventListener.PLAYER_EVENT_ON_PREPARED -> {
                if (isLive){
                    // Live streams always play at normal speed.
                    SharePlayer.getLive()?.setSpeed(1f)
                }else{
                    // On-demand content gets any non-1 speed reapplied once it is prepared.
                    val speed = SharePlayer.getLive()?.getSpeed()
                    if (speed != null && speed != 1f) {
                        SharePlayer.getLive()?.setSpeed(speed)
                    }
                }
            }
            OnPlayerEventListener.PLAYER_EVENT_ON_DATA_SOURCE_SET -> {
                // Advert state is reset before the new source is stored; a missing key leaves
                // mDataSource null.
                mAdvertController.reset()
                mDataSource = bundle?.getSerializable("serializable_data") as DataSource?
            }
            OnPlayerEventListener.PLAYER_EVENT_ON_PLAY_COMPLETE -> {
                progressCallBack?.playNext()
            }
            OnPlayerEventListener.PLAYER_EVENT_ON_TIMER_UPDATE -> {
                // A missing bundle gives 0, which triggers the early return below.
                val currentTime = bundle?.getLong("int_arg1") ?: 0L
                val duration = bundle?.getLong("int_arg2") ?: 0L
                if (isLive || currentTime <= 0) {
                    return
                }
                //尾部提示 下一个视频播放
                val tipTime = showTailTip(currentTime, duration)
                // While the tip shows, that tick skips the advert check.
                if (tipTime > 0) {
                    SharePlayer.getLive()?.setBottomTip(StringUtils.getString(R.string.play_next_short_video_tip))
                    return
                }

                if (mAdvertController.advertCheck(currentTime, duration)) {
                    progressCallBack?.onAdvertStart()
                    return
                }
            }
            else -> {}
        }

    }

    /**
     * Integer division truncates, so for a 60000 ms duration, positions 55000 down to 54001 give 5
     * and return 5; position 54000 gives 6 and returns -1.
     */
    private fun showTailTip(currentTime: Long, totalTime: Long): Long {
        val seconds = (totalTime - currentTime) / 1000
        if (progressCallBack?.hasNext() != true || seconds != 5L) {
            return -1L
        }
        return seconds
    }

}
