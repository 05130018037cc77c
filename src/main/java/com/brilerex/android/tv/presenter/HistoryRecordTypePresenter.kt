/*
 * Leanback presenter for fixed-size category cells that show a CollectOrderModel's orderName. The
 * text colour comes from VideoPlayUtil.setTextColor, which receives the model's isSelected flag
 * and the view's focus state. Colour is set once at bind time and again from a focus listener, so
 * it follows focus changes without another bind.
 */
package com.brilerex.android.tv.presenter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.leanback.widget.Presenter

import com.blankj.utilcode.util.SizeUtils
import com.brilerex.android.tv.R
import com.brilerex.android.tv.activity.model.CollectOrderModel
import com.brilerex.android.tv.utils.VideoPlayUtil

class HistoryRecordTypePresenter : Presenter() {

    /**
     * One params object is shared by every cell this presenter creates. It holds 146 by 60 dp,
     * converted to pixels once when the presenter is constructed.
     */
    val layoutParams: ViewGroup.LayoutParams =
        ViewGroup.LayoutParams(SizeUtils.dp2px(146f),
            SizeUtils.dp2px(60f))

    override fun onCreateViewHolder(parent: ViewGroup?): ViewHolder {
        // With a null root, the layout's own root size is not applied, which is why the fixed
        // params are set on the next line.
        val view = LayoutInflater.from(parent?.context).inflate(R.layout.layout_record_type_item, null)
        view.layoutParams = layoutParams
        return TypeHolder(view)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder?, item: Any?) {
        if (item is CollectOrderModel) {
            // A smart cast to TypeHolder that throws ClassCastException if a different holder is
            // passed in.
            viewHolder as TypeHolder
            item.let {
                viewHolder.mTypeName.text = it.orderName
                // Sets the colour for the state at bind time, so a cell that already has focus is
                // coloured correctly before any focus change occurs.
                VideoPlayUtil.setTextColor(
                    item.isSelected,
                    viewHolder.mTypeName,
                    viewHolder.view.hasFocus()
                )
                // Each bind replaces the previous listener. The new listener captures this item,
                // so a recycled view recolours using its current model's isSelected.
                viewHolder.view.setOnFocusChangeListener { v, hasFocus ->
                    VideoPlayUtil.setTextColor(
                        item.isSelected,
                        viewHolder.mTypeName,
                        hasFocus
                    )
                }
            }
        }
    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder?) {
    }
}
