/*
 * Binds ClarityModel, FunctionItemModel and LanguageModel items into the same inflated text row.
 * Clarity and function items get a VIP or common background, a trailing VIP icon when VIP, and a
 * text color from the matching setItemColor overload. Language items only get their color from
 * VideoPlayUtil.setTextColor. Each bind colors the row once for its current focus, then sets a
 * focus listener that recolors it on every later focus change.
 */
package com.brilerex.android.tv.presenter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.leanback.widget.Presenter

import com.blankj.utilcode.util.ColorUtils
import com.brilerex.android.tv.R
import com.brilerex.android.tv.activity.model.ClarityModel
import com.brilerex.android.tv.activity.model.LanguageModel
import com.brilerex.android.tv.utils.VideoPlayUtil
import com.brilerex.android.tv.video.model.FunctionItemModel

class ClarityPresenter : Presenter() {
    class ClarityHolder(view: View) : ViewHolder(view) {
        val itemName: TextView = view.findViewById(R.id.clarity_name)
    }

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        return ClarityHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_clarity_item, parent, false)
        )
    }

    /**
     * The cast assumes the holder came from onCreateViewHolder here, and items of any other type
     * leave the row as it was.
     */
    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any) {
        val holder = viewHolder as ClarityHolder
        if (item is ClarityModel) {
            holder.itemName.text = item.resolutionDes
            // Comparing with true makes a null isVip count as not VIP, and the else branch resets
            // background and icon so a recycled row drops an earlier VIP item's look.
            if (item.isVip == true) {
                holder.view.setBackgroundResource(R.drawable.button_vip_bg_selector)
                holder.itemName.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    R.mipmap.icon_vip_tag,
                    0
                )
            } else {
                holder.view.setBackgroundResource(R.drawable.button_common_bg_selector)
                holder.itemName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            }

            // Colors for the focus the view has at bind time, since the listener only fires on
            // later changes. Setting the listener replaces one left by an earlier bind, so the
            // lambda always refers to this item.
            setItemColor(holder.view.hasFocus(), item, holder)
            holder.view.setOnFocusChangeListener { _, hasFocus ->
                setItemColor(hasFocus, item, holder)
            }
        } else if (item is FunctionItemModel) {
            holder.itemName.text = item.title
            if (item.isVip == true) {
                holder.view.setBackgroundResource(R.drawable.button_vip_bg_selector)
                holder.itemName.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    R.mipmap.icon_vip_tag,
                    0
                )
            } else {
                holder.view.setBackgroundResource(R.drawable.button_common_bg_selector)
                holder.itemName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            }

            setItemColor(holder.view.hasFocus(), item, holder)
            holder.view.setOnFocusChangeListener { _, hasFocus ->
                setItemColor(hasFocus, item, holder)
            }
        } else if (item is LanguageModel) {
            holder.itemName.text = item.name
            // A null isCurrent counts as not current, and the listener reads isCurrent again on
            // each focus change, so a later change to the model shows on the next focus move.
            var checked = item.isCurrent == true
            VideoPlayUtil.setTextColor(checked, holder.itemName, holder.view.hasFocus())
            holder.view.setOnFocusChangeListener { _, hasFocus ->
                var checked = item.isCurrent == true
                VideoPlayUtil.setTextColor(checked, holder.itemName, hasFocus)
            }
        }
    }

    /**
     * Focus wins over selection. A focused VIP item is red_972D19 and any other focused item
     * black_80. Unfocused, a current VIP item is yellow_FFAD7E, a current non-VIP item
     * blue_00C0FF, and the rest white_80.
     */
    private fun setItemColor(hasFocus: Boolean, item: FunctionItemModel, holder: ClarityHolder) {
        if (hasFocus) {
            if (item.isVip == true) {
                holder.itemName.setTextColor(ColorUtils.getColor(R.color.red_972D19))
            } else {
                holder.itemName.setTextColor(ColorUtils.getColor(R.color.black_80))
            }
        } else {
            if (item.isCurrent == true) {
                if (item.isVip == true) {
                    holder.itemName.setTextColor(ColorUtils.getColor(R.color.yellow_FFAD7E))
                } else {
                    holder.itemName.setTextColor(ColorUtils.getColor(R.color.blue_00C0FF))
                }
            } else {
                holder.itemName.setTextColor(ColorUtils.getColor(R.color.white_80))
            }
        }
    }

    /**
     * Focus follows the same rule as the other overload. When unfocused, selection comes from
     * isDefault and has no VIP variant, so an unfocused default VIP item is blue_00C0FF.
     */
    private fun setItemColor(hasFocus: Boolean, item: ClarityModel, holder: ClarityHolder) {
        if (hasFocus) {
            if (item.isVip == true) {
                holder.itemName.setTextColor(ColorUtils.getColor(R.color.red_972D19))
            } else {
                holder.itemName.setTextColor(ColorUtils.getColor(R.color.black_80))
            }
        } else {
            if (item.isDefault == true) {
                holder.itemName.setTextColor(ColorUtils.getColor(R.color.blue_00C0FF))
            } else {
                holder.itemName.setTextColor(ColorUtils.getColor(R.color.white_80))
            }
        }
    }

    /**
     * Nothing is released, because the next bind replaces the focus listener.
     */
    override fun onUnbindViewHolder(viewHolder: ViewHolder) {}
}
