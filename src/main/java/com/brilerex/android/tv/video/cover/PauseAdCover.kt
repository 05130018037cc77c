/*
 * Shows a pause-time advertisement image over the player. An advert arriving under
 * event_pause_advert is loaded with Glide, and only when the image is ready is the advert stored
 * as the root view's tag. That tag is what the click and window-change branches check before
 * acting, so a half-loaded advert can never be opened or reshown. New data, seeking, buffering,
 * resuming, event_pause_clear or leaving full screen all hide the cover.
 */
package com.brilerex.android.tv.video.cover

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
import com.brilerex.android.tv.R
import com.brilerex.android.tv.activity.model.AdvertModel
import com.brilerex.android.tv.databinding.LayoutPauseAdvertBinding
import com.brilerex.android.tv.utils.AdvertJump
import com.brilerex.android.tv.utils.ImageUtil
import com.kk.taurus.playerbase.event.OnPlayerEventListener

class PauseAdCover(context: Context) : BaseStateCover(context) {
    /**
     * Stays null until onCreateCoverView inflates the layout, so every access below goes through
     * safe calls.
     */
    var mPauseBinding: LayoutPauseAdvertBinding? = null
    override fun getCoverLevel(): Int {
        return levelMedium(15)
    }

    override fun onReceiverEvent(eventCode: Int, bundle: Bundle?) {
    }

    override fun onErrorEvent(eventCode: Int, bundle: Bundle?) {
    }

    override fun onPlayerEvent(eventCode: Int, bundle: Bundle?) {
        when (eventCode) {
            OnPlayerEventListener.PLAYER_EVENT_ON_PROVIDER_DATA_START,
            OnPlayerEventListener.PLAYER_EVENT_ON_SEEK_TO,
            OnPlayerEventListener.PLAYER_EVENT_ON_BUFFERING_START,
            OnPlayerEventListener.PLAYER_EVENT_ON_RESUME -> {
                // Each of these events means playback is moving again, so the pause advert must
                // not stay on screen.
                setCoverVisibility(View.GONE)
            }
        }
    }

    override fun onCreateCoverView(context: Context): View {
        mPauseBinding = LayoutPauseAdvertBinding.inflate(LayoutInflater.from(context))
        return mPauseBinding!!.root
    }

    override fun onCoverAttachedToWindow() {
        super.onCoverAttachedToWindow()
        // Starts hidden; it becomes visible only through loadPauseAdvert or a full-screen change
        // while paused.
        setCoverVisibility(View.GONE)
    }

    override fun getFilterKeys(): Array<String> {
        return arrayOf(
            "event_pause_advert",
            "event_pause_clear",
            "event_pause_click"
        )
    }

    override fun onValueUpdate(key: String?, value: Any?) {
        super.onValueUpdate(key, value)
        when (key) {
            "event_pause_advert" -> {
                // Throws ClassCastException if the value is not an AdvertModel.
                loadPauseAdvert(value as AdvertModel)
                // Clears the stored value once consumed, so the group no longer holds this advert.
                groupValue.removeValue("event_pause_advert")
            }

            "event_pause_clear" -> {
                setCoverVisibility(View.GONE)
            }

            "event_pause_click" -> {
                // Ignores clicks while the cover is hidden, so an advert that is not on screen
                // cannot be opened.
                if (isVisible) {
                    val tagModel = mPauseBinding?.root?.tag
                    // No AdvertModel tag means the image has not finished loading, so there is
                    // nothing to open.
                    if (tagModel !is AdvertModel) {
                        return
                    }
                    AdvertJump.advertJumpCheck(context, tagModel as AdvertModel)
                }
            }

            "event_window_change" -> {
                if (!isFull) {
                    setCoverVisibility(View.GONE)
                } else if (isInPlaybackState() && isFull) {
                    val tagModel = mPauseBinding?.root?.tag
                    if (tagModel !is AdvertModel) {
                        return
                    }
                    val playerStateGetter = playerStateGetter
                    if (playerStateGetter != null && !playerStateGetter.isPlaying) {
                        setCoverVisibility(View.VISIBLE)
                    }
                }
            }
        }
    }

    private fun loadPauseAdvert(advertModel: AdvertModel) {
        // Drops the advert when no player state is available or playback is not in a playable
        // state.
        if (playerStateGetter == null) {
            return
        }
        if (!isInPlaybackState()) {
            return
        }
        // Shown before the image arrives; onLoadFailed hides it again if loading fails.
        setCoverVisibility(View.VISIBLE)
        mPauseBinding?.pauseAdvertTip?.text =
            Html.fromHtml(StringUtils.getString(R.string.pause_ad_tip))
        val advertImage = mPauseBinding?.advertImage
        if (advertImage != null) {
            ImageUtil.loadImage(
                context, advertModel.showURL, advertImage, 0,
                errorId = 0,
                lowProfile = true,
                observerListener = object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean
                    ): Boolean {
                        setCoverVisibility(View.GONE)
                        // Returning false lets Glide continue its normal failure handling on the
                        // target.
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any?,
                        target: Target<Drawable>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Tagging only on success is what marks the advert as ready for the click
                        // and window-change branches.
                        mPauseBinding?.root?.tag = advertModel
                        // Returning false lets Glide put the drawable into the target as usual.
                        return false
                    }
                })
        }
    }

    /**
     * False before the view exists and whenever the root is GONE or INVISIBLE.
     */
    val isVisible: Boolean
        get() = mPauseBinding != null && mPauseBinding?.root != null
                && mPauseBinding?.root?.visibility == View.VISIBLE
}
