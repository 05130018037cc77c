package com.brilerex.android.tv.video.cover

import android.content.Context
import android.os.Bundle

class ShortLoadingCover(context: Context) : LoadingCover(context) {

    override fun onPlayerEvent(eventCode: Int, bundle: Bundle?) {
        when (eventCode) {
            -99016 -> {
                setLoadingState(true)
            }

            else -> super.onPlayerEvent(eventCode, bundle)
        }
    }
}
