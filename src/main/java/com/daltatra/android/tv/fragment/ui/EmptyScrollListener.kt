/*
 * Supplies a PositionListener whose callbacks do nothing, so position and range updates are
 * discarded.
 */
package com.daltatra.android.tv.fragment.ui

import com.daltatra.android.tv.imp.PositionListener

class EmptyScrollListener : PositionListener {
    override fun onPositionChanged(position: Int) {
    }

    override fun onRangeChanged(firstVisible: Int, lastVisible: Int) {
    }
}
