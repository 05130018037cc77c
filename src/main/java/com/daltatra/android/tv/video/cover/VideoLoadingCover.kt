/*
 * Extends the loading cover with a still image sent as a file path under "event_set_cover". The
 * path is loaded through Glide into coverTarget and faded in over 500 ms. Unless the player state
 * is -1, a handler callback 2000 ms later clears coverPendingHide and calls
 * setLoadingVisible(true), which brings back the loading text and progress. While coverPendingHide
 * is set those texts stay hidden. A call to setLoadingVisible(false) fades the image out instead
 * of going through the base class, and errors cancel the image request and reset the image.
 */
package com.daltatra.android.tv.video.cover

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.ImageUtils
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.daltatra.android.tv.utils.ImageLoader
import java.io.File

class VideoLoadingCover(context: Context) : LoadingCover(context) {
    /**
     * True while a cover image should stay up. It is set when an image is requested or on player
     * event -99001. It is cleared by -99018 and -99004, by the delayed hide, and by a fade-out.
     */
    private var coverPendingHide = false
    private var coverTarget: CustomTarget<File> = object : CustomTarget<File>() {
        override fun onResourceReady(resource: File, transition: Transition<in File>?) {
            getLoadingBinding()?.loadingCover?.setImageBitmap(ImageUtils.getBitmap(resource))
            showExtra(getLoadingBinding()?.loadingCover)
        }

        override fun onLoadCleared(placeholder: Drawable?) {
            getLoadingBinding()?.loadingCover?.setImageBitmap(null)
        }
    }

    override fun getEventKeys(): Array<String> = super.getEventKeys() + "event_set_cover"

    override fun onCoverAttachedToWindow() {
        super.onCoverAttachedToWindow()
        hideLoadingTexts()
        // Sets up the 2000 ms hide again when the cover is attached while an image is still
        // pending.
        if (coverPendingHide) {
            scheduleDelayedHide()
        }
    }

    override fun onErrorEvent(eventCode: Int, bundle: Bundle?) {
        // Cancels the image request and any posted hide before the base class handles the error.
        resetCover()
        hideLoadingTexts()
        super.onErrorEvent(eventCode, bundle)
    }

    override fun onPlayerEvent(eventCode: Int, bundle: Bundle?) {
        when (eventCode) {
            -99018,
            -99004 -> {
                coverPendingHide = false
                // Drops every pending callback on the handler, including a scheduled delayed hide.
                getHandler().removeCallbacksAndMessages(null)
            }

            -99001 -> {
                coverPendingHide = true
            }
        }
        super.onPlayerEvent(eventCode, bundle)
    }

    override fun onValueUpdate(key: String?, value: Any?) {
        super.onValueUpdate(key, value)
        if (key == "event_set_cover" && value is String) {
            showCoverImage(value)
        }
    }

    override fun setLoadingVisible(visible: Boolean) {
        var shouldHide = visible
        // This branch does not call the base class. The image fades over 500 ms, then
        // HideOnAnimationEndListener sets it to GONE.
        if (shouldHide.not() && (getLoadingBinding()?.loadingCover?.visibility == View.VISIBLE)) {
            coverPendingHide = false
            fadeOutView(getLoadingBinding()?.loadingCover)
            hideLoadingTexts()
        } else {
            super.setLoadingVisible(shouldHide)
            if (shouldHide) {
                // While a cover image is pending, showing the loading state keeps the text and
                // progress hidden so they do not cover the image.
                if (coverPendingHide) {
                    hideLoadingTexts()
                } else {
                    getLoadingBinding()?.loadingText?.visibility = View.VISIBLE
                    getLoadingBinding()?.loadingProgress?.visibility = View.VISIBLE
                }
            } else {
                hideLoadingTexts()
            }
        }
    }

    private fun hideLoadingTexts() {
        getLoadingBinding()?.loadingText?.visibility = View.GONE
        getLoadingBinding()?.loadingProgress?.visibility = View.GONE
    }

    private fun fadeOutView(target: View?) {
        val view = target ?: return
        view.clearAnimation()
        view.animate()
            .alpha(0f)
            .setDuration(500)
            .setListener(HideOnAnimationEndListener(view))
            .start()
    }

    private fun resetCover() {
        getHandler().removeCallbacksAndMessages(null)
        ImageLoader.cancel(context, coverTarget)
        getLoadingBinding()?.loadingCover?.setImageBitmap(null)
        getLoadingBinding()?.loadingCover?.apply {
            clearAnimation()
            // With alpha 0 and VISIBLE, the view stays laid out but transparent, ready for the
            // fade-in in showExtra.
            alpha = 0f
            visibility = View.VISIBLE
        }
    }

    private fun showCoverImage(path: String) {
        setCoverVisibility(View.VISIBLE)
        resetCover()
        hideLoadingTexts()
        coverPendingHide = true
        hideLoadingTexts()
        // The flag is set before the load starts, so loading updates that arrive in the meantime
        // keep the texts hidden.
        ImageLoader.loadInto(context, path, coverTarget)
    }

    private class HideOnAnimationEndListener(private val target: View) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            target.visibility = View.GONE
        }
    }

    private fun scheduleDelayedHide() {
        // Removing the existing callbacks first means repeated calls leave only one hide pending.
        getHandler().removeCallbacksAndMessages(null)
        getHandler().postDelayed({ hideLoadingCover(this) }, 2000L)
    }

    private fun hideLoadingCover(cover: VideoLoadingCover) {
        coverPendingHide = false
        // Passing true shows the loading state, and with the flag now cleared, setLoadingVisible
        // makes the text and progress visible again.
        cover.setLoadingVisible(true)
    }

    private fun showExtra(target: View?) {
        val view = target ?: return
        view.clearAnimation()
        view.alpha = 0f
        view.visibility = View.VISIBLE
        view.animate()
            .alpha(1f)
            .setDuration(500)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    val state = getPlayerState()
                    // A null state also schedules the hide; only state -1 skips it.
                    if (state == null || state != -1) {
                        onDelayedHideTick(this@VideoLoadingCover)
                    }
                }
            })
            .start()
    }

    private fun onDelayedHideTick(cover: VideoLoadingCover) {
        cover.scheduleDelayedHide()
    }
}
