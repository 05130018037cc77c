/*
 * Renders VideoModel episodes as rows with a title, a new tag, a playing animation view and a live
 * icon. The twoLineTitle flag is fixed at construction and applied when each holder is created, so
 * every row from one presenter shares the same title layout. Bind only sets per-item text,
 * visibility and focus styling through a helper.
 */
package com.daltatra.android.tv.presenter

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
import com.opensource.svgaplayer.SVGAImageView
import com.daltatra.android.tv.fragment.model.VideoModel
import com.daltatra.android.tv.utils.PlayerViewHelper
import tv.ifvod.classic.R

class EpisodePresenter(
    private val twoLineTitle: Boolean = false
) : Presenter() {

    private var context: Context? = null

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        if (context == null) {
            context = parent.context
        }
        val v = LayoutInflater.from(parent.context).inflate(
            R.layout.layout_episode_item, parent, false
        )
        val holder = EpisodeHolder(v)
        // Two-line mode allows two title lines at 14sp with a 25dp margin on both sides, the right
        // one copied from the left.
        if (twoLineTitle) {
            holder.titleView.maxLines = 2
            val param = holder.titleView.layoutParams as ConstraintLayout.LayoutParams
            param.leftMargin = SizeUtils.dp2px(25f)
            param.rightMargin = param.leftMargin
            holder.titleView.layoutParams = param
            holder.titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        }
        return holder
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any) {
        if (item is VideoModel) {
            (viewHolder as EpisodeHolder).titleView.text = item.episodeTitle
            // Only an item flagged isLast shows the new tag. Others hide it explicitly because
            // holders are recycled.
            if (item.isLast) {
                viewHolder.newTag.visibility = View.VISIBLE
            } else {
                viewHolder.newTag.visibility = View.GONE
            }
            // The helper gets the row, title and playing view together with the playing and live
            // flags, so focus styling and the playing indicator follow those flags.
            PlayerViewHelper.bindFocusState(
                viewHolder.view, viewHolder.titleView, viewHolder.playingImage, item.isPlaying, item.isLive
            )
            if (item.isLive) {
                viewHolder.liveImage.visibility = View.VISIBLE
            } else {
                viewHolder.liveImage.visibility = View.GONE
            }
        }
    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder?) {

    }

    class EpisodeHolder(itemView: View): ViewHolder(itemView) {
        val titleView: TextView = itemView.findViewById(R.id.episode_name)
        val playingImage: SVGAImageView = itemView.findViewById(R.id.playing_image)
        val newTag: View = itemView.findViewById(R.id.new_tag)
        val liveImage: ImageView = itemView.findViewById(R.id.image_live)
    }
}
