/*
 * Turns a list response into a map from each video's uniqueID to its onLine value and publishes it
 * on the view model's mOnLineNumber. When the request finishes, it calls startUpdatePlayCount with
 * the view model's mDelayTime.
 */
package com.daltatra.android.tv.activity.viewmodel

import com.base.library.net.common.ResponseObserver
import com.daltatra.android.tv.fragment.model.VideoModel
import com.daltatra.android.tv.net.response.ListResp

internal class OnLineNumberObserver constructor(
    private val viewModel: VideoBaseViewModel,
) : ResponseObserver<Any?>() {


    override fun onSuccess(result: Any?) {
        var listResp = result as ListResp<VideoModel>?
        handleOnLineNumbers(listResp)
    }

    fun handleOnLineNumbers(listResp: ListResp<VideoModel>?) {
        // A null response or null list gives a null map; where uniqueIDs repeat, associate keeps
        // the last entry's onLine value.
        val onLineNumbers =
            listResp?.list?.associate { it.uniqueID to it.onLine }
        viewModel.mOnLineNumber.setValue(onLineNumbers);
    }

    override fun onFinish() {
        viewModel.startUpdatePlayCount(viewModel.mDelayTime)
    }
}
