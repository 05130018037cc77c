/*
 * Holds the record type name label, found by id once when the holder is built.
 */
package com.brilerex.android.tv.presenter

import android.view.View
import android.widget.TextView
import androidx.leanback.widget.Presenter
import com.brilerex.android.tv.R

class TypeHolder(view: View) : Presenter.ViewHolder(view) {
    val mTypeName: TextView = view.findViewById(R.id.record_type_name)
}
