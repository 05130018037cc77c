/*
 * Shows a pause advert over the video. An "event_pause_advert" value carries an AdvertModel: the
 * cover becomes visible and the advert's image is loaded into the layout. Once the image arrives,
 * the model is stored as the root view's tag. The "event_pause_click" and window-change handling
 * read that tag, so they act only on an advert whose image has loaded. The cover starts hidden on
 * attach and is hidden again by "event_pause_clear", by five player event codes, by a failed image
 * load and by leaving full screen.
 */
package com.daltatra.android.tv.video.cover

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import com.blankj.utilcode.util.StringUtils
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.daltatra.android.tv.activity.model.AdvertModel
import com.daltatra.android.tv.databinding.LayoutPauseAdvertBinding
import com.daltatra.android.tv.utils.AdvertClickHandler
import com.daltatra.android.tv.utils.ImageLoader
import tv.ifvod.classic.R

class AdvertPauseCover(context: Context) : VideoCoverBase(context) {
    private var pauseAdvertBinding: LayoutPauseAdvertBinding? = null

    private fun showAdvert(advert: AdvertModel) {
        // Without a state getter, or while playback is not active, nothing is shown, and the
        // advert passed in is not kept.
        if (getPlayerStateGetter() == null || !isPlaybackActive()) return

        // The cover becomes visible before the image loads, and onLoadFailed hides it again if
        // loading fails.
        setCoverVisibility(View.VISIBLE)
        pauseAdvertBinding?.pauseAdvertTip?.text = Html.fromHtml(StringUtils.getString(R.string.pause_ad_tip))
        pauseAdvertBinding?.advertImage?.let { imageView ->
            ImageLoader.load(
                context,
                advert.showURL,
                imageView,
                0,
                errorRes = 0,
                crossFade = true,
                listener = object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>?,
                        isFirstResource: Boolean
                    ): Boolean {
                        setCoverVisibility(View.GONE)
                        // Returning false lets Glide go on with its usual failure handling on the
                        // target.
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable?,
                        model: Any?,
                        target: Target<Drawable>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Remember the loaded advert so a later click can open it
                        getPauseAdvertBinding()?.root?.tag = advert
                        // Returning false lets Glide set the drawable on the image view as usual.
                        return false
                    }
                }
            )
        }
    }

    override fun getCoverLevel(): Int = levelMedium(15)

    override fun getEventKeys(): Array<String> = arrayOf(
        "event_pause_advert",
        "event_pause_clear",
        "event_pause_click"
    )

    override fun onCoverAttachedToWindow() {
        super.onCoverAttachedToWindow()
        // The cover starts hidden and appears only through showAdvert or a return to full screen
        // with a stored advert.
        setCoverVisibility(View.GONE)
    }

    override fun onCreateCoverView(context: Context): View {
        pauseAdvertBinding = LayoutPauseAdvertBinding.inflate(LayoutInflater.from(context))
        return pauseAdvertBinding!!.root
    }

    override fun onErrorEvent(eventCode: Int, bundle: Bundle?) {
    }

    override fun onPlayerEvent(eventCode: Int, bundle: Bundle?) {
        // Any of these five player event codes hides the cover, but the stored advert tag is kept.
        when (eventCode) {
            -99050,
            -99013,
            -99010,
            -99006,
            -99001 -> setCoverVisibility(View.GONE)
        }
    }

    override fun onReceiverEvent(eventCode: Int, bundle: Bundle?) {
    }

    override fun onValueUpdate(key: String?, value: Any?) {
        super.onValueUpdate(key, value)
        when (key) {
            "event_window_change" -> {
                // Leaving full screen hides the advert. Coming back shows it again only if an
                // advert image had loaded and the player is not playing.
                if (!isFullScreen()) {
                    setCoverVisibility(View.GONE)
                } else if (isPlaybackActive() && isFullScreen()) {
                    val advert = pauseAdvertBinding?.root?.tag
                    if (advert is AdvertModel) {
                        val stateGetter = getPlayerStateGetter()
                        if (stateGetter != null && !stateGetter.isPlaying) {
                            setCoverVisibility(View.VISIBLE)
                        }
                    }
                }
            }

            "event_pause_advert" -> {
                // The value must be an AdvertModel, and the cast throws for null or any other
                // type. The value is then removed so the group no longer holds it.
                showAdvert(value as AdvertModel)
                groupValue.removeValue("event_pause_advert")
            }

            "event_pause_clear" -> setCoverVisibility(View.GONE)

            "event_pause_click" -> {
                // A click is handled only while the cover is visible and an advert has been stored
                // in the tag.
                if (isPauseAdvertVisible()) {
                    val advert = pauseAdvertBinding?.root?.tag
                    if (advert is AdvertModel) {
                        AdvertClickHandler.handleClick(context, advert)
                    }
                }
            }
        }
    }

    fun getPauseAdvertBinding(): LayoutPauseAdvertBinding? = pauseAdvertBinding

    fun isPauseAdvertVisible(): Boolean = pauseAdvertBinding?.root?.visibility == View.VISIBLE
}
