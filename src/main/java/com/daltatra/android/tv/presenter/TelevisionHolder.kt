/*
 * Looks up the four child views of a television list item once: title, description, SVGA playing
 * view and state icon. The layout must contain every id, otherwise construction fails on the
 * non-null fields.
 */
package com.daltatra.android.tv.presenter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.leanback.widget.Presenter
import com.opensource.svgaplayer.SVGAImageView
import tv.ifvod.classic.R

class TelevisionHolder(view: View) : Presenter.ViewHolder(view) {
    val titleView: TextView = view.findViewById(R.id.item_name)
    val descView: TextView = view.findViewById(R.id.item_des)
    val playingImage: SVGAImageView = view.findViewById(R.id.playing_image)
    val imageState: ImageView = view.findViewById(R.id.image_state)
}
