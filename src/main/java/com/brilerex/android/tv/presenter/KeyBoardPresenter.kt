/*
 * Renders each item as a keyboard key, a fixed 35dp by 35dp square whose label is the item's
 * toString().
 */
package com.brilerex.android.tv.presenter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.leanback.widget.Presenter

import com.blankj.utilcode.util.SizeUtils
import com.brilerex.android.tv.R

class KeyBoardPresenter : Presenter() {
    /**
     * One LayoutParams instance is assigned to every key view this presenter creates, so all keys
     * share the same 35dp square size.
     */
    private val layoutParams = ConstraintLayout.LayoutParams(
        SizeUtils.dp2px(35F),
        SizeUtils.dp2px(35F)
    )

    class KeyHolder(itemView: View) : ViewHolder(itemView) {
        val keyName: TextView = itemView.findViewById(R.id.key_name)
    }

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        // The view is inflated with a null root, so the XML root's layout attributes are dropped;
        // the shared params set on the next line supply the key's size instead.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_search_key_board_item, null)
        view.layoutParams = layoutParams
        return KeyHolder(view)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any) {
        (viewHolder as KeyHolder).keyName.text = item.toString()
    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder?) {

    }
}
