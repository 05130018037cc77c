/*
 * Lets a vertical list lay out rows past its visible edges, so nearby items exist before scrolling
 * reaches them.
 */
package com.brilerex.android.tv.activity.ui

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class ExtraSpaceLinearLayoutManager internal constructor(activity: VideoDetailActivity) : LinearLayoutManager(activity) {
    override fun getExtraLayoutSpace(state: RecyclerView.State): Int {
        // A fixed pixel amount, returned whatever the scroll state.
        return 300
    }
}
