package com.brilerex.android.tv.video.player

import android.os.Bundle

import com.blankj.utilcode.util.StringUtils
import com.brilerex.android.tv.R
import com.brilerex.android.tv.video.advert.LiveAdvertPresenter
import com.kk.taurus.playerbase.entity.DataSource
import com.kk.taurus.playerbase.event.OnPlayerEventListener

class LiveProgressListener : OnPlayerEventListener {
    var progressCallBack: IProgressCallBack? = null
    var mAdvertController = LiveAdvertPresenter()
    private var mDataSource: DataSource? = null

    // Video types 101 and 100 are played as live streams
    private val isLive: Boolean
        get() = mDataSource?.videoType == 101 ||
                mDataSource?.videoType == 100

    fun addAdvertListener() {
        mAdvertController.setAdvertListener()
    }

    fun removeAdvertListener() {
        mAdvertController.removeAdvertListener()
    }

    override fun onPlayerEvent(eventCode: Int, bundle: Bundle?) {
        when (eventCode) {
            -99050,
            -99013,
            -99010 -> {
                mAdvertController.cancelPauseAd()
            }
            -99006 -> {
                mAdvertController.cancelPauseAd()
                progressCallBack?.onAdvertStop()
            }
            -99005 -> {
                mAdvertController.getPauseAds()
            }
            -99018 -> {
                if (isLive){
                    SharePlayer.getLive()?.setSpeed(1f)
                }else{
                    val speed = SharePlayer.getLive()?.getSpeed()
                    if (speed != null && speed != 1f) {
                        SharePlayer.getLive()?.setSpeed(speed)
                    }
                }
            }
            -99001 -> {
                mAdvertController.reset()
                mDataSource = bundle?.getSerializable("serializable_data") as DataSource?
            }
            -99016 -> {
                progressCallBack?.playNext()
            }
            -99019 -> {
                val currentTime = bundle?.getLong("int_arg1") ?: 0L
                val duration = bundle?.getLong("int_arg2") ?: 0L
                if (isLive || currentTime <= 0) {
                    return
                }
                //尾部提示 下一个视频播放
                val tipTime = showTailTip(currentTime, duration)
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

    private fun showTailTip(currentTime: Long, totalTime: Long): Long {
        val seconds = (totalTime - currentTime) / 1000
        if (progressCallBack?.hasNext() != true || seconds != 5L) {
            return -1L
        }
        return seconds
    }

}
