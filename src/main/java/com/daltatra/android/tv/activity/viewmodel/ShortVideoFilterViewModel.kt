/*
 * Fetches the short-video filter conditions for a category and publishes them in mFilterRow while
 * a loading indicator is shown. The indicator is dismissed on both success and error. Null or
 * empty responses are not posted, so observers keep any rows already shown.
 */
package com.daltatra.android.tv.activity.viewmodel

import androidx.lifecycle.MutableLiveData
import com.base.library.net.common.ResponseObserver
import com.daltatra.android.tv.activity.model.FilterResponseModel
import com.daltatra.android.tv.base.viewmodel.HeaderViewModel
import com.daltatra.android.tv.net.ApiManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ShortVideoFilterViewModel : HeaderViewModel() {

    val mFilterRow = MutableLiveData<List<FilterResponseModel>>()

    fun getFilterItems(categoryId: String) {
        showLoading()
        ApiManager.getService()?.getSmallSearchCondition(categoryId)?.subscribeOn(Schedulers.io())?.
        observeOn(AndroidSchedulers.mainThread())?.
        subscribe(object : ResponseObserver<List<FilterResponseModel>?,
                List<FilterResponseModel>?>() {
            override fun onError(e: Throwable) {
                dismissLoading()
            }

            override fun onSuccess(response: List<FilterResponseModel>?) {
                dismissLoading()
                if (response != null && response.isNotEmpty()) {
                    mFilterRow.setValue(response)
                }
            }
        })
    }
}
