/*
 * Binds VideoModel entries of a live episode list. Each row shows the title, gets its playing or
 * live styling from VideoPlayUtil.setNormalPlayItem with the title and play-state views, and shows
 * a live badge only for live items.
 */
package com.brilerex.android.tv.presenter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.leanback.widget.Presenter

import com.brilerex.android.tv.R
import com.brilerex.android.tv.fragment.model.VideoModel
import com.brilerex.android.tv.utils.VideoPlayUtil
import com.opensource.svgaplayer.SVGAImageView

class LiveItemPresenter : Presenter() {
    override fun onCreateViewHolder(parent: ViewGroup?): ViewHolder {
        val view =
            LayoutInflater.from(parent!!.context)
                .inflate(R.layout.layout_live_episode_item, parent, false)
        return LiveItemHolder(view)
    }

    /**
     * Items that are not VideoModel are skipped, so a recycled view keeps whatever the previous
     * bind put in it.
     */
    override fun onBindViewHolder(viewHolder: ViewHolder?, item: Any?) {
        if (item is VideoModel) {
            (viewHolder as LiveItemHolder).title.text = item.title
            VideoPlayUtil.setNormalPlayItem(
                viewHolder.view,
                viewHolder.title,
                viewHolder.playState,
                item.isPlaying,
                item.isLive()
            )
            // Both branches set the visibility because holders are recycled; without the else, a
            // reused view could keep a live badge from an earlier item.
            if (item.isLive()) {
                viewHolder.liveImage.visibility = View.VISIBLE
            } else {
                viewHolder.liveImage.visibility = View.GONE
            }
        }
    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder?) {

    }

    class LiveItemHolder(view: View) : ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.title)
        val liveImage: ImageView = view.findViewById(R.id.live)
        val playState: SVGAImageView = view.findViewById(R.id.play_state)
    }
}
