/*
 * Holds the views of one vote item. Each one is nullable because findViewById returns null when
 * the inflated layout lacks that id, so a layout may omit any of them and callers must check
 * before use.
 */
package com.daltatra.android.tv.presenter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.leanback.widget.Presenter
import tv.ifvod.classic.R

class VoteHolder(view: View) : Presenter.ViewHolder(view) {
    val logoView: ImageView? = view.findViewById(R.id.user_logo)
    val levelView: ImageView? = view.findViewById(R.id.user_level)
    val nameView: TextView? = view.findViewById(R.id.user_name)
    val titleView: TextView? = view.findViewById(R.id.vote_title)
    val userNumberView: TextView? = view.findViewById(R.id.vote_user_number)
    val timeView: TextView? = view.findViewById(R.id.vote_time)
    val containerLayout: LinearLayout? = view.findViewById(R.id.vote_item_container)
}
