/*
 * Fetches one upper's videos in pages of 30, with the call run on the IO scheduler and the result
 * handled on the main thread. mVideoDispose blocks a second request until the current one fails or
 * finishes. Each success overwrites mVideoList with that page's items. The page counter steps
 * forward only after a full page.
 */
package com.brilerex.android.tv.fragment.viewmodel

import androidx.lifecycle.MutableLiveData
import com.base.library.base.viewmodel.BaseViewModel
import com.base.library.net.common.ResponseObserver
import com.brilerex.android.tv.fragment.model.VideoModel
import com.brilerex.android.tv.net.RetrofitHelper
import com.brilerex.android.tv.net.response.ListResp
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class UpperVideoViewModel : BaseViewModel() {

    var mVideoDispose: Disposable? = null
    val mVideoSize = 30 // 每页请求视频数量
    var mVideoPage = 1
    val mVideoList: MutableLiveData<MutableList<VideoModel>> = MutableLiveData()

    fun getUpperVideo(upperId: Int) {
        // Non-null from onSubscribe until onError or onFinish clears it, so repeated calls while
        // loading are dropped.
        if (mVideoDispose != null) return
        // A stored page that is non-empty but not exactly 30 long, say 12, is treated as the last
        // page and nothing is fetched.
        if (!mVideoList.value.isNullOrEmpty() && mVideoList.value?.size != mVideoSize) return
        RetrofitHelper.getApiService()?.getUpperVideoList(upperId, mVideoPage, mVideoSize)
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : ResponseObserver<ListResp<VideoModel>>() {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    mVideoDispose = d
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    mVideoDispose = null
                }

                override fun onFinish() {
                    mVideoDispose = null
                }

                override fun onSuccess(o: ListResp<VideoModel>?) {
                    handleResult(o)
                }

                private fun handleResult(resp: ListResp<VideoModel>?) {
                    mVideoList.value = resp?.list
                    // Only a page of exactly 30 items moves mVideoPage on; fewer leaves it as is.
                    if (resp?.list?.size == mVideoSize) {
                        mVideoPage++
                    }
                }

            })
    }

}
