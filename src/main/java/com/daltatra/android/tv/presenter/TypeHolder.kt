/*
 * Holds the single text view of a record-type row, looked up by id once at creation.
 */
package com.daltatra.android.tv.presenter

import android.view.View
import android.widget.TextView
import androidx.leanback.widget.Presenter
import tv.ifvod.classic.R

class TypeHolder(view: View) : Presenter.ViewHolder(view) {
    val typeName: TextView = view.findViewById(R.id.record_type_name)
}
