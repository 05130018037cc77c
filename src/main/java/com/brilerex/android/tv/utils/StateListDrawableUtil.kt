/*
 * Builds a StateListDrawable from up to three image URLs, loading each with Glide and reporting
 * through OnDrawableLoadFinish once every non-empty URL has loaded or failed. The URL fields must
 * be set before load is called.
 */
package com.brilerex.android.tv.utils

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import com.brilerex.android.tv.imp.OnDrawableLoadFinish
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/**
 * 按 常态/选中/获焦 三个图标地址生成 StateListDrawable
 */
class StateListDrawableUtil(private val context: Context) {
    var mNormalUrl: String? = null
    var mFocusUrl: String? = null
    var mSelectUrl: String? = null

    fun load(listener: OnDrawableLoadFinish) {
        // The order focus, select, normal must match the states array in build, since indexes pair
        // each drawable with its state.
        val urls = listOf(mFocusUrl, mSelectUrl, mNormalUrl)
        val drawables = arrayOfNulls<Drawable>(urls.size)
        var pending = urls.count { !it.isNullOrEmpty() }
        // With no URL set, the listener is never called.
        if (pending == 0) return
        urls.forEachIndexed { index, url ->
            if (url.isNullOrEmpty()) return@forEachIndexed
            Glide.with(context).load(url).into(object : CustomTarget<Drawable>() {
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    drawables[index] = resource
                    // Glide calls back on the main thread, so the shared counter is not updated
                    // concurrently; the last result to arrive builds the drawable.
                    if (--pending == 0) listener.onLoadFinish(build(drawables))
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    // A failed load still counts, leaving its slot null so that state gets no
                    // image.
                    if (--pending == 0) listener.onLoadFinish(build(drawables))
                }

                override fun onLoadCleared(placeholder: Drawable?) {}
            })
        }
    }

    private fun build(drawables: Array<Drawable?>): StateListDrawable {
        val states = arrayOf(
            intArrayOf(android.R.attr.state_focused),
            intArrayOf(android.R.attr.state_selected),
            intArrayOf()
        )
        return StateListDrawable().apply {
            drawables.forEachIndexed { index, drawable ->
                drawable?.let {
                    it.setBounds(0, 0, it.intrinsicWidth, it.intrinsicHeight)
                    // StateListDrawable uses the first matching state, so a view that is both
                    // focused and selected shows the focus image, and the empty array, which
                    // matches anything, must stay last.
                    addState(states[index], it)
                }
            }
            setBounds(0, 0, intrinsicWidth, intrinsicHeight)
        }
    }
}
