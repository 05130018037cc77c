/*
 * A quick-adapter base whose view holders carry data bindings: subclasses supply only the item
 * type, binding class and item layout, and the starting list may be null.
 */
package com.base.library.base.interfaces

import androidx.annotation.LayoutRes
import androidx.databinding.ViewDataBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder

/**
 *@Description:主要作用是更方便使用
 */
abstract class BaseBindingAdapter<T, BD : ViewDataBinding>
constructor(@LayoutRes private val layoutResId: Int, list: MutableList<T>? = null) : BaseQuickAdapter<T, BaseDataBindingHolder<BD>>(layoutResId, list)
