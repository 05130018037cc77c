/*
 * Binds AreaModel items to rows inflated from layout_area_select in a MultiType list. Each row
 * shows the dialling code with a leading plus and the Chinese name, and a tap hands the item to
 * the listener given at construction.
 */
package com.brilerex.android.tv.delegate

import android.view.LayoutInflater
import android.view.ViewGroup
import com.brilerex.android.tv.R
import com.brilerex.android.tv.activity.model.AreaModel
import com.brilerex.android.tv.imp.OnAreaSelectListener
import com.drakeet.multitype.ItemViewBinder

class AreaDelegate(val onAreaSelectListener: OnAreaSelectListener) :
    ItemViewBinder<AreaModel, AreaHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): AreaHolder {
        val view = inflater.inflate(R.layout.layout_area_select, parent, false)
        return AreaHolder(view)
    }

    override fun onBindViewHolder(holder: AreaHolder, item: AreaModel) {
        holder.areaCode.text = "+${item.codeTel}"
        holder.areaName.text = item.chinese
        // Set again on every bind, so a recycled row reports the item it now shows.
        holder.itemView.setOnClickListener {
            onAreaSelectListener.onAreaSelect(item)
        }
    }
}
