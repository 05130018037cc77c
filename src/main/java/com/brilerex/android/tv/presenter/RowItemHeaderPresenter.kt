/*
 * Presents leanback row headers whose look depends on the header item. A null row or header hides
 * the view completely. A plain header just shows its name. A RowHeaderItem with showTitle gets a
 * wrap-content header with an optional image; otherwise it becomes an invisible spacer 20dp high.
 * @JvmOverloads gives Java callers constructors that use the default layout and selection
 * animation.
 */
package com.brilerex.android.tv.presenter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.leanback.widget.Presenter
import androidx.leanback.widget.Row
import androidx.leanback.widget.RowHeaderPresenter

import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.SizeUtils
import com.brilerex.android.tv.R
import com.brilerex.android.tv.utils.ImageUtil
import com.brilerex.android.tv.widget.RowHeaderItem

class RowItemHeaderPresenter @JvmOverloads constructor(
    private val mLayoutResourceId: Int = R.layout.layout_row_item_header,
    private val mAnimateSelect: Boolean = true
) : RowHeaderPresenter() {

    class HeadViewHolder(view: View) : ViewHolder(view) {
        val headerTitle: TextView = view.findViewById(R.id.header_title)
        val headerImage: ImageView = view.findViewById(R.id.header_image)
    }

    override fun onCreateViewHolder(parent: ViewGroup): Presenter.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(mLayoutResourceId, parent, false)
        val vh = HeadViewHolder(view)
        // With animation enabled, each new header starts at the full select level of 1.
        if (mAnimateSelect) {
            setSelectLevel(vh, 1f)
        }
        // The title colour is set once at creation; binding never changes it.
        vh.headerTitle.setTextColor(ColorUtils.getColor(R.color.white_80))
        return vh
    }

    override fun onBindViewHolder(viewHolder: Presenter.ViewHolder, item: Any?) {
        // A non-null item must be a Row, or the cast throws ClassCastException.
        val headerItem = if (item == null) null else (item as Row).headerItem
        val vh = viewHolder as HeadViewHolder
        if (headerItem == null) {
            vh.headerTitle.text = null
            vh.view.visibility = View.GONE
        } else {
            vh.headerTitle.text = headerItem.name
            if (headerItem is RowHeaderItem) {
                val rowHeaderItem: RowHeaderItem = headerItem
                // The comparison to true means a null showTitle falls through to the spacer
                // branch.
                if (rowHeaderItem.showTitle == true) {
                    vh.view.visibility = View.VISIBLE
                    // The params are replaced on every bind because a recycled view may still
                    // carry the spacer's 20dp height.
                    vh.view.layoutParams =
                        LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        )
                    // A null or empty image URL hides the image view instead of loading anything.
                    if (rowHeaderItem.headerImage.isNullOrEmpty()) {
                        vh.headerImage.visibility = View.GONE
                    } else {
                        vh.headerImage.visibility = View.VISIBLE
                        ImageUtil.loadImage(
                            vh.view.context,
                            rowHeaderItem.headerImage,
                            vh.headerImage,
                            0,
                            ImageView.ScaleType.CENTER_INSIDE
                        )
                    }
                } else {
                    vh.headerImage.visibility = View.GONE
                    // INVISIBLE hides the header but keeps its 20dp of space in the layout, unlike
                    // GONE.
                    vh.view.visibility = View.INVISIBLE
                    vh.view.layoutParams =
                        LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            SizeUtils.dp2px(20f)
                        )
                }
            } else {
                // Plain headers are only made visible; their layout params and image visibility
                // keep whatever an earlier bind set on the recycled view.
                vh.view.visibility = View.VISIBLE
            }
        }
    }

}
