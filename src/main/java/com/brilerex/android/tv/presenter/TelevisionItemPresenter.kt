/*
 * Binds VideoModel items into television list cells held by TelevisionHolder. The cell shows the
 * title, and for the playing item it tints the title blue and shows a live indicator animation
 * decoded from assets. A new SVGAParser is built on every holder creation whose parent has a
 * context, and the most recent one serves all binds. Items or holders of other types are ignored.
 */
package com.brilerex.android.tv.presenter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.leanback.widget.Presenter
import com.blankj.utilcode.util.ColorUtils
import com.brilerex.android.tv.R
import com.brilerex.android.tv.fragment.model.VideoModel
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity

class TelevisionItemPresenter:Presenter() {
    private var svgaParser: SVGAParser? = null

    override fun onCreateViewHolder(parent: ViewGroup?): ViewHolder {
        // The parser is replaced on each creation, so decoding does not depend on which parent
        // created the holder being bound.
        if (parent?.context != null) {
            svgaParser = SVGAParser(parent.context)
        }
        val view = LayoutInflater.from(parent?.context).inflate(R.layout.layout_television_item, parent, false)
        val focusView = FocusViewHolder.focusWrapper(view)
        return TelevisionHolder(focusView)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder?, item: Any?) {
        if (item is VideoModel && viewHolder is TelevisionHolder) {
            viewHolder.name.text = item.title
            if (item.isPlaying){
                viewHolder.name.setTextColor(ColorUtils.getColor(R.color.blue_00C0FF))
                viewHolder.playState.visibility = View.VISIBLE
                startAnim(viewHolder.playState)
            } else {
                viewHolder.name.setTextColor(ColorUtils.getColor(R.color.white_80))
                viewHolder.playState.visibility = View.GONE
                viewHolder.playState.clear()
            }
        }
    }

    private fun startAnim(image:SVGAImageView) {
        // The asset is decoded on every bind of a playing item. Errors are swallowed, so the
        // indicator stays visible but empty.
        svgaParser?.decodeFromAssets("playing_live_blue.svga", object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                val drawable = SVGADrawable(videoItem)
                image.setImageDrawable(drawable)
                image.startAnimation()
            }

            override fun onError() {

            }
        })
    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder?) {}

}
