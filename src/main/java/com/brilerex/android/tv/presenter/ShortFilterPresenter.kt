/*
 * Presents filter entries in a Leanback row and styles each one from two inputs: whether its view
 * holds focus and whether its FilterScrollItem is checked. Binding fills in the name and applies
 * the style once. A focus listener then reapplies the same styling whenever focus changes, so both
 * paths go through setFocusItem.
 */
package com.brilerex.android.tv.presenter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.leanback.widget.Presenter
import com.blankj.utilcode.util.ColorUtils
import com.brilerex.android.tv.R
import com.brilerex.android.tv.activity.model.FilterScrollItem

class ShortFilterPresenter : Presenter() {
    override fun onCreateViewHolder(parent: ViewGroup?): ViewHolder {
        val view = LayoutInflater.from(parent?.context)
            .inflate(R.layout.layout_short_filter_item, parent, false)
        return FilterHolder(view)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder?, item: Any?) {
        // Items that are not FilterScrollItem, and holders that are not FilterHolder, are left
        // untouched.
        if (item != null && item is FilterScrollItem && viewHolder is FilterHolder) {
            viewHolder.mFilerName.text = item.classifyName
            setFocusItem(viewHolder, item.isChecked)

            // item.isChecked is read when focus changes, not captured at bind time, so a later
            // change to the flag shows on the next focus move; rebinding replaces this listener.
            viewHolder.view.setOnFocusChangeListener { _, _ ->
                setFocusItem(viewHolder, item.isChecked)
            }
        }
    }


    override fun onUnbindViewHolder(viewHolder: ViewHolder?) {
    }

    private fun setFocusItem(viewHolder: FilterHolder, isChecked: Boolean) {
        // Focus overrides the checked state: a focused entry gets the selected background, black
        // text and a hidden marker whatever isChecked is.
        if (viewHolder.view.hasFocus()) {
            viewHolder.mContainer.setBackgroundResource(R.drawable.short_filter_selected_bg)
            viewHolder.mCurrent.visibility = View.GONE
            viewHolder.mFilerName.setTextColor(ColorUtils.getColor(R.color.black_80))
        } else {
            viewHolder.mContainer.background = null

            // When unfocused, a checked entry shows the marker with blue text and an unchecked one
            // shows white text.
            if (isChecked) {
                viewHolder.mCurrent.visibility = View.VISIBLE
                viewHolder.mFilerName.setTextColor(ColorUtils.getColor(R.color.blue_00C0FF))
            } else {
                viewHolder.mCurrent.visibility = View.GONE
                viewHolder.mFilerName.setTextColor(ColorUtils.getColor(R.color.white))
            }
        }
    }
}
