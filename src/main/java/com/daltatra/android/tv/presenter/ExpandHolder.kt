/*
 * Holds the expand text, expand reply view and divider line of an inflated row, each looked up
 * once when the holder is built.
 */
package com.daltatra.android.tv.presenter

import android.view.View
import android.widget.TextView
import androidx.leanback.widget.Presenter
import tv.ifvod.classic.R

class ExpandHolder(view: View): Presenter.ViewHolder(view) {
    val expandText = view.findViewById<TextView>(R.id.expand_text)
    val expandReply = view.findViewById<View>(R.id.expand_reply)
    val lineView = view.findViewById<View>(R.id.line)
}
