/*
 * Extends leanback's ItemBridgeAdapter so that every item view gets its own click and long-click
 * handlers when it is attached to the window. Taps go to an OnItemViewClickedListener and then to
 * OnItemClick, and long presses go to OnItemLongClick. Every constructor installs the same adapter
 * listener, and the listener fields are read at click time, so they may be set after construction.
 * The adapter passed in or set later is kept so it can be read back through rowGridAdapter.
 */
package com.brilerex.android.tv.adapter

import androidx.leanback.widget.ItemBridgeAdapter
import androidx.leanback.widget.ObjectAdapter
import androidx.leanback.widget.OnItemViewClickedListener
import androidx.leanback.widget.PresenterSelector

@Suppress("DEPRECATION")
class ItemClickBridgeAdapter : ItemBridgeAdapter {
    constructor(adapter: ObjectAdapter?, presenterSelector: PresenterSelector) : super(
        adapter,
        presenterSelector
    ) {
        // Property initializers run after the super constructor and reset mRowGridAdapter to null,
        // so the adapter must be stored again here or rowGridAdapter would stay null.
        mRowGridAdapter = adapter
        setAdapterListener(object : AdapterListener() {
            override fun onAttachedToWindow(viewHolder: ViewHolder?) {
                viewHolder?.itemView?.setOnLongClickListener {
                    // With no long-click listener set, this returns false, so the press is
                    // reported as not consumed.
                    return@setOnLongClickListener onItemLongClick?.onLongClick(viewHolder) ?: false
                }
                viewHolder?.itemView?.setOnClickListener {
                    // Leanback's listener receives the presenter's view holder and the item, with
                    // the row view holder and row passed as null. OnItemClick then receives the
                    // bridge view holder itself.
                    onItemViewClickedListener?.onItemClicked(
                        viewHolder.viewHolder,
                        viewHolder.item,
                        null,
                        null
                    )
                    mOnItemClick?.onItemClick(viewHolder)
                }
            }
        })
    }

    constructor(adapter: ObjectAdapter?) : super(adapter) {
        mRowGridAdapter = adapter
        setAdapterListener(object : AdapterListener() {
            override fun onAttachedToWindow(viewHolder: ViewHolder?) {
                viewHolder?.itemView?.setOnLongClickListener {
                    return@setOnLongClickListener onItemLongClick?.onLongClick(viewHolder) ?: false
                }
                viewHolder?.itemView?.setOnClickListener {
                    onItemViewClickedListener?.onItemClicked(
                        viewHolder.viewHolder,
                        viewHolder.item,
                        null,
                        null
                    )
                    mOnItemClick?.onItemClick(viewHolder)
                }
            }
        })
    }

    /**
     * With no adapter given, mRowGridAdapter stays null until setAdapter is called.
     */
    constructor() {
        setAdapterListener(object : AdapterListener() {
            override fun onAttachedToWindow(viewHolder: ViewHolder?) {
                viewHolder?.itemView?.setOnLongClickListener {
                    return@setOnLongClickListener onItemLongClick?.onLongClick(viewHolder) ?: false
                }
                viewHolder?.itemView?.setOnClickListener {
                    onItemViewClickedListener?.onItemClicked(
                        viewHolder.viewHolder,
                        viewHolder.item,
                        null,
                        null
                    )
                    mOnItemClick?.onItemClick(viewHolder)
                }
            }
        })
    }

    private var onItemViewClickedListener: OnItemViewClickedListener? = null
    private var onItemLongClick: OnItemLongClick? = null
    private var mOnItemClick: OnItemClick? = null

    fun setOnItemClickListener(listener: OnItemViewClickedListener) {
        onItemViewClickedListener = listener
    }

    fun setOnItemClick(listener: OnItemClick) {
        mOnItemClick = listener
    }

    fun setOnItemLongClick(listener: OnItemLongClick) {
        onItemLongClick = listener
    }

    // leanback 1.0.0 keeps its adapter field private: remember the adapter here
    private var mRowGridAdapter: ObjectAdapter? = null

    /**
     * Keeps the stored copy in step with every later adapter change.
     */
    override fun setAdapter(adapter: ObjectAdapter?) {
        super.setAdapter(adapter)
        mRowGridAdapter = adapter
    }

    val rowGridAdapter: ObjectAdapter?
        get() = mRowGridAdapter

    /**
     * Return true to consume the long press.
     */
    interface OnItemLongClick {
        fun onLongClick(viewHolder: ViewHolder?) : Boolean
    }

    interface OnItemClick {
        fun onItemClick(viewHolder: ViewHolder?)
    }

}
