/*
 * Cover that inflates the advert error layout and keeps it hidden until the player reports an
 * error. Attaching to the window hides it, any error event shows it, and nothing in this class
 * hides it again afterwards.
 */
package com.daltatra.android.tv.video.cover

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.kk.taurus.playerbase.receiver.BaseCover
import tv.ifvod.classic.R

class ErrorCover(context: Context) : BaseCover(context) {
    override fun onCoverAttachedToWindow() {
        super.onCoverAttachedToWindow()
        setCoverVisibility(View.GONE)
    }

    override fun onCreateCoverView(context: Context): View? {
        return LayoutInflater.from(context).inflate(R.layout.layout_advert_error, null)
    }

    override fun onPlayerEvent(eventCode: Int, bundle: Bundle?) {
    }

    override fun onErrorEvent(eventCode: Int, bundle: Bundle?) {
        setCoverVisibility(View.VISIBLE)
    }

    override fun onReceiverEvent(eventCode: Int, bundle: Bundle?) {
    }
}
