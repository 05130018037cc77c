/*
 * Shows an episode group name as a filter entry and colors it through VideoPlayUtil.setTextColor,
 * using the group's isExpand flag as the selected state together with focus.
 */
package com.brilerex.android.tv.presenter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.leanback.widget.Presenter

import com.brilerex.android.tv.R
import com.brilerex.android.tv.activity.model.EpisodeGroupModel
import com.brilerex.android.tv.utils.VideoPlayUtil

class EpisodeFilterPresenter : Presenter() {
    class ViewHolder(view: View) : Presenter.ViewHolder(view) {
        val mFilterName = view.findViewById<TextView>(R.id.filter_name)
    }

    override fun onCreateViewHolder(parent: ViewGroup): Presenter.ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_shows_filter, parent, false)
        )
    }

    override fun onBindViewHolder(holder: Presenter.ViewHolder, item: Any) {
        if (item is EpisodeGroupModel) {
            val filterHolder = holder as ViewHolder
            filterHolder.mFilterName.text = item.groupName
            // Colors once for the current focus. The listener then recolors on each focus change
            // and reads isExpand at that moment, so it reflects the model's latest value.
            VideoPlayUtil.setTextColor(
                item.isExpand,
                filterHolder.mFilterName,
                filterHolder.view.hasFocus()
            )
            holder.view.setOnFocusChangeListener { _, hasFocus ->
                VideoPlayUtil.setTextColor(item.isExpand, filterHolder.mFilterName, hasFocus)
            }
        }
    }

    /**
     * Nothing is released, because the next bind replaces the focus listener.
     */
    override fun onUnbindViewHolder(holder: Presenter.ViewHolder) {

    }
}
