/*
 * Fetches one upper's short videos page by page, running the API call on the IO scheduler and
 * delivering on the main thread. Each successful response replaces mShortList's value rather than
 * appending. mShortPage advances only after a full page. mShortDispose marks a request in flight
 * so overlapping calls are ignored.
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

class UpperShortViewModel : BaseViewModel() {

    var mShortDispose: Disposable? = null
    val mShortSize = 40 // 每页请求视频数量
    var mShortPage = 1
    val mShortList: MutableLiveData<MutableList<VideoModel>> = MutableLiveData()

    fun getUpperShort(upperId: Int) {
        // Set in onSubscribe and cleared in onError or onFinish, so calls made meanwhile do
        // nothing.
        if (mShortDispose != null) return
        // A last page shorter than 40 items, e.g. 25, means nothing remains, so stop; a null,
        // empty or full list lets the request proceed.
        if (!mShortList.value.isNullOrEmpty() && mShortList.value?.size != mShortSize) return
        RetrofitHelper.getApiService()?.getUpperSmallVideoList(upperId, mShortPage, mShortSize)
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : ResponseObserver<ListResp<VideoModel>>() {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    mShortDispose = d
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    mShortDispose = null
                }

                override fun onSuccess(o: ListResp<VideoModel>?) {
                    handleResult(o)
                }

                private fun handleResult(resp: ListResp<VideoModel>?) {
                    mShortList.value = resp?.list
                    // A short page keeps the page number unchanged, and the check above then
                    // blocks later calls.
                    if (resp?.list?.size == mShortSize) {
                        mShortPage++
                    }
                }

                override fun onFinish() {
                    mShortDispose = null
                }

            })
    }

}
