/*
 * Grid layout manager that lays out content beyond the visible area.
 */
package com.brilerex.android.tv.delegate

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * 描述: 主页的网格, 多布局一屏外的行, 按键移动焦点时下一行已经在
 **/
class ExtraSpaceLayoutManager(context: Context?, spanCount: Int) : GridLayoutManager(context, spanCount) {
    /**
     * A fixed 300 pixels, whatever the state.
     */
    override fun getExtraLayoutSpace(state: RecyclerView.State): Int {
        return 300
    }
}
