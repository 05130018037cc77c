/*
 * Leanback row presenter with focus zoom turned off. It hands its onItemViewClickedListener to
 * each row view holder when the row view attaches to the window, and removes it again on detach.
 */
package com.brilerex.android.tv.presenter.row

import androidx.leanback.widget.BaseOnItemViewClickedListener
import androidx.leanback.widget.FocusHighlight
import androidx.leanback.widget.ListRowPresenter
import androidx.leanback.widget.RowPresenter

open class BaseListRowPresenter : ListRowPresenter(FocusHighlight.ZOOM_FACTOR_NONE) {
    var onItemViewClickedListener: BaseOnItemViewClickedListener<*>? = null

    override fun onRowViewAttachedToWindow(vh: RowPresenter.ViewHolder) {
        super.onRowViewAttachedToWindow(vh)
        // The listener is read at attach time, so a listener set later reaches a row only after
        // that row detaches and reattaches.
        onItemViewClickedListener?.let {
            vh.setOnItemViewClickedListener(it)
        }
    }

    override fun onRowViewDetachedFromWindow(vh: RowPresenter.ViewHolder) {
        super.onRowViewDetachedFromWindow(vh)
        if (onItemViewClickedListener != null) {
            vh.setOnItemViewClickedListener(null)
        }
    }
}
