/*
 * Shows an episode group name as a filter entry. A helper styles the title from the group's
 * expanded flag and the row's focus, both at bind time and on each later focus change.
 */
package com.daltatra.android.tv.presenter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.leanback.widget.Presenter
import com.daltatra.android.tv.activity.model.EpisodeGroupModel
import com.daltatra.android.tv.utils.PlayerViewHelper
import tv.ifvod.classic.R

class EpisodeFilterPresenter : Presenter() {

    override fun onCreateViewHolder(parent: ViewGroup): Presenter.ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(
            R.layout.item_shows_filter, parent, false
        )
        return ViewHolder(v)
    }

    override fun onBindViewHolder(viewHolder: Presenter.ViewHolder, item: Any) {
        if (item is EpisodeGroupModel) {
            (viewHolder as ViewHolder).nameView.text = item.groupName
            // Passes the current focus at bind, so a row that is focused when bound starts with
            // the matching color.
            PlayerViewHelper.setTitleColor(
                item.isExpand,
                viewHolder.nameView,
                viewHolder.view.hasFocus()
            )
            // Replaces any earlier listener and captures this item, so the expand state used is
            // the one bound last.
            viewHolder.view.setOnFocusChangeListener { v, hasFocus ->
                PlayerViewHelper.setTitleColor(item.isExpand, viewHolder.nameView, hasFocus)
            }
        }
    }

    override fun onUnbindViewHolder(viewHolder: Presenter.ViewHolder) {
    }

    class ViewHolder(view: View): Presenter.ViewHolder(view) {
        val nameView: TextView = view.findViewById(R.id.filter_name)
    }
}
