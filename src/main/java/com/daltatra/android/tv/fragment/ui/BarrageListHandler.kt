/*
 * Forwards a barrage list to the shared playback controller, skipping the call when getInstance
 * returns null.
 */
package com.daltatra.android.tv.fragment.ui

import com.daltatra.android.tv.activity.model.BarrageModel
import video.player.PlaybackController

internal object BarrageListHandler : (List<BarrageModel>) -> Unit {
    override fun invoke(barrageList: List<BarrageModel>) {
        PlaybackController.getInstance()?.setPlaylist(barrageList)
    }
}
