/*
 * Binds three item kinds into the same clarity_name row. ClarityModel and FunctionItemModel rows
 * get a background selector, an optional VIP tag on the right and a text colour. LanguageModel
 * rows get only their text and a colour from PlayerViewHelper. The isGrid flag is fixed per
 * presenter and turns ClarityModel rows into full-width 50dp grid cells with left-aligned 16sp
 * text. Each bind paints the colour once for the current focus, then installs a listener that
 * repaints it on later focus changes.
 */
package com.daltatra.android.tv.presenter

import android.graphics.Typeface
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.leanback.widget.GridLayoutManager
import androidx.leanback.widget.Presenter

import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.SizeUtils
import com.daltatra.android.tv.activity.model.ClarityModel
import com.daltatra.android.tv.activity.model.LanguageModel
import com.daltatra.android.tv.utils.PlayerViewHelper
import com.daltatra.android.tv.video.model.FunctionItemModel

import tv.ifvod.classic.R

// 清晰度item presenter
class ClarityPresenter @JvmOverloads constructor(private val isGrid: Boolean = false) : Presenter() {

    /**
     * The name view is looked up once when the holder is built, and every bind of a recycled row
     * reuses it.
     */
    class ClarityHolder(view: View) : ViewHolder(view) {
        val itemName = view.findViewById<TextView>(R.id.clarity_name)
    }

    /**
     * Focus is checked before selection. A focused, non-live VIP resolution turns red, and any
     * other focused one turns black_80. When unfocused, the default resolution is blue and the
     * rest are white_80. For example, isVip true with isLive true while focused gives black_80. A
     * null isVip or isDefault counts as false.
     */
    private fun updateClarityTextColor(hasFocus: Boolean, model: ClarityModel, holder: ClarityHolder) {
        if (hasFocus) {
            if (model.isVip == true && !model.isLive) {
                holder.itemName.setTextColor(ColorUtils.getColor(R.color.red_972D19))
            } else {
                holder.itemName.setTextColor(ColorUtils.getColor(R.color.black_80))
            }
        } else {
            if (model.isDefault == true) {
                holder.itemName.setTextColor(ColorUtils.getColor(R.color.blue_00C0FF))
            } else {
                holder.itemName.setTextColor(ColorUtils.getColor(R.color.white_80))
            }
        }
    }

    /**
     * Same focus-first order, but isLive plays no part here. An unfocused current entry is yellow
     * if it is VIP and blue if it is not. Anything that is not current is white_80.
     */
    private fun updateFunctionTextColor(hasFocus: Boolean, model: FunctionItemModel, holder: ClarityHolder) {
        if (hasFocus) {
            if (model.isVip == true) {
                holder.itemName.setTextColor(ColorUtils.getColor(R.color.red_972D19))
            } else {
                holder.itemName.setTextColor(ColorUtils.getColor(R.color.black_80))
            }
        } else {
            if (model.isCurrent) {
                if (model.isVip == true) {
                    holder.itemName.setTextColor(ColorUtils.getColor(R.color.yellow_FFAD7E))
                } else {
                    holder.itemName.setTextColor(ColorUtils.getColor(R.color.blue_00C0FF))
                }
            } else {
                holder.itemName.setTextColor(ColorUtils.getColor(R.color.white_80))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_clarity_item, parent, false)
        return ClarityHolder(view)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any) {
        // Unchecked cast: a holder not created by this presenter throws ClassCastException.
        viewHolder as ClarityHolder
        if (item is ClarityModel) {
            viewHolder.itemName.text = item.resolutionDes
            // isGrid never changes for one presenter, so all its holders take the same branch and
            // the grid-only layout changes never need undoing.
            if (isGrid) {
                // updateLayoutParams casts the existing params, so the row must sit in a leanback
                // GridLayoutManager list.
                viewHolder.view.updateLayoutParams<GridLayoutManager.LayoutParams> {
                    width = ViewGroup.LayoutParams.MATCH_PARENT
                    height = SizeUtils.dp2px(50f)
                }
                viewHolder.view.setBackgroundResource(R.drawable.rectangle_selector)
                // Anchors the text to the parent start with a 20dp margin and clears the end
                // constraint, so it is left-aligned.
                viewHolder.itemName.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                    endToEnd = ConstraintLayout.LayoutParams.UNSET
                    marginStart = SizeUtils.dp2px(20f)
                }
                viewHolder.itemName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                viewHolder.itemName.typeface = Typeface.DEFAULT
                // In grid mode the background is always rectangle_selector, and VIP is shown only
                // by the tag icon. Non-grid rows also swap the background.
                viewHolder.itemName.setCompoundDrawablesWithIntrinsicBounds(0, 0, if (item.isVip == true) {
                    R.mipmap.icon_vip_tag
                } else {
                    0
                }, 0)
            } else {
                if (item.isVip == true) {
                    viewHolder.view.setBackgroundResource(R.drawable.button_vip_bg_selector)
                    // 设置显示图片，top:上边图片；bottom:下边图片；left:左边图片；right:右边图片;
                    viewHolder.itemName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_vip_tag, 0)
                } else {
                    viewHolder.view.setBackgroundResource(R.drawable.button_common_bg_selector)
                    // 设置显示图片，top:上边图片；bottom:下边图片；left:左边图片；right:右边图片;
                    viewHolder.itemName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                }
            }
            // Paints the colour for the focus the view already has, because the listener below
            // reacts only to later changes.
            updateClarityTextColor(viewHolder.view.hasFocus(), item, viewHolder)
            // Set on every bind, this replaces the previous item's listener, so a recycled row
            // recolours from its current model.
            viewHolder.view.setOnFocusChangeListener { _, hasFocus ->
                updateClarityTextColor(hasFocus, item, viewHolder)
            }

        } else if (item is FunctionItemModel) {
            viewHolder.itemName.text = item.title

            if (item.isVip == true) {
                viewHolder.view.setBackgroundResource(R.drawable.button_vip_bg_selector)
                // 设置显示图片，top:上边图片；bottom:下边图片；left:左边图片；right:右边图片;
                viewHolder.itemName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_vip_tag, 0)
            } else {
                viewHolder.view.setBackgroundResource(R.drawable.button_common_bg_selector)
                // 设置显示图片，top:上边图片；bottom:下边图片；left:左边图片；right:右边图片;
                viewHolder.itemName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            }

            updateFunctionTextColor(viewHolder.view.hasFocus(), item, viewHolder)
            viewHolder.view.setOnFocusChangeListener { _, hasFocus ->
                updateFunctionTextColor(hasFocus, item, viewHolder)
            }
        } else if (item is LanguageModel) {
            viewHolder.itemName.text = item.name
            // Language rows take their colour from isCurrent and focus alone; this branch sets no
            // background or drawable.
            PlayerViewHelper.setTitleColor(item.isCurrent, viewHolder.itemName, viewHolder.view.hasFocus())

            viewHolder.view.setOnFocusChangeListener { _, hasFocus ->
                PlayerViewHelper.setTitleColor((item as LanguageModel).isCurrent, viewHolder.itemName, hasFocus)
            }
        }
    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder) {
    }

}
