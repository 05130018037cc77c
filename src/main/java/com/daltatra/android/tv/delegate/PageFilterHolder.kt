/*
 * Keeps the filter name text view of one row, found by id once when the holder is built.
 */
package com.daltatra.android.tv.delegate

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import tv.ifvod.classic.R

class PageFilterHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val filterNameView: TextView = itemView.findViewById(R.id.filter_name)
}
