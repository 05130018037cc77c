/*
 * Binds VideoModel items into short-video list cells: cover image, title, duration and a playing
 * state that tints the title blue and runs an SVGA animation. The first holder creation stores the
 * parent's context and builds one SVGAParser, which every later bind shares. Binding reads that
 * stored context, so a holder must be created before any bind. Items that are not VideoModel leave
 * the cell as it was.
 */
package com.brilerex.android.tv.presenter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.leanback.widget.Presenter
import com.blankj.utilcode.util.ColorUtils
import com.brilerex.android.tv.R
import com.brilerex.android.tv.fragment.model.VideoModel
import com.brilerex.android.tv.utils.ImageUtil
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity

class ShortVideoListPresenter : Presenter() {
    private var svgaParser: SVGAParser? = null
    var mContext: Context? = null
    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        // Only the first parent sets the context and parser; later parents reuse them, even if
        // their context differs.
        if (mContext == null) {
            mContext = parent.context
            svgaParser = SVGAParser(mContext)
        }
        val view =
            LayoutInflater.from(mContext).inflate(R.layout.layout_short_video_list_item, parent, false)
        val focusView = FocusViewHolder.focusWrapper(view)
        return ShortItemHolder(focusView)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any) {
        if (item is VideoModel) {
            viewHolder as ShortItemHolder
            // The non-null assertion holds only because onCreateViewHolder has already stored the
            // context.
            ImageUtil.loadImage(mContext!!, item.coverImgUrl, viewHolder.itemImage)
            viewHolder.itemName.text = item.title
            viewHolder.itemDuration.text = item.duration
            setPlayItem(item.isPlaying, viewHolder)
        }
    }

    /**
     * Both branches set colour and visibility, because a recycled holder keeps whatever the
     * previous item left on it.
     */
    private fun setPlayItem(isPlaying: Boolean, viewHolder: ShortItemHolder) {
        if (isPlaying) {
            viewHolder.itemName.setTextColor(ColorUtils.getColor(R.color.blue_00C0FF))
            viewHolder.itemState.visibility = View.VISIBLE
            startAnim(viewHolder.itemState)
        } else {
            viewHolder.itemName.setTextColor(ColorUtils.getColor(R.color.white_80))
            viewHolder.itemState.visibility = View.GONE
            // Clearing the view drops an animation left over from an earlier playing item, so a
            // hidden view does not keep running it.
            viewHolder.itemState.clear()
        }
    }

    private fun startAnim(image: SVGAImageView) {
        // The asset is decoded again on every bind of a playing item, and the result only arrives
        // in the callback. If decoding fails, nothing happens and the visible view stays empty.
        svgaParser?.decodeFromAssets("playing_blue.svga", object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                val drawable = SVGADrawable(videoItem)
                image.setImageDrawable(drawable)
                image.startAnimation()
            }

            override fun onError() {

            }
        })
    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder) {}
    /**
     * Views are looked up by id once, when the holder is built, so later binds do not search the
     * layout again.
     */
    class ShortItemHolder(view: View) : ViewHolder(view) {
        val itemImage: ImageView = view.findViewById(R.id.short_image)
        val itemName: TextView = view.findViewById(R.id.short_name)
        val itemDuration: TextView = view.findViewById(R.id.short_duration)
        val itemState: SVGAImageView = view.findViewById(R.id.play_state)
    }
}
