/*
 * Plays a non-null VideoModel through the CachingPlayer instance when one exists, and ignores null
 * input.
 */
package com.daltatra.android.tv.activity.ui

import com.daltatra.android.tv.fragment.model.VideoModel
import video.player.CachingPlayer

internal object VideoModelHandler : (VideoModel?) -> Unit {

    override fun invoke(data: VideoModel?) {
        data?.let {
            CachingPlayer.instance()?.playVideo(data)
        }
    }
}
