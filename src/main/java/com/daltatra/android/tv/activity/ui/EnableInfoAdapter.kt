/*
 * Binds each string to a tip row with the icon at the matching position in
 * VipTipFragment.enableIcons(), keeping the layout's own text colour.
 */
package com.daltatra.android.tv.activity.ui

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltatra.android.tv.video.dialog.VipTipFragment
import tv.ifvod.classic.R

class EnableInfoAdapter(list: MutableList<String>) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.layout_vip_tip_item, list) {

    override fun convert(holder: BaseViewHolder, item: String) {
        // Indexing by layoutPosition means the list must be no longer than enableIcons().
        holder.setImageResource(R.id.item_image,VipTipFragment.enableIcons()[holder.layoutPosition])
        holder.setText(R.id.item_name,item)
    }
}
