/*
 * Leanback presenter for hot-search rows that show a HotSearchModel's title and, for hot entries,
 * a rank badge. Title colour is set through VideoPlayUtil.setTextColor from isCurrentSelect and
 * focus, first at bind time and then from a focus listener. Each bind assigns a visibility to the
 * badge on every path, so a recycled row never keeps the previous item's badge state.
 */
package com.brilerex.android.tv.presenter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.leanback.widget.Presenter

import com.blankj.utilcode.util.ResourceUtils
import com.blankj.utilcode.util.SizeUtils
import com.brilerex.android.tv.R
import com.brilerex.android.tv.activity.model.HotSearchModel
import com.brilerex.android.tv.utils.VideoPlayUtil

class HotSearchPresenter : Presenter() {

    class HotSearchHolder(itemView: View) : ViewHolder(itemView) {
        val hotTitle = itemView.findViewById<TextView>(R.id.hot_title)
        val hotNumb = itemView.findViewById<TextView>(R.id.hot_numb)
    }

    /**
     * Shared by all rows: full parent width and a height of 44 dp in pixels.
     */
    private val layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT,
        SizeUtils.dp2px(44f))

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        // Inflated without a root, so the size comes only from the params assigned on the next
        // line.
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.layout_hot_search_item, null)
        itemView.layoutParams = layoutParams
        return HotSearchHolder(itemView)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any) {
        // This cast runs before the item check, so a holder of the wrong type throws even when the
        // item is not a HotSearchModel.
        viewHolder as HotSearchHolder

        if (item is HotSearchModel) {
            viewHolder.hotTitle.text = item.title
            VideoPlayUtil.setTextColor(
                item.isCurrentSelect,
                viewHolder.hotTitle,
                viewHolder.view.hasFocus()
            )
            // Replaced on every bind. The listener captures this item's isCurrentSelect, so focus
            // changes recolour the row from its current model.
            viewHolder.view.setOnFocusChangeListener { v, hasFocus ->
                VideoPlayUtil.setTextColor(
                    item.isCurrentSelect,
                    viewHolder.hotTitle,
                    hasFocus
                )
            }
            // Rankings 0, 1 and 2 get red, dark-yellow and yellow circle backgrounds. Any other
            // ranking, for example 5, makes the badge INVISIBLE, so it keeps its space. A row that
            // is not hot uses GONE, so the badge takes no space.
            if (item.isHotSearch) {
                viewHolder.hotNumb.visibility = View.VISIBLE
                when (item.ranking) {
                    0 -> viewHolder.hotNumb.background = ResourceUtils.getDrawable(R.drawable.red_circle)
                    1 -> viewHolder.hotNumb.background = ResourceUtils.getDrawable(R.drawable.dark_yellow_circle)
                    2 -> viewHolder.hotNumb.background = ResourceUtils.getDrawable(R.drawable.yellow_circle)
                    else -> viewHolder.hotNumb.visibility = View.INVISIBLE
                }
            } else {
                viewHolder.hotNumb.visibility = View.GONE
            }
        }
    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder?) {
    }
}
