package com.daltatra.android.tv.presenter

import android.graphics.drawable.StateListDrawable
import com.daltatra.android.tv.imp.DrawableListener

class TabIconCallback(private val holder: TabItemPresenter.ViewHolder) : DrawableListener {
    override fun onDrawableChanged(drawable: StateListDrawable?) {
        holder.titleView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
    }
}
