package com.brilerex.android.tv.event

import com.brilerex.android.tv.activity.model.AdvertModel
import com.brilerex.android.tv.video.player.PlayerType

//播放器相关数据
class SharePlayerEvent {
    //播放报错
    var errorTime = 0

    //记录当前播放器类型
    var playerType: PlayerType? = null

    //广告视图
    var advertModel : AdvertModel? = null
}
