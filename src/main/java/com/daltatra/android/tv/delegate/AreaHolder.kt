/*
 * Keeps the area code and area name text views of one list row, found by id once when the holder
 * is created.
 */
package com.daltatra.android.tv.delegate

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import tv.ifvod.classic.R

class AreaHolder(view: View) : RecyclerView.ViewHolder(view) {
    val areaCode: TextView = view.findViewById<TextView>(R.id.area_code)
    val areaName: TextView = view.findViewById<TextView>(R.id.area_name)
}
