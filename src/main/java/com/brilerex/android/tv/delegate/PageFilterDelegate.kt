/*
 * Binds VideoModel filter entries into fixed-size tiles arranged in a row of columns. Each tile
 * shows a title with a state-dependent icon and opens a filter screen when clicked. Tile width is
 * computed once at construction, and the same layout params object is given to every view this
 * delegate creates.
 */
package com.brilerex.android.tv.delegate

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.brilerex.android.tv.R
import com.brilerex.android.tv.activity.ui.ShortVideoFilterActivity
import com.brilerex.android.tv.activity.ui.VideoFilterActivity
import com.brilerex.android.tv.fragment.model.VideoModel
import com.brilerex.android.tv.imp.OnDrawableLoadFinish
import com.brilerex.android.tv.utils.Constants
import com.brilerex.android.tv.utils.StateListDrawableUtil
import com.drakeet.multitype.ItemViewBinder
import android.graphics.drawable.StateListDrawable

class PageFilterDelegate(columns: Int = 5) :
    ItemViewBinder<VideoModel, PageFilterHolder>() {

    private var layoutParams: ConstraintLayout.LayoutParams
    private val mItemWidth: Float

    init {
        // Each tile gets an equal share of the screen width left after 15dp gaps between columns
        // and 120dp of fixed margin. With 5 columns that removes 180dp, so on a 1920px screen
        // where 180dp is 270px each tile is (1920 - 270) / 5 = 330px wide.
        mItemWidth =
            (ScreenUtils.getAppScreenWidth() - SizeUtils.dp2px(
                15f * (columns - 1).toFloat() + 120f
            )).toFloat() / columns.toFloat()
        // Height is fixed at 66dp, and this one params object is later assigned to every inflated
        // tile.
        layoutParams = ConstraintLayout.LayoutParams(
            mItemWidth.toInt(), SizeUtils.dp2px(66f)
        )
    }


    override fun onBindViewHolder(holder: PageFilterHolder, item: VideoModel) {
        holder.filterName.text = item.title

        // The normal and focus icon URLs are combined into a StateListDrawable, which is placed to
        // the left of the title once loading reports completion.
        StateListDrawableUtil(holder.itemView.context).apply {
            this.mNormalUrl = item.normalIcon
            this.mSelectUrl = item.focusIcon
        }.load(object : OnDrawableLoadFinish {
            override fun onLoadFinish(drawable: StateListDrawable) {
                holder.filterName.setCompoundDrawablesWithIntrinsicBounds(
                    drawable, null, null, null
                )
            }
        })

        holder.itemView.setOnClickListener {
            // Short videos open the short-video filter screen, and every other video type opens
            // the general filter screen.
            if (item.videoType == Constants.VIDEO_SHORT) {
                ShortVideoFilterActivity.startFilter(holder.itemView.context, item)
            } else {
                VideoFilterActivity.startFilter(holder.itemView.context, item)
            }
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): PageFilterHolder {
        // Inflating without a parent leaves the root without layout params, which is why the
        // precomputed width and height must be set explicitly.
        val view = inflater.inflate(R.layout.layout_row_filter_item, null)
        view.layoutParams = layoutParams
        return PageFilterHolder(view)
    }

}
