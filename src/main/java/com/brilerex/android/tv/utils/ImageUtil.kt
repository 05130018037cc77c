/*
 * Wraps Glide calls for loading images into views, loading them circle-cropped and downloading
 * them to a file.
 */
package com.brilerex.android.tv.utils

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import java.io.File

/**
 * 图片加载 (Glide)
 */
object ImageUtil {

    fun loadImage(
        context: Context,
        url: String?,
        imageView: ImageView,
        radius: Int = 0,
        scaleType: ImageView.ScaleType = ImageView.ScaleType.FIT_XY,
        errorId: Int = 0,
        lowProfile: Boolean = false,
        observerListener: RequestListener<Drawable>? = null
    ) {
        // Set before the request because Glide reads the view's scale type in into() when no
        // transformation is given.
        imageView.scaleType = scaleType
        var options = RequestOptions().error(errorId)
            .priority(if (lowProfile) Priority.LOW else Priority.NORMAL)
        // Rounding applies only for radius above 0; once a transformation is set, Glide skips the
        // default fit or crop it would pick from the scale type.
        if (radius > 0) options = options.transform(RoundedCorners(radius))
        Glide.with(context).load(url).apply(options).listener(observerListener).into(imageView)
    }

    /**
     * requireContext throws if the fragment is not attached; the other options keep their
     * defaults.
     */
    fun loadImage(fragment: Fragment, url: String?, imageView: ImageView, radius: Int) =
        loadImage(fragment.requireContext(), url, imageView, radius)

    fun loadCircleImage(context: Context, url: String?, imageView: ImageView) {
        Glide.with(context).load(url).apply(RequestOptions.bitmapTransform(CircleCrop())).into(imageView)
    }

    /**
     * The downloaded file goes to target, not to a view.
     */
    fun downloadOnly(context: Context, url: String?, target: CustomTarget<File>) {
        Glide.with(context).downloadOnly().load(url).into(target)
    }
}
