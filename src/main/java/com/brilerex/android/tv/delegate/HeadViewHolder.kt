/*
 * Keeps the title, image and tip views of a row header, found once by id when the holder is built,
 * so HeaderTitleDelegate binds without repeated lookups.
 */
package com.brilerex.android.tv.delegate

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brilerex.android.tv.R

class HeadViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val headerTitle: TextView = view.findViewById(R.id.header_title)
    val headerImage: ImageView = view.findViewById(R.id.header_image)
    val headerTips: TextView = view.findViewById(R.id.header_tip)
}
