/*
 * Caches a filter row's name text, its container group and its current-state view, found once by
 * ID when the holder is created.
 */
package com.daltatra.android.tv.presenter

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.leanback.widget.Presenter
import tv.ifvod.classic.R

class FilterHolder(view: View): Presenter.ViewHolder(view) {
    val itemName: TextView = view.findViewById(R.id.item_name)
    val container: ViewGroup = view.findViewById(R.id.container)
    val currentState: View = view.findViewById(R.id.current_state)
}
