/*
 * Binds a RowModel to a SingleRowsHolder for regular video rows and hands the episode selection
 * callback to each holder it creates.
 */
package com.brilerex.android.tv.video.delegate

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils
import com.brilerex.android.tv.R
import com.brilerex.android.tv.fragment.model.RowModel
import com.brilerex.android.tv.imp.ISelectEpisode
import com.brilerex.android.tv.utils.VideoListStyleUtil
import com.drakeet.multitype.ItemViewBinder

class SingleRowDelegate(val padding: Int = 0, val select: ISelectEpisode) :
    ItemViewBinder<RowModel, SingleRowsHolder>() {
    override fun onBindViewHolder(holder: SingleRowsHolder, item: RowModel) {
        // A null rowsItem makes this throw a NullPointerException.
        holder.setData(item.rowsItem!!)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): SingleRowsHolder {
        val view = inflater.inflate(R.layout.layout_single_row_lean_back, parent, false)
        val layoutParams = view.layoutParams as RecyclerView.LayoutParams
        // Same height formula as the short-video row, but with the normal item scale and the
        // arguments 60, 60, 6.5f, 15. The result is the item height times 1.1, truncated, plus 15
        // dp.
        layoutParams.height = (VideoListStyleUtil.computeItemLayout(
            60, 60, 6.5f, 15,
            VideoListStyleUtil.normalItemScale
        ).height * 1.1).toInt() + SizeUtils.dp2px(15f)
        view.layoutParams = layoutParams
        // The 15 dp top padding matches the 15 dp added to the height above, and the side padding
        // comes from the constructor.
        view.setPadding(padding, SizeUtils.dp2px(15f), padding, 0)
        return SingleRowsHolder(view, select)
    }
}
