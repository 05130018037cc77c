/*
 * Passes a non-null episode group list to the player singleton's setExtra, skipping null lists and
 * a missing player instance.
 */
package com.daltatra.android.tv.activity.ui

import com.daltatra.android.tv.activity.model.EpisodeGroupModel
import video.player.LiveVideoPlayer

internal object EpisodeGroupSink : (List<EpisodeGroupModel>?) -> Unit {
    override fun invoke(list: List<EpisodeGroupModel>?) {
        list?.let {
            LiveVideoPlayer.getInstance()?.setExtra(it)
        }
    }
}
