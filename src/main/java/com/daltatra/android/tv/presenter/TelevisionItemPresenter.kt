/*
 * Binds television channel items into TelevisionHolder with one of three looks, live error,
 * playing or idle, and installs no focus listeners. The playing look loads a bundled SVGA asset
 * through a parser kept on the presenter, and LiveAnimationCallback plays it once parsed. The
 * parser is created from the parent's context in onCreateViewHolder, so it exists only after a
 * holder has been created.
 */
package com.daltatra.android.tv.presenter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.leanback.widget.Presenter
import com.blankj.utilcode.util.ColorUtils
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.daltatra.android.tv.fragment.model.VideoModel
import com.daltatra.android.tv.utils.CountFormatter
import tv.ifvod.classic.R

class TelevisionItemPresenter : Presenter() {

    /**
     * Shared by all holders of this presenter, and replaced on each onCreateViewHolder that has a
     * non-null context.
     */
    private var svgaParser: SVGAParser? = null

    override fun onCreateViewHolder(group: ViewGroup?): Presenter.ViewHolder {
        if (group != null && group.context != null) {
            svgaParser = SVGAParser(group.context!!)
        }
        // The inflated layout goes through FocusViewHolder.wrap, and the view it returns must
        // still contain the TelevisionHolder ids. A null group or context leaves wrapView null,
        // and the !! below then throws.
        val wrapView = group?.context?.let {
            FocusViewHolder.wrap(
                LayoutInflater.from(group.context).inflate(
                    R.layout.layout_television_item,
                    group,
                    false
                )
            )
        }
        return TelevisionHolder(wrapView!!)
    }

    override fun onBindViewHolder(holder: Presenter.ViewHolder?, o: Any?) {
        if (o is VideoModel && holder is TelevisionHolder) {
            holder.titleView.text = o.title
            holder.descView.text = CountFormatter.format(o.onLine)
            // Order matters: a live item in error takes the error look even when it is playing,
            // and only after that does isPlaying choose the blue look.
            when {
                // Here only the title color marks the playing channel: red when playing, white_80
                // otherwise, each with its matching error icon.
                o.isLive && o.isLiveError -> {
                    holder.imageState.visibility = View.VISIBLE
                    holder.playingImage.visibility = View.GONE
                    holder.descView.visibility = View.GONE
                    if (o.isPlaying) {
                        holder.titleView.setTextColor(ColorUtils.getColor(R.color.red_E62C17))
                        holder.imageState.setImageResource(R.mipmap.icon_live_error_selected)
                    } else {
                        holder.titleView.setTextColor(ColorUtils.getColor(R.color.white_80))
                        holder.imageState.setImageResource(R.mipmap.icon_live_error_normal)
                    }
                }
                o.isPlaying -> {
                    holder.titleView.setTextColor(ColorUtils.getColor(R.color.blue_00C0FF))
                    holder.descView.setTextColor(ColorUtils.getColor(R.color.blue_00C0FF))
                    holder.descView.setCompoundDrawablesWithIntrinsicBounds(
                        R.mipmap.icon_online_number_selected, 0, 0, 0
                    )
                    holder.playingImage.visibility = View.VISIBLE
                    holder.imageState.visibility = View.GONE
                    holder.descView.visibility = View.VISIBLE
                    playLiveAnimation(holder.playingImage)
                }
                else -> {
                    holder.titleView.setTextColor(ColorUtils.getColor(R.color.white_80))
                    holder.descView.setTextColor(ColorUtils.getColor(R.color.white_60))
                    holder.descView.setCompoundDrawablesWithIntrinsicBounds(
                        R.mipmap.icon_online_number,
                        0,
                        0,
                        0
                    )
                    holder.playingImage.visibility = View.GONE
                    holder.imageState.visibility = View.GONE
                    holder.descView.visibility = View.VISIBLE
                    holder.playingImage.h()
                }
            }
        }
    }

    override fun onUnbindViewHolder(holder: Presenter.ViewHolder?) {}

    /**
     * Does nothing if no parser was ever created. Otherwise the parse result reaches the view
     * through LiveAnimationCallback, which sets the drawable and starts it.
     */
    private fun playLiveAnimation(view: SVGAImageView) {
        svgaParser?.n("playing_live_blue.svga", LiveAnimationCallback(view))
    }
}
