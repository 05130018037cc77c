/*
 * Holds a row's filter_name text view, looked up once when the holder is built, for later label
 * updates.
 */
package com.brilerex.android.tv.delegate

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brilerex.android.tv.R

class PageFilterHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val filterName: TextView = itemView.findViewById(R.id.filter_name)
}
