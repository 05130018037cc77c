/*
 * Passes a video status to the shared playback controller, skipping the call when no instance
 * exists.
 */
package com.daltatra.android.tv.fragment.ui

import com.daltatra.android.tv.activity.model.VideoStatusModel
import video.player.PlaybackController

internal object VideoStatusHandler : (VideoStatusModel) -> Unit {
    override fun invoke(status: VideoStatusModel) {
        PlaybackController.getInstance()?.setVideoStatus(status)
    }
}
