/*
 * Serializable holder pairing a play time, default -1, with an optional advert.
 */
package com.brilerex.android.tv.activity.model

import java.io.Serializable

class AdvertPlayPointModel : Serializable {

    // 广告播放时间
    var playTime: Long = -1
    var advertBean: AdvertModel? = null
}
