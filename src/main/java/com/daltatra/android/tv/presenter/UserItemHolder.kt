/*
 * Holds the logo, focus border, name and info views of one user item, looked up once so binding
 * code can reach them without repeated lookups.
 */
package com.daltatra.android.tv.presenter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.leanback.widget.Presenter
import tv.ifvod.classic.R

class UserItemHolder(view: View) : Presenter.ViewHolder(view) {
    val logoView: ImageView = view.findViewById(R.id.user_logo)
    val borderView: View = view.findViewById(R.id.border)
    val nameView: TextView = view.findViewById(R.id.user_name)
    val infoView: TextView = view.findViewById(R.id.user_info)

}
