/*
 * Handles the reply to a media URL request for one clarity. On success the result is read as a
 * map, and a non-empty "mediaUrl" is stored on the clarity, which is then posted to the view
 * model's mPlayClarity.
 */
package com.daltatra.android.tv.activity.viewmodel

import com.base.library.net.common.ResponseObserver
import com.brilerex.android.tv.activity.model.ClarityModel
import com.brilerex.android.tv.activity.viewmodel.VideoBaseViewModel

class MediaUrlObserver constructor(
    private val clarity: ClarityModel,
    private val viewModel: VideoBaseViewModel,
) : ResponseObserver<Any>() {

    override fun onSuccess(result: Any?) {
        val data = result as Map<String, Any?>?
        applyMediaUrl(data)
    }

    fun applyMediaUrl(data: Map<String, Any?>?) {
        // An empty map stops here. A null map falls through, but the safe call below yields null,
        // so nothing is posted.
        if (data != null && data.isEmpty()) {
            return
        }
        if (!(data?.get("mediaUrl") as CharSequence?).isNullOrEmpty()) {
            clarity.mediaUrl = (data!!["mediaUrl"] as String?)!!
            viewModel.mPlayClarity.value = clarity
        }
    }
}
