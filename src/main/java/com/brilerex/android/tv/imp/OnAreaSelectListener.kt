package com.brilerex.android.tv.imp

import com.brilerex.android.tv.activity.model.AreaModel

/**
 * Single callback that hands the chosen AreaModel to whoever implements this interface.
 */
interface OnAreaSelectListener {
    fun onAreaSelect(areaModel: AreaModel)
}
