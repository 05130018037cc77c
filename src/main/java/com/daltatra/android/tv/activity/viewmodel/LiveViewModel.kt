/*
 * Adds live-channel loading on top of VideoBaseViewModel. getTelevisionGroup fetches channel rows
 * into mTVGroup, and selectedEpisode switches the current video and starts its play request
 * through inherited members.
 */
package com.daltatra.android.tv.activity.viewmodel

import androidx.lifecycle.MutableLiveData
import com.base.library.net.common.ResponseObserver
import com.daltatra.android.tv.fragment.model.RowModel
import com.daltatra.android.tv.fragment.model.VideoModel
import com.daltatra.android.tv.net.ApiManager
import com.daltatra.android.tv.net.response.ListResp
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class LiveViewModel : VideoBaseViewModel() {
    val mTVGroup by lazy { MutableLiveData<List<RowModel>>() }

    fun getTelevisionGroup() {
        ApiManager.getService()
            ?.getLiveChannel()
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : ResponseObserver<ListResp<RowModel>>() {
                override fun onSuccess(result: ListResp<RowModel>?) {
                    handleTvGroups(result)
                }

                private fun handleTvGroups(response: ListResp<RowModel>?) {
                    // A null response sets the value to null, so observers get null rather than
                    // keeping the previous rows.
                    mTVGroup.value = response?.list
                }
            })
    }

    override fun selectedEpisode(episodeModel: VideoModel) {
        // The selected item is published before getPlayInfo is called with its media id, unique id
        // and video type.
        mVideoInfo.value = episodeModel
        getPlayInfo(
            episodeModel.mediaId,
            episodeModel.uniqueID,
            episodeModel.videoType
        )
    }
}
