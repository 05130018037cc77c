/*
 * RecyclerView that pauses Glide image requests while the list is dragged or settling and resumes
 * them when scrolling stops, attaching that listener from every constructor. It also offers a
 * scroll to the top that brings a BaseQuickAdapter header back into view.
 */
package com.base.library.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter

class LoadingRecyclerView : RecyclerView {
    constructor(context: Context) : super(context) {
        addScrollListener()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        addScrollListener()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        addScrollListener()
    }

    // Pauses Glide image loading while the list is scrolling and resumes it when idle
    private fun addScrollListener() {
        this.addOnScrollListener(object : OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                when (newState) {
                    SCROLL_STATE_IDLE -> {
                        // Any exception from Glide is printed and swallowed, so a scroll-state
                        // change never throws out of the listener.
                        try {
                            if (context != null) {
                                Glide.with(context).resumeRequests()
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
                // DRAGGING and SETTLING both pause, so after a fling, requests stay paused until
                // the state reaches IDLE.
                if (newState == SCROLL_STATE_DRAGGING || newState == SCROLL_STATE_SETTLING) {
                    try {
                        if (context != null) {
                            Glide.with(context).pauseRequests()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        })
    }

    /**
     * Works in two steps: jumping to position 0, then scrolling back by the header's measured
     * height. If the header has not been measured yet, its height is 0 and the second scroll moves
     * nothing.
     */
    fun scrollToTop() {
        scrollToPosition(0) //回到顶部不显示头部LinearLayout
        adapter?.let {
            // Only BaseQuickAdapter exposes headerLayout; any other adapter just gets the plain
            // jump to position 0.
            if (adapter is BaseQuickAdapter<*, *>) {
                (adapter as BaseQuickAdapter<*, *>).headerLayout?.let {
                    scrollBy(0, it.measuredHeight * (-1)) //再回到顶部显示头部LinearLayout
                }
            }
        }
    }
}
