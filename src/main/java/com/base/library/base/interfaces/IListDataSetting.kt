package com.base.library.base.interfaces

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder

interface IListDataSetting<D> {
    /**
     * item布局
     */
    val itemLayout: Int

    /**
     * 请求链接
     *
     */
    val requestUrl: String? get() = null

    /**
     * Increase item decoration.
     *
     * @param recyclerView the recyclerView that need to add ItemDecoration
     */
    fun addDecoration(recyclerView: RecyclerView) {}

    /**
     * 是否粘性头部
     */
    val isHeaderPin: Boolean
        get() = false

    /**
     * 获取头部
     *
     * @return 头部view
     */
    val headerView: View?
        get() = null

    /**
     * set item data setting.
     *
     * @param holder the base view holder
     * @param data   data of item
     */
    fun setItemView(holder: BaseViewHolder, data: D, position: Int)

    /**
     * 数据成功获取
     */
    fun onDataSuccess() {}

    /**
     * 数据为空
     */
    fun onDataEmpty() {}
    fun onItemClick(position: Int, data: D) {}
}
