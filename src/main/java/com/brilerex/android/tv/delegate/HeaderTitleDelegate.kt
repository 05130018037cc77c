/*
 * Binds HeaderTitleModel items to header rows. The title is always set, while the image is loaded
 * and the tip set only when the model has a non-empty image.
 */
package com.brilerex.android.tv.delegate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.blankj.utilcode.util.SizeUtils
import com.brilerex.android.tv.R
import com.brilerex.android.tv.fragment.model.HeaderTitleModel
import com.brilerex.android.tv.utils.ImageUtil
import com.drakeet.multitype.ItemViewBinder

class HeaderTitleDelegate(val padding:Int = 0):ItemViewBinder<HeaderTitleModel,HeadViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): HeadViewHolder {
        val view = inflater.inflate(R.layout.layout_row_item_header,parent,false)
        // Left padding comes from the constructor, 0 by default; top and bottom get 5dp each and
        // the right none.
        view.setPadding(padding,SizeUtils.dp2px(5F),0,SizeUtils.dp2px(5F))
        return HeadViewHolder(view)
    }

    override fun onBindViewHolder(holder: HeadViewHolder, item: HeaderTitleModel) {
        holder.headerTitle.text = item.title

        if (item.image.isNullOrEmpty()){
            holder.headerImage.visibility = View.GONE
        }else{
            holder.headerImage.visibility = View.VISIBLE

            ImageUtil.loadImage(holder.itemView.context, item.image, holder.headerImage, 0,
                ImageView.ScaleType.CENTER_INSIDE)

            // A null tip is shown as an empty string.
            holder.headerTips.text = item.tips ?: ""
        }
    }
}
