/*
 * SmartRefreshLayout that, before an automatic refresh starts, scrolls every RecyclerView nested
 * anywhere inside it back to position 0.
 */
package com.base.library.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout

class RefreshLayout : SmartRefreshLayout {
    var lastRefreshTime: Long = 0

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    /**
     * Depth-first walk: a RecyclerView is reset and not searched further, and any other ViewGroup
     * is searched recursively.
     */
    private fun computeChildScrollToTop(viewGroup: ViewGroup) {
        for (childView in viewGroup.children) {
            if (childView is RecyclerView) {
                childView.scrollToPosition(0) //回到顶部不显示头部LinearLayout
            } else if (childView is ViewGroup) {
                computeChildScrollToTop(childView)
            }
        }
    }

    override fun autoRefresh(): Boolean {
        // Lists are reset before the refresh begins, so the refresh starts with them at the top.
        computeChildScrollToTop(this)
        return super.autoRefresh()
    }
}
