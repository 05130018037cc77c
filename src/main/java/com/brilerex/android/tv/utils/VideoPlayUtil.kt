/*
 * Styles playlist items for a TV video player and builds player data sources from a ClarityModel.
 * setNormalPlayItem paints an item once for its current focus, then repaints it on every focus
 * change through setItem, which sets the title color and shows or hides an SVGA play-state
 * animation. getDataSource picks a title and a start position in milliseconds, falling back to
 * getSkipTail when there is no resume point.
 */
package com.brilerex.android.tv.utils

import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.ColorUtils
import com.brilerex.android.tv.R
import com.brilerex.android.tv.activity.model.ClarityModel
import com.brilerex.android.tv.utils.Constants
import com.kk.taurus.playerbase.entity.DataSource
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity

object VideoPlayUtil {
    @Synchronized
    fun setNormalPlayItem(
        item: View,
        name: TextView,
        playState: SVGAImageView,
        isPlaying: Boolean,
        isLive: Boolean = false,
    ) {
        setItem(name, playState, isPlaying, item.hasFocus(), isLive)
        // The listener captures isPlaying and isLive, so calling this again with new values
        // replaces the listener and the newest values win.
        item.setOnFocusChangeListener { v, hasFocus ->
            setItem(name, playState, isPlaying, hasFocus, isLive)
        }
    }

    private fun setItem(
        name: TextView,
        playState: SVGAImageView,
        isPlaying: Boolean,
        hasFocus: Boolean,
        isLive: Boolean = false,
    ) {
        setTextColor(isPlaying, name, hasFocus)
        if (isPlaying) {
            playState.visibility = View.VISIBLE
            // Every call parses the asset again, so each focus change restarts the animation with
            // the matching focused or unfocused file.
            startAnim(playState, hasFocus, isLive)
        } else {
            playState.visibility = View.GONE
        }
    }

    @Synchronized
    fun setTextColor(isPlaying: Boolean, title: TextView, hasFocus: Boolean) {
        // Focus outranks playing state: a focused item is black even while playing, and only
        // unfocused items show blue for playing or white otherwise.
        if (hasFocus) {
            title.setTextColor(ColorUtils.getColor(R.color.black_80))
        } else {
            if (isPlaying) {
                title.setTextColor(ColorUtils.getColor(R.color.blue_00C0FF))
            } else {
                title.setTextColor(ColorUtils.getColor(R.color.white_80))
            }
        }
    }

    private fun startAnim(image: SVGAImageView, hasFocus: Boolean, isLive: Boolean = false) {
        val resId = if (isLive) {
            (if (hasFocus) "playing_live_black.svga" else "playing_live_blue.svga")
        } else {
            (if (hasFocus) "playing_dark.svga" else "playing_blue.svga")
        }
        val parser = SVGAParser((image.context))
        parser.decodeFromAssets(resId, object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                val drawable = SVGADrawable(videoItem)
                image.setImageDrawable(drawable)
                image.startAnimation()
            }

            override fun onError() {

            }
        })
    }

    fun getDataSource(clarityModel: ClarityModel): DataSource {
        val title = if (clarityModel.videoType == Constants.VIDEO_TELEPLAY ||
            clarityModel.videoType == Constants.VIDEO_VARIETY
        ) {
            // Title and episode title are joined with no separator.
            clarityModel.title + clarityModel.episodeTitle
        } else {
            clarityModel.title
        }

        // Resumes from watchingProgress (seconds, converted to ms) unless total length or progress
        // is non-positive, or progress has reached a positive epSecond. Example: progress 120 with
        // epSecond 1500 gives 120000; progress 1500 falls back to getSkipTail.
        val startTime = if (clarityModel.totalSecond <= 0 || clarityModel.watchingProgress <= 0) {
            getSkipTail(clarityModel)
        } else {
            if (clarityModel.epSecond > 0 && clarityModel.watchingProgress >= clarityModel.epSecond) {
                getSkipTail(clarityModel)
            } else {
                clarityModel.watchingProgress * 1000L
            }
        }

        val dataSource = DataSource(NormalUtil.urlEncode(clarityModel.mediaUrl))
        dataSource.mediaId = clarityModel.mediaId
        dataSource.uniqueId = clarityModel.uniqueID
        dataSource.episodeId = clarityModel.episodeId?.toInt() ?: 0
        dataSource.title = title
        dataSource.startPos = startTime
        dataSource.videoType = clarityModel.videoType
        dataSource.resolution = clarityModel.resolutionDes

        return dataSource
    }

    // Start position in ms: past the opening when skipping it is enabled, otherwise 0
    private fun getSkipTail(clarityModel: ClarityModel): Long {
        // The switch counts as on when the preference was never saved, so opSecond 90 yields a
        // start of 90000 ms.
        return if (Keys.sp
                .getBoolean(Keys.KEY_SWITCH_JUMP_VIDEO_HEADER, true)
        ) {
            clarityModel.opSecond * 1000L
        } else {
            0L
        }
    }


}
