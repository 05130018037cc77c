/*
 * Binds FunctionItemModel entries into rows with a title and a description tip, and adds a
 * trailing VIP icon to the title of VIP items.
 */
package com.brilerex.android.tv.presenter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.leanback.widget.Presenter

import com.brilerex.android.tv.R
import com.brilerex.android.tv.video.model.FunctionItemModel

class FunctionItemPresenter : Presenter() {
    class FunctionHolder(view: View) : ViewHolder(view) {
        val itemText: TextView = view.findViewById(R.id.item_text)
        val itemTip: TextView = view.findViewById(R.id.item_tip)
    }

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        return FunctionHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_function_item, parent, false)
        )
    }

    /**
     * The cast assumes the holder came from onCreateViewHolder here, and items of other types
     * leave the row as it was.
     */
    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any) {
        if (item is FunctionItemModel) {
            val holder = viewHolder as FunctionHolder
            holder.itemText.text = item.title
            holder.itemTip.text = item.des
            // A null isVip counts as not VIP, and the else branch clears the icon so a recycled
            // row does not keep it from an earlier VIP item.
            if (item.isVip == true) {
                holder.itemText.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    R.mipmap.icon_vip_tag,
                    0
                )
            } else {
                holder.itemText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            }
        }
    }

    /**
     * No listeners or state are attached during binding, so there is nothing to clear.
     */
    override fun onUnbindViewHolder(viewHolder: ViewHolder) {}
}
