/*
 * Overlays an advert-error layout on the player: the cover is hidden once it is attached to the
 * window and shown on any error event, whatever its code, while receiver and player events are
 * ignored.
 */
package com.brilerex.android.tv.video.cover

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import com.brilerex.android.tv.R
import com.kk.taurus.playerbase.receiver.BaseCover

class AdErrorCover(context: Context) : BaseCover(context) {
    override fun onErrorEvent(eventCode: Int, bundle: Bundle?) {
        // Reached for every error code.
        setCoverVisibility(VISIBLE)
    }

    override fun onCreateCoverView(context: Context): View {
        return LayoutInflater.from(context).inflate(R.layout.layout_advert_error, null)
    }

    override fun onCoverAttachedToWindow() {
        super.onCoverAttachedToWindow()
        // Keeps the cover out of sight until the first error arrives.
        setCoverVisibility(GONE)
    }

    override fun onReceiverEvent(eventCode: Int, bundle: Bundle?) {

    }

    override fun onPlayerEvent(eventCode: Int, bundle: Bundle?) {

    }
}
