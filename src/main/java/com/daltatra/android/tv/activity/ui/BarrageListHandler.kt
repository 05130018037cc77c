/*
 * Hands a barrage list to the ShortVideoController instance as its playlist, and does nothing when
 * no instance exists.
 */
package com.daltatra.android.tv.activity.ui

import com.daltatra.android.tv.activity.model.BarrageModel
import player.ShortVideoController

internal object BarrageListHandler : (List<BarrageModel>) -> Unit {
    override fun invoke(value: List<BarrageModel>) {
        ShortVideoController.getInstance()?.setPlaylist(value)
    }
}
