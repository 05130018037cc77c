/*
 * Gives a Presenter holder a full-size select_border image on top of its root view group.
 */
package com.brilerex.android.tv.presenter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.leanback.widget.Presenter

import com.brilerex.android.tv.R

open class FocusViewHolder(view: View) : Presenter.ViewHolder(focusWrapper(view)) {
    companion object {
        /**
         * It sits in the companion because it runs inside the superclass constructor call, before
         * any instance exists, and views that are not ViewGroups come back unchanged.
         */
        fun focusWrapper(view: View): View {
            // Overlays a full-size selection border on top of the view group
            if (view is ViewGroup) {
                val image = ImageView(view.context)
                image.setImageResource(R.drawable.select_border)
                view.addView(image, ViewGroup.LayoutParams(-1, -1))
            }
            return view
        }
    }
}
