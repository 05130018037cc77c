package com.brilerex.android.tv.video.cover

import android.content.Context
import android.os.Bundle

class ShortInfoCover(context: Context) : InfoCover(context) {

    override fun onPlayerEvent(eventCode: Int, bundle: Bundle?) {
        when (eventCode) {
            -99016 -> {
                return
            }

            else -> super.onPlayerEvent(eventCode, bundle)
        }
    }
}
