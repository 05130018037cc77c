/*
 * Gives every subclass holder a selection border by passing its view through addSelectBorder
 * before the base holder stores it.
 */
package com.daltatra.android.tv.presenter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.leanback.widget.Presenter
import tv.ifvod.classic.R

open class FocusViewHolder(view: View): Presenter.ViewHolder(addSelectBorder(view)) {
    companion object {

        // Overlays a full-size selection border on top of the view group's children
        fun addSelectBorder(view: View): View {
            if (view is ViewGroup) {
                val borderView = ImageView(view.context).apply {
                    setImageResource(R.drawable.select_border)
                }
                // Both sizes of -1 mean match parent. Added last, the border draws above earlier
                // children, and a view that is not a group is returned without one.
                view.addView(borderView, ViewGroup.LayoutParams(-1, -1))
            }
            return view
        }

    }
}
