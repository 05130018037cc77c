/*
 * Fetches the filter conditions for one short-video category on an IO thread and publishes them to
 * observers on the main thread, with a loading indicator shown while the request runs.
 */
package com.brilerex.android.tv.activity.viewmodel

import androidx.lifecycle.MutableLiveData

import com.base.library.net.common.ResponseObserver
import com.brilerex.android.tv.activity.model.FilterResponseModel
import com.brilerex.android.tv.base.viewmodel.HeaderViewModel
import com.brilerex.android.tv.net.RetrofitHelper

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ShortVideoFilterViewModel : HeaderViewModel() {
    /**
     * Set only from a non-empty reply, so a null or empty result keeps whatever value was
     * published before.
     */
    val mFilterRow: MutableLiveData<List<FilterResponseModel>> =
        MutableLiveData()

    fun getFilterItems(categoryId: String) {
        showLoading()
        RetrofitHelper.getApiService()?.getSmallSearchCondition(categoryId)
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : ResponseObserver<List<FilterResponseModel>>() {
                override fun onSuccess(t: List<FilterResponseModel>?) {
                    dismissLoading()
                    if (t.isNullOrEmpty()) {
                        return
                    }
                    mFilterRow.value = t
                }

                override fun onError(e: Throwable) {
                    // A failed request only clears the loading indicator and leaves mFilterRow
                    // unchanged.
                    dismissLoading()
                }
            })
    }
}
