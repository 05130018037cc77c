/*
 * Receives a state-list drawable from an icon loader and sets it as the left drawable of a tab
 * holder's title, clearing the other three compound slots.
 */
package com.daltatra.android.tv.presenter

import android.graphics.drawable.StateListDrawable
import com.daltatra.android.tv.imp.DrawableListener
import com.brilerex.android.tv.presenter.TabItemPresenter

class TabIconCallback(private val holder: TabItemPresenter.ViewHolder) : DrawableListener {
    override fun onDrawableChanged(drawable: StateListDrawable?) {
        holder.mTvMainTitle.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
    }
}
