/*
 * Fetches a page's rows from a URL through the API service on an IO thread and publishes them on
 * the main thread in mRowItems, while switching the loading, failed and empty states inherited
 * from BaseViewModel. The live subscription is held in disposable so that cancelRequest can
 * dispose it, and it is set back to null once a response reaches onNext. On an error the rows are
 * cleared and a retry is offered that repeats the same call with the same arguments.
 */
package com.daltatra.android.tv.fragment.viewmodel

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import com.base.library.base.viewmodel.BaseViewModel
import com.base.library.net.common.ResponseObserver
import com.daltatra.android.tv.fragment.model.RowModel
import com.daltatra.android.tv.net.ApiManager
import com.daltatra.android.tv.net.response.ListResp
import com.daltatra.android.tv.utils.CountFormatter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

open class CategoryViewModel : BaseViewModel() {
    val mRowItems = MutableLiveData<List<RowModel>>()
    var disposable: Disposable? = null

    /**
     * Dismisses loading even when no request is in flight, then clears disposable so that a later
     * call does nothing more.
     */
    fun cancelRequest() {
        dismissLoading()
        if (disposable != null) {
            disposable!!.dispose()
        }
        disposable = null
    }

    fun getCategoryData(url: String?, showLoading: Boolean = true) {
        // A null or empty URL returns before any loading state is shown.
        if (url.isNullOrEmpty()) return
        if (showLoading) showPageLoading()
        val api = ApiManager.getService() ?: return
        // The URL is percent-decoded before it is fetched, so "a%2Fb" is requested as "a/b".
        api.fetchRows(Uri.decode(url), CountFormatter.Instance.defaultParam())
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : ResponseObserver<ListResp<RowModel>>() {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    // Kept so that cancelRequest can stop this request while it is in flight.
                    disposable = d
                }

                override fun onError(e: Throwable) {
                    // Null clears the rows, and the retry action calls getCategoryData again with
                    // the same url and showLoading.
                    mRowItems.value = null
                    showFailed { getCategoryData(url, showLoading) }
                }


                override fun onSuccess(list: ListResp<RowModel>?) {
                    dismissLoading()
                    mRowItems.value = list?.list
                    // A null response and a null or empty list all lead to the empty state.
                    if (list?.list.isNullOrEmpty()) {
                        showEmpty()
                    }
                }

                override fun onNext(response: ListResp<RowModel>) {
                    super.onNext(response)
                    // Cleared after the response, so a later cancelRequest has nothing to dispose.
                    disposable = null
                }
            })
    }
}
