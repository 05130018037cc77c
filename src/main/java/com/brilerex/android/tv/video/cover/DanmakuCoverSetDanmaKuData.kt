/*
 * Turns barrage models into danmaku items indexed from zero, keeps the player's returned list,
 * then checks position on the main thread.
 */
package com.brilerex.android.tv.video.cover

import android.os.Handler
import android.os.Looper
import com.brilerex.android.tv.activity.model.BarrageModel

internal fun DanmakuCover.applyDanmaKuData(data: List<BarrageModel>) {
    var index = 0
    val items = data.map {
        addDanmaku(index++, it)
    }
    // Becomes null when there is no player.
    mDanmakuItemList = mDanmakuPlayer?.updateData(items)?.toMutableList()
    Handler(Looper.getMainLooper()).post {
        checkPosition()
    }
}
