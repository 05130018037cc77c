/*
 * Callbacks a player screen implements to react to changes of clarity, language, subtitle, video
 * and episode, and to volume, speed, key and list events. Only onClarityChanged, setVolume and
 * setPlaybackSpeed must be implemented; the rest default to doing nothing.
 */
package com.daltatra.android.tv.imp

import com.brilerex.android.tv.activity.model.ClarityModel
import com.brilerex.android.tv.activity.model.LanguageModel
import com.brilerex.android.tv.fragment.model.VideoModel

interface PlayerListener {

    // 视频清晰度发生变化
    fun onClarityChanged(clarityModel: ClarityModel)

    // 设置播放音量
    fun setVolume(percentage: Float)

    // 语言发生变化
    fun onLanguageChanged(languageModel: LanguageModel) {}

    // 字幕发生变化
    fun onSubtitleChanged(url: String?) {}

    // 视频发生变化
    fun onVideoChanged(videoModel: VideoModel) {}

    // 剧集发生变化
    fun onEpisodeChanged(episodeModel: VideoModel) {}

    //播放速率更改
    fun setPlaybackSpeed(speed: Float)

    fun onKeyEvent(key : String) {}

    fun loadMoreVideo() {}

    fun onSelectDialogDismiss() {}
}
