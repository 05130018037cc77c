/*
 * Binds each string to a tip row, pairing it with the icon at the same position in
 * VipTipFragment.disableIcons() and giving the name a fixed colour resource.
 */
package com.daltatra.android.tv.activity.ui

import android.widget.TextView
import com.blankj.utilcode.util.ColorUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltatra.android.tv.video.dialog.VipTipFragment
import tv.ifvod.classic.R

class DisableInfoAdapter(list: MutableList<String>) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.layout_vip_tip_item, list) {

    override fun convert(holder: BaseViewHolder, item: String) {
        // The icon is looked up by layoutPosition, so the list must not hold more entries than
        // disableIcons() returns.
        holder.setImageResource(
            R.id.item_image,
            VipTipFragment.disableIcons()[holder.layoutPosition]
        )
        holder.setText(R.id.item_name, item)
        holder.getView<TextView>(R.id.item_name).setTextColor(ColorUtils.getColor(R.color.yellow_FEECC6_80))
    }
}
