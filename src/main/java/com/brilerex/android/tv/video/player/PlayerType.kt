package com.brilerex.android.tv.video.player

//播放器类型
enum class PlayerType {
    //包括短视频
    TYPE_SHORT,

    //直播
    TYPE_LIVE,

    //广告
    TYPE_ADVERT
}
