// Written for the build (missing class): leanback's FocusHighlightHelper.BrowseItemFocusHighlight, which is package-private there.
package com.brilerex.android.tv.utils

import android.view.View
import androidx.leanback.R
import androidx.leanback.widget.FocusHighlight

object UserFocusHighlightHelper {

    /**
     * Zooms an item view while it has focus. [zoomIndex] is one of leanback's FocusHighlight.ZOOM_FACTOR_*;
     * an index past those (ScaleConstraintLayout's default is 5) zooms by the small factor.
     */
    class BrowseItemFocusHighlight(private val zoomIndex: Int, private val useDimmer: Boolean) {

        fun onItemFocused(view: View, hasFocus: Boolean) {
            view.isSelected = hasFocus
            val scale = if (hasFocus) getScale(view) else 1f
            view.animate().cancel()
            view.animate().scaleX(scale).scaleY(scale).setDuration(DURATION).start()
        }

        private fun getScale(view: View): Float {
            val fraction = when (zoomIndex) {
                FocusHighlight.ZOOM_FACTOR_NONE -> return 1f
                FocusHighlight.ZOOM_FACTOR_MEDIUM -> R.fraction.lb_focus_zoom_factor_medium
                FocusHighlight.ZOOM_FACTOR_LARGE -> R.fraction.lb_focus_zoom_factor_large
                FocusHighlight.ZOOM_FACTOR_XSMALL -> R.fraction.lb_focus_zoom_factor_xsmall
                else -> R.fraction.lb_focus_zoom_factor_small
            }
            return view.resources.getFraction(fraction, 1, 1)
        }
    }

    private const val DURATION = 150L
}
