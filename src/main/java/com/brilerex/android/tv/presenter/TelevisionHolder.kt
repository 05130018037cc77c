/*
 * Holds the name label and the SVGA playing indicator of a television item cell, both found by id
 * when the holder is built.
 */
package com.brilerex.android.tv.presenter

import android.view.View
import android.widget.TextView
import androidx.leanback.widget.Presenter
import com.brilerex.android.tv.R
import com.opensource.svgaplayer.SVGAImageView

class TelevisionHolder(view: View) : Presenter.ViewHolder(view) {
    val name:TextView = view.findViewById(R.id.item_name)
    val playState:SVGAImageView = view.findViewById(R.id.playing_image)
}
