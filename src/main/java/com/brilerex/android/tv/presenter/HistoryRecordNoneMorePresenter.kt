/*
 * Presents a Leanback footer row: it inflates a layout holding a recommendation area and a tip
 * text, then fills that text from a HistoryRecordMoreRecoMendFooter item's tips on bind.
 */
package com.brilerex.android.tv.presenter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.leanback.widget.Presenter

import com.brilerex.android.tv.R
import com.brilerex.android.tv.fragment.model.HistoryRecordMoreRecoMendFooter
import com.brilerex.android.tv.widget.ScaleConstraintLayout

class HistoryRecordNoneMorePresenter : Presenter() {

    /**
     * Looks up both child views once, at creation, so each bind reuses them.
     */
    class HistoryRecordMoreRecoMendHolder(itemView: View) : ViewHolder(itemView) {
        var mShowRecommend = itemView.findViewById<ScaleConstraintLayout>(R.id.show_recommend)
        var itemTips = itemView.findViewById<TextView>(R.id.tv_history_record_no_data)
    }

    var holder: HistoryRecordMoreRecoMendHolder? = null

    override fun onCreateViewHolder(parent: ViewGroup?): ViewHolder {

        // A null parent throws here; attachToRoot is false because the row adds the view itself.
        val itemView = LayoutInflater.from(parent!!.context).inflate(R.layout.layout_more_recommand, parent, false)

        // Each call gets a holder of its own view; the last one is kept
        holder = HistoryRecordMoreRecoMendHolder(itemView)

        return holder!!
    }


    override fun onBindViewHolder(viewHolder: ViewHolder?, item: Any?) {

        // Only a footer item bound to this holder type sets the text; other pairs keep the
        // previous text.
        if(item is HistoryRecordMoreRecoMendFooter){
            if(viewHolder is HistoryRecordMoreRecoMendHolder){
                viewHolder.itemTips.text = item.tips
            }
        }
    }

    /**
     * No state is set outside the view, so there is nothing to clear.
     */
    override fun onUnbindViewHolder(viewHolder: ViewHolder?) {
    }
}
