/*
 * Caches the views of a record card: cover image, title, record and time texts, a progress bar,
 * the play count and its layout, duration and update number. All of them are found by id once at
 * construction. FocusableHolder here is the one imported from the brilerex package, not the class
 * of the same name in this package.
 */
package com.daltatra.android.tv.delegate

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.brilerex.android.tv.delegate.FocusableHolder
import tv.ifvod.classic.R

class RecordHolder(itemView: View) : FocusableHolder(itemView) {
    val imageView: ImageView = itemView.findViewById(R.id.item_image)
    val titleView: TextView = itemView.findViewById(R.id.item_title)
    val recordView: TextView = itemView.findViewById(R.id.item_record)
    val timeView: TextView = itemView.findViewById(R.id.item_time)
    val progressBar: ProgressBar = itemView.findViewById(R.id.record_progress)
    val playCountView: TextView = itemView.findViewById(R.id.play_count)
    val playCountLayout: LinearLayout = itemView.findViewById(R.id.li_play_count)
    val durationView: TextView = itemView.findViewById(R.id.video_time)
    val updateNumberView: TextView = itemView.findViewById(R.id.update_number)
}
