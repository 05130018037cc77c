/*
 * Renders fixed-size episode tiles, with an optional larger two-line title style chosen at
 * construction. Width and height are converted from dp once, and the single
 * ConstraintLayout.LayoutParams built in init is set on every inflated tile. Binding a VideoModel
 * sets the title, shows or hides the new and live markers, and passes the playing and live state
 * to VideoPlayUtil.setNormalPlayItem.
 */
package com.brilerex.android.tv.presenter

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.leanback.widget.Presenter

import com.blankj.utilcode.util.SizeUtils
import com.brilerex.android.tv.R
import com.brilerex.android.tv.fragment.model.VideoModel
import com.brilerex.android.tv.utils.VideoPlayUtil
import com.opensource.svgaplayer.SVGAImageView

class EpisodePresenter(
    width: Float = 70f,
    height: Float = 48f,
    val isLarge: Boolean = false
) :
    Presenter() {
    private var layoutParams: ConstraintLayout.LayoutParams? = null
    /**
     * The width is in pixels, so 70dp becomes 210px at a density of 3.0.
     */
    private val mItemWidth: Int = SizeUtils.dp2px(width)

    init {
        layoutParams =
            ConstraintLayout.LayoutParams(mItemWidth, SizeUtils.dp2px(height))
    }

    /**
     * It is set only from the first parent seen in onCreateViewHolder and kept after that.
     */
    var mContext: Context? = null

    class EpisodeHolder(itemView: View) : ViewHolder(itemView) {
        val episodeTitle: TextView = itemView.findViewById(R.id.episode_name)
        val playingView: SVGAImageView = itemView.findViewById(R.id.playing_image)
        val newTag: View = itemView.findViewById(R.id.new_tag)
        val liveImage: ImageView = itemView.findViewById(R.id.image_live)
    }

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val context = parent.context
        if (mContext == null) {
            mContext = parent.context
        }
        val view =
            LayoutInflater.from(context).inflate(R.layout.layout_episode_item, parent, false)
        view.layoutParams = layoutParams
        val episodeHolder = EpisodeHolder(view)
        // Large tiles allow two title lines, 25dp side margins and 14sp text, applied once at
        // creation because every holder from this presenter shares the same isLarge.
        if (isLarge) {
            episodeHolder.episodeTitle.maxLines = 2
            val layoutParam = episodeHolder.episodeTitle.layoutParams as
                    ConstraintLayout.LayoutParams
            val leftMargin = SizeUtils.dp2px(25f)
            layoutParam.leftMargin = leftMargin
            layoutParam.rightMargin = leftMargin
            episodeHolder.episodeTitle.layoutParams = layoutParam
            episodeHolder.episodeTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        }
        return episodeHolder
    }

    override fun onBindViewHolder(holder: ViewHolder, item: Any) {
        if (item is VideoModel) {
            val episodeHolder = holder as EpisodeHolder
            episodeHolder.episodeTitle.text = item.episodeTitle
            // Both branches set visibility so a recycled tile never keeps the previous episode's
            // tag, and a null isLast hides it.
            if (item.isLast == true) {
                episodeHolder.newTag.visibility = View.VISIBLE
            } else {
                episodeHolder.newTag.visibility = View.GONE
            }
            // Playing and live states are passed so VideoPlayUtil can style the tile and its
            // playing animation view.
            VideoPlayUtil.setNormalPlayItem(
                episodeHolder.view,
                episodeHolder.episodeTitle,
                episodeHolder.playingView,
                item.isPlaying,
                item.isLive()
            )

            if (item.isLive()) {
                episodeHolder.liveImage.visibility = View.VISIBLE
            } else {
                episodeHolder.liveImage.visibility = View.GONE
            }
        }
    }

    override fun onUnbindViewHolder(holder: ViewHolder) {
    }
}
