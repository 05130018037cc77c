/*
 * Extends leanback's ItemBridgeAdapter so each item view gets plain click and long-click handlers
 * when it is attached to the window. A click goes first to the leanback OnItemViewClickedListener,
 * then to the custom ItemClickListener. Long clicks go only to ItemLongClickListener. Listeners
 * are read when the click happens, so setters work before or after items are shown.
 */
package com.daltatra.android.tv.adapter

import android.annotation.SuppressLint
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.leanback.widget.ObjectAdapter
import androidx.leanback.widget.OnItemViewClickedListener

@SuppressLint("RestrictedApi")
class ItemClickBridgeAdapter : ItemBridgeAdapter {


    constructor(adapter: ObjectAdapter) : super(adapter) {
        // Property initializers run before a secondary constructor's body, so
        // bridgeAdapterListener is already set here even though it is declared below.
        setAdapterListener(bridgeAdapterListener)
    }

    constructor() : super() {
        setAdapterListener(bridgeAdapterListener)
    }

    private val bridgeAdapterListener = object : AdapterListener() {

        override fun onAttachedToWindow(holder: ViewHolder?) {
            // With no long-click listener, this returns false, which leaves the long press
            // unconsumed.
            holder?.itemView?.setOnLongClickListener { v ->
                itemLongClickListener?.onItemLongClick(holder) ?: false
            }
            // 点击事件处理
            holder?.itemView?.setOnClickListener { v ->
                if (viewClickedListener != null) {
                    // Passes null for both the row view holder and the row.
                    viewClickedListener?.onItemClicked(holder.viewHolder, holder.getItem(), null, null)
                }

                // 外部自定义ItemClickListener
                if (itemClickListener != null) {
                    itemClickListener!!.onItemClick(holder)
                }
            }
        }
    }

    private var viewClickedListener: OnItemViewClickedListener? = null
    private var itemClickListener: ItemClickListener? = null
    private var itemLongClickListener: ItemLongClickListener? = null

    /**
     * Gives callers the backing ObjectAdapter. It may be null after the no-argument constructor.
     */
    fun getObjectAdapter(): ObjectAdapter? {
        return mAdapter
    }

    fun setItemClickListener(listener: ItemClickListener) {
        this.itemClickListener = listener
    }

    fun setOnItemClickListener(listener: OnItemViewClickedListener) {
        viewClickedListener = listener
    }

    fun setItemLongClickListener(listener: ItemLongClickListener) {
        this.itemLongClickListener = listener
    }

    fun interface ItemLongClickListener {
        fun onItemLongClick(holder: ViewHolder): Boolean
    }

    fun interface ItemClickListener {
        fun onItemClick(holder: ViewHolder)
    }

}
