/*
 * Holds the code and name text views of an area row, found once by id when the holder is built.
 */
package com.brilerex.android.tv.delegate

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brilerex.android.tv.R

class AreaHolder(view: View) : RecyclerView.ViewHolder(view) {
    var areaCode: TextView = view.findViewById(R.id.area_code)
    var areaName: TextView = view.findViewById(R.id.area_name)
}
