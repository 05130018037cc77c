/*
 * Holds the more_recycler list, looked up once so presenters can reach it directly.
 */
package com.brilerex.android.tv.presenter

import android.view.View

import androidx.leanback.widget.Presenter
import androidx.recyclerview.widget.RecyclerView

import com.brilerex.android.tv.R

class MoreHolder(view: View) : Presenter.ViewHolder(view) {
    val recyclerView: RecyclerView = view.findViewById(R.id.more_recycler)
}
