/*
 * Passes a video status to the ShortVideoController instance, and drops the update when
 * getInstance returns null.
 */
package com.daltatra.android.tv.activity.ui

import com.daltatra.android.tv.activity.model.VideoStatusModel
import player.ShortVideoController

internal object VideoStatusHandler : (VideoStatusModel) -> Unit {
    override fun invoke(value: VideoStatusModel) {
        ShortVideoController.getInstance()?.updateVideoStatus(value)
    }
}
