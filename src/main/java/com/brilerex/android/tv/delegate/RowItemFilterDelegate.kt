/*
 * Binds a row of filter items so they split the screen width equally. Each bind works out one item
 * width from the item count and passes it to FilterHolder with the items.
 */
package com.brilerex.android.tv.delegate

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.brilerex.android.tv.R
import com.brilerex.android.tv.fragment.model.RowModel
import com.drakeet.multitype.ItemViewBinder

class RowItemFilterDelegate : ItemViewBinder<RowModel, FilterHolder>() {

    override fun onBindViewHolder(holder: FilterHolder, item: RowModel) {

        val mSize = item.rowsItem?.size ?: 0
        // Takes 15dp per gap and a fixed 120dp off the screen width, then divides the rest. E.g.
        // 1080px screen, 4 items, density 2: dp2px(165) = 330, so (1080 - 330) / 4 = 187.5px.
        val mItemWidth =
            (ScreenUtils.getAppScreenWidth() - SizeUtils.dp2px(1.5f * 10 * (mSize - 1) + 120f)).toFloat() / mSize.toFloat()

        val layoutParams = ConstraintLayout.LayoutParams(
            mItemWidth.toInt(), SizeUtils.dp2px(60f)
        )
        holder.setData(item.rowsItem, layoutParams)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): FilterHolder {
        val inflate = LayoutInflater.from(parent.context).inflate(R.layout.layout_single_row, null)
        inflate.setPadding(
            0, SizeUtils.dp2px(10f), 0, SizeUtils.dp2px(10f)
        )
        return FilterHolder(inflate)
    }
}
