/*
 * Builds player data sources from a VideoModel and drives the visuals of list items: title colour,
 * a "playing" SVGA animation and text whose links become inline images. createDataSource picks a
 * start position from watch progress and the skip-opening setting, and adds one subtitle source
 * per track. bindFocusState applies the current focus at once, then reruns updatePlayState on
 * every focus change. updatePlayState sets the colour and either hides the animation view or loads
 * an animation chosen by focus and live state. All shared state lives in the views passed in.
 */
package com.daltatra.android.tv.utils

import android.text.SpannableStringBuilder
import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.Utils
import com.bumptech.glide.Glide
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.daltatra.android.tv.fragment.model.VideoModel
import com.kk.taurus.playerbase.entity.DataSource
import com.kk.taurus.playerbase.entity.TimedTextSource
import drawable.ProxyDrawable
import java.util.ArrayList
import java.util.regex.Pattern
import pl.droidsonroids.gif.GifDrawable
import span.ImageSpanBuilder
import target.ProxyDrawableTarget
import tv.ifvod.classic.R

/**
 * View helpers for the player: data source creation, play state visuals and linked text.
 */
object PlayerViewHelper {

    /**
     * Build a player [DataSource] from a [VideoModel]. startPos logic:
     *  - no progress recorded → opening credits position (in ms), if enabled in settings
     *  - watched ≥ epSecond → opening credits position
     *  - else → resume from watchingProgress
     */
    fun createDataSource(model: VideoModel): DataSource {
        // Types 1 and 2 join the two strings directly with no separator, so "Show" and "EP3" give
        // "ShowEP3".
        val title = when (model.videoType) {
            1, 2 -> model.title + model.episodeTitle
            else -> if (model.isLive) model.episodeTitle else model.title
        }
        // Example with epSecond 1100 and opSecond 90: progress 300 gives 300000 ms. Progress 1150
        // or 0 gives 90000 ms, or 0 when skipping the opening is turned off.
        val startPos = when {
            model.totalSecond <= 0 || model.watchingProgress <= 0 -> toPlayMillis(model.opSecond)
            model.epSecond > 0 && model.watchingProgress >= model.epSecond -> toPlayMillis(model.opSecond)
            else -> model.watchingProgress * 1000L
        }
        val ds = DataSource(CountFormatter.toPlayUrl(model.mediaUrl)).also {
            it.mediaId = model.mediaId
            it.uniqueId = model.uniqueID
            it.episodeId = model.episodeId ?: 0
            it.title = title
            it.startPos = startPos
            it.videoType = model.videoType
            it.resolution = model.resolutionDes
            it.publishTime = model.publishTime
            // Live streams are never cached.
            it.isEnableCache = !model.isLive
        }
        // The 10 is only the initial capacity, and every track in trakcs is added. Each track
        // becomes a WebVTT source that carries its own default flag and language key.
        ds.timedTextSource = ArrayList<TimedTextSource>(10).apply {
            for (track in model.trakcs) {
                add(TimedTextSource(track.uri, "text/vtt").apply {
                    setIsDefault(track.default)
                    language = track.key
                })
            }
        }
        return ds
    }

    /**
     * The skip-opening setting defaults to true when it has never been stored.
     */
    private fun toPlayMillis(second: Long): Long =
        if (AppSettings.store().getBoolean(AppSettings.skipOpeningKey(), true)) second * 1000L else 0L

    // ---------- focus / play state visual ----------

    fun updatePlayState(
        tvName: TextView,
        ani: SVGAImageView,
        isPlaying: Boolean,
        hasFocus: Boolean,
        isLive: Boolean,
    ) {
        setTitleColor(isPlaying, tvName, hasFocus)
        // A view that is not playing is GONE, and no animation is loaded for it.
        if (isPlaying) {
            ani.visibility = View.VISIBLE
            playSvgaAnimation(ani, hasFocus, isLive)
        } else {
            ani.visibility = View.GONE
        }
    }

    @Synchronized
    fun bindFocusState(
        parent: View,
        tvName: TextView,
        ani: SVGAImageView,
        isPlaying: Boolean,
        isLive: Boolean,
    ) {
        updatePlayState(tvName, ani, isPlaying, parent.hasFocus(), isLive)
        parent.setOnFocusChangeListener { _, hasFocus ->
            updatePlayState(tvName, ani, isPlaying, hasFocus, isLive)
        }
    }

    @Synchronized
    fun setCountOrDefault(view: TextView?, count: Int, defaultText: Int) {
        // A count of zero or less shows the defaultText string resource, and a null view is left
        // alone.
        if (count > 0) view?.text = CountFormatter.formatCount(count)
        else view?.setText(defaultText)
    }

    @Synchronized
    fun setTitleColor(isPlaying: Boolean, tvTitle: TextView, hasFocus: Boolean) {
        // Focus takes priority, so a focused item that is playing still gets black_80 and not the
        // blue used for playing.
        when {
            hasFocus -> tvTitle.setTextColor(ColorUtils.getColor(R.color.black_80))
            isPlaying -> tvTitle.setTextColor(ColorUtils.getColor(R.color.blue_00C0FF))
            else -> tvTitle.setTextColor(ColorUtils.getColor(R.color.white_80))
        }
    }

    @Synchronized
    fun setTextWithLinks(content: TextView, message: String?) {
        if (message.isNullOrEmpty()) {
            content.text = ""
            return
        }
        val url = "(:(https|http|ftp|file):\\/\\/[-A-Za-z0-9+&@#/%?=~_|!:,.;]+[-A-Za-z0-9+&@#/%=~_|])"
        val pattern = Pattern.compile(url)
        val matcher = pattern.matcher(message)
        val spannable = SpannableStringBuilder()
        // When there are no links, the message is shown exactly as given.
        if (!matcher.find()) {
            spannable.append(message)
        } else {
            try {
                // This GIF resource is shown as the placeholder while each linked image loads.
                val defaultDrawable = GifDrawable(Utils.getApp().resources, R.drawable.default_emoji)
                var start = 0
                do {
                    // one character before and after each link is the wrapper and is skipped
                    spannable.append(message.substring(start, matcher.start() - 1))
                    start = matcher.end() + 1
                    // Dropping the first character removes the ':' prefix, so Glide gets a URL
                    // that starts at the scheme.
                    val group = matcher.group().run { substring(1, length) }
                    // The same ProxyDrawable goes both to the Glide target and to the image span.
                    // This links the load, which finishes later, to the text that has already been
                    // set.
                    val gifTag = ProxyDrawable()
                    Glide.with(content.context).load(group).placeholder(defaultDrawable)
                        .into(ProxyDrawableTarget(gifTag))
                    spannable.append(ImageSpanBuilder.create(gifTag, "[]"))
                } while (matcher.find())
                // start can pass the message length when a link ends the text, and this check
                // stops the substring call in that case.
                if (start < message.length) {
                    spannable.append(message.substring(start))
                }
            } catch (e: Exception) {
                spannable.append(message)
            }
        }
        content.text = spannable
    }

    fun playSvgaAnimation(ani: SVGAImageView, hasFocus: Boolean, isLive: Boolean) {
        // There are four assets. Live or on-demand decides the shape, and focus picks the dark
        // variant so it matches the black title text.
        val animal = when {
            isLive && hasFocus -> "playing_live_black.svga"
            isLive -> "playing_live_blue.svga"
            hasFocus -> "playing_dark.svga"
            else -> "playing_blue.svga"
        }
        SVGAParser(ani.context).n(animal, SvgaLoadCallback(ani))
    }

    /**
     * Parse errors are ignored, so the view keeps whatever drawable it had. On success the parsed
     * animation is set as the view's drawable.
     */
    private class SvgaLoadCallback(val ani: SVGAImageView) : SVGAParser.ParseCompletion {
        override fun onError() {}
        override fun onComplete(videoItem: SVGAVideoEntity) {
            ani.setImageDrawable(SVGADrawable(videoItem))
            ani.r()
        }
    }
}
