/*
 * Holds the no-data text view of its layout, found by id once at construction.
 */
package com.daltatra.android.tv.delegate

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import tv.ifvod.classic.R

class EmptyHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val noDataText: TextView = itemView.findViewById(R.id.tv_history_record_no_data)
}
