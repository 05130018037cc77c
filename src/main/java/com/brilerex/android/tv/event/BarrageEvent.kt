/*
 * Holds one pushed barrage message model, null until assigned.
 */
package com.brilerex.android.tv.event

import com.brilerex.android.tv.activity.model.BarrageModel

//弹幕推送
class BarrageEvent {
    var message: BarrageModel? = null
}
