/*
 * Holds the container, name text and current-state marker of a filter item, so presenters can
 * reach them without repeated lookups.
 */
package com.brilerex.android.tv.presenter

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.leanback.widget.Presenter

import com.brilerex.android.tv.R

class FilterHolder(view: View) : Presenter.ViewHolder(view) {
    val mContainer: ViewGroup = view.findViewById(R.id.container)
    val mFilerName: TextView = view.findViewById(R.id.item_name)
    val mCurrent: View = view.findViewById(R.id.current_state)
}
