/*
 * Binds a RowModel of short videos to a ShortHolder row, sizing the row from the same item layout
 * the holder uses.
 */
package com.brilerex.android.tv.video.delegate

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils
import com.brilerex.android.tv.R
import com.brilerex.android.tv.fragment.model.RowModel
import com.brilerex.android.tv.utils.VideoListStyleUtil
import com.drakeet.multitype.ItemViewBinder

class ShortRowDelegate(val padding: Int = 0) :
    ItemViewBinder<RowModel, ShortHolder>() {

    override fun onCreateViewHolder(
        inflater: LayoutInflater, parent: ViewGroup
    ): ShortHolder {
        val view = inflater.inflate(R.layout.layout_single_row_lean_back, parent, false)
        val layoutParams = view.layoutParams as RecyclerView.LayoutParams
        // Row height is the computed short item height plus 10 percent, truncated to an int, plus
        // the 15 dp top padding set below. For example, an item height of 300 px gives 330 px
        // before the padding is added.
        layoutParams.height = (VideoListStyleUtil.computeItemLayout(
            60, 0, 5.5f, 15,
            VideoListStyleUtil.shortItemScale
        ).height * 1.1).toInt() + SizeUtils.dp2px(15f)
        view.layoutParams = layoutParams
        // Horizontal padding comes from the constructor and defaults to 0.
        view.setPadding(padding, SizeUtils.dp2px(15f), padding, 0)
        return ShortHolder(view)
    }

    override fun onBindViewHolder(holder: ShortHolder, item: RowModel) {
        // rowsItem must be non-null, otherwise binding throws.
        holder.setData(item.rowsItem!!)
    }
}
