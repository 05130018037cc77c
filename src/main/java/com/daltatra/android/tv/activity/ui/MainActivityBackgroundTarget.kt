/*
 * Glide target that receives a downloaded image file and sets it as the main screen's root
 * background, falling back to the bundled default image when the load is cleared or fails.
 */
package com.daltatra.android.tv.activity.ui

import android.graphics.drawable.Drawable
import com.blankj.utilcode.util.ImageUtils
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import event.BackgroundChangeEvent
import java.io.File
import tv.ifvod.classic.R

class MainActivityBackgroundTarget internal constructor(
    private val background: BackgroundChangeEvent,
    private val activity: MainActivity,
    width: Int,
    height: Int
) : CustomTarget<File>(width, height) {
    override fun onResourceReady(resource: File, transition: Transition<in File>?) {
        // The file is applied only while the fragment carried by the event is visible, so a load
        // finishing after that fragment is hidden leaves the current background untouched.
        if (background.fragment.mIsFragmentVisible) {
            activity.binding.mainRoot.background =
                ImageUtils.bitmap2Drawable(ImageUtils.getBitmap(resource))
        }
    }

    // Falls back to the default background.
    override fun onLoadCleared(placeholder: Drawable?) {
        activity.binding.mainRoot.setBackgroundResource(R.mipmap.image_main_bg)
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        activity.binding.mainRoot.setBackgroundResource(R.mipmap.image_main_bg)
    }
}
