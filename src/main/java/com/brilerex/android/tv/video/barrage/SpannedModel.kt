/*
 * Extends a danmaku item with extra per-user display data (an avatar bitmap, nickname, location
 * and a flag), passing every constructor argument unchanged to DanmakuItemData.
 */
package com.brilerex.android.tv.video.barrage

import android.graphics.Bitmap
import com.kuaishou.akdanmaku.data.DanmakuItemData

class SpannedModel(
    id: Long,
    time: Long,
    content: CharSequence,
    mode: Int,
    size: Int,
    color: Int,
    shadowColor: Int = 0,
    danmakuLayer: Int = 1,
    borderColor: Int = 0,
    userId: Long? = null,
    priority: Int = 0,
) : DanmakuItemData(id, time, content, mode, size, color, shadowColor, danmakuLayer, borderColor, userId, priority) {
    /**
     * These fields are not constructor parameters, so they start as null or false and must be set
     * after construction.
     */
    var userImage: Bitmap? = null
    var nickName: String? = null
    var location: String? = null
    var isBigV: Boolean = false
}
