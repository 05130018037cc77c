/*
 * Lets BaseQuickAdapter subclasses inflate each item layout through DataBindingUtil, so every row
 * view is created with a data binding attached.
 */
package com.base.library.base.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

abstract class DataBindingAdapter<D>(@LayoutRes layoutResId: Int, data: MutableList<D>) :
    BaseQuickAdapter<D, BaseViewHolder>(layoutResId, data) {
    override fun createBaseViewHolder(parent: ViewGroup, layoutResId: Int): BaseViewHolder {
        // attachToRoot is false because the RecyclerView adds the row itself; the binding's root
        // view is then passed to the View-taking overload to build the holder.
        val inflate = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(context),
            layoutResId,
            parent,
            false
        )
        return createBaseViewHolder(inflate.root)
    }
}
