/*
 * Caches the title, image and tip views of a header row, each found by id once when the holder is
 * created, so binding only has to set content.
 */
package com.daltatra.android.tv.delegate

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import tv.ifvod.classic.R

class HeadViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val titleView: TextView = view.findViewById(R.id.header_title)
    val imageView: ImageView = view.findViewById(R.id.header_image)
    val tipView: TextView = view.findViewById(R.id.header_tip)
}
