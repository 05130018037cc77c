package com.brilerex.android.tv.activity.ui

import android.widget.ImageView

import com.blankj.utilcode.util.Utils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brilerex.android.tv.R
import com.brilerex.android.tv.activity.model.VipPayModel
import com.brilerex.android.tv.utils.ImageUtil

/**
 * Shows each VipPayModel in the list as one row inflated from layout_pay_type_item; the list
 * passed in is handed to BaseQuickAdapter as its data.
 */
class PayPresenterAdapter(list: MutableList<VipPayModel>) :
    BaseQuickAdapter<VipPayModel, BaseViewHolder>(
        R.layout.layout_pay_type_item,
        list
    ) {

    /**
     * Runs for each visible row, filling the recycled holder's views from that row's model.
     */
    override fun convert(holder: BaseViewHolder, item: VipPayModel) {
        holder.setText(R.id.pay_item_type, item.title)
        val contentSmallImageView = holder.getView<ImageView>(R.id.image_pay_type)

        // The image loads with the application context, not a row's view context; the !! throws if
        // Utils.getApp() returns null.
        ImageUtil.loadImage(
            Utils.getApp()!!,
            item.img,
            contentSmallImageView,
            scaleType = ImageView.ScaleType.CENTER_CROP
        )
    }
}
