/*
 * Loads the advert region list from a fixed URL built on ApiManager.host and publishes it through
 * mAdvertArea. getAdArea runs the request on an IO thread and parses the reply on the main thread
 * with Gson and AreaListTypeToken. It sets the LiveData only when parsing succeeds.
 */
package com.daltatra.android.tv.activity.viewmodel

import androidx.lifecycle.MutableLiveData
import com.base.library.base.viewmodel.BaseViewModel
import com.blankj.utilcode.util.GsonUtils
import com.daltatra.android.tv.activity.model.AreaModel
import com.daltatra.android.tv.net.ApiManager
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class AdvertAreaViewModel : BaseViewModel() {
    /**
     * Built once per instance, from ApiManager.host at construction time.
     */
    val AREA_URL = "https://ppt." + ApiManager.host + "/a/getappregions"
    val mAdvertArea = MutableLiveData<MutableList<AreaModel>>()

    fun getAdArea() {
        ApiManager.apiService?.let {
            it.fetchUrl(AREA_URL)
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(object : Observer<Any> {
                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onComplete() {
                    }

                    override fun onNext(response: Any) {
                        try {
                            // The reply's toString() text is parsed as JSON; if this throws,
                            // mAdvertArea keeps its earlier value.
                            val list = GsonUtils.fromJson(response.toString(), AreaListTypeToken().type) as MutableList<AreaModel>
                            mAdvertArea.value = list
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    // Request errors are dropped, so observers see no change.
                    override fun onError(e: Throwable) {
                    }
                })
        }
    }
}
