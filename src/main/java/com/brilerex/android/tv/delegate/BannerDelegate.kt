/*
 * Sizes banner images for one row. A column count is picked from the row's items, one image size
 * is derived that fills the app screen width, and that size goes to the holder with the items.
 */
package com.brilerex.android.tv.delegate

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.brilerex.android.tv.R
import com.brilerex.android.tv.fragment.model.RowModel
import com.brilerex.android.tv.fragment.model.VideoModel
import com.drakeet.multitype.ItemViewBinder

class BannerDelegate : ItemViewBinder<RowModel, SingleRowHolder<VideoModel>>() {
    /**
     * Width-to-height ratio of every image; height is cell width divided by 7/3.
     */
    val scaleProps = 7f / 3f

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BannerHolder {
        val view = inflater.inflate(R.layout.layout_single_row, parent, false)
        return BannerHolder(view)
    }

    override fun onBindViewHolder(holder: SingleRowHolder<VideoModel>, item: RowModel) {
        // A null item list falls back to 2 columns, and the count is capped at 4.
        var columns = if (item.rowsItem != null) item.rowsItem!!.size else 2
        if (columns > 4) {
            columns = 4
        }

        // 120dp plus 15dp per gap is removed. For 3 columns at 1.5 density on a 1920px width: 1920
        // - 225 = 1695px, so cells are 565px wide and about 242px high.
        val width =
            ScreenUtils.getAppScreenWidth() - SizeUtils.dp2px((columns - 1) * 15 + 120f)
        val cellWidth = width.toFloat() / columns
        val imageWidth = cellWidth
        val imageHeight = cellWidth / scaleProps

        val params =
            ConstraintLayout.LayoutParams(imageWidth.toInt(), imageHeight.toInt())

        // Only a BannerHolder receives the column count; other holders get just the items and
        // size.
        if (holder is BannerHolder) {
            holder.columns = columns
        }
        holder.setData(item.rowsItem, params)
    }
}
