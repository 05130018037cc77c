/*
 * Loads a paged list through the subclass's requestList and publishes each attempt on
 * requestResult: first loading, then success or failure. The page counter moves forward only after
 * a page succeeds. So refresh restarts at page 1, and each loadListData asks for the next page not
 * yet fetched.
 */
package com.base.library.base.viewmodel

import androidx.lifecycle.MutableLiveData
import com.base.library.net.Resource
import com.base.library.net.Status
import com.base.library.net.common.ResponseObserver
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 刷新列表的ViewModel：refresh从第一页开始，loadListData加载下一页
 */
abstract class RefreshViewModel<D> : BaseViewModel() {

    val requestResult: MutableLiveData<Resource<List<D>>> = MutableLiveData()

    /**
     * Example: refresh requests page 1 and success makes it 2, so the next loadListData asks for
     * page 2; a failure leaves it at 2 for a retry.
     */
    var page = 1
        private set

    open fun getParamsSize(): Int = 20

    abstract fun requestList(page: Int, size: Int): Observable<List<D>>

    fun refresh() {
        page = 1
        loadListData()
    }

    /**
     * Sets requestResult synchronously, so call it on the main thread. The request runs on the io
     * scheduler, and results come back on the main thread, where LiveData values may be set.
     */
    fun loadListData() {
        requestResult.value = Resource.loading()
        requestList(page, getParamsSize())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResponseObserver<List<D>>() {
                override fun onSuccess(response: List<D>?) {
                    // A null body still counts as a page: page goes up and an empty list is
                    // published.
                    page++
                    requestResult.value = Resource.success(response ?: emptyList())
                }

                override fun onFail(code: Int?, message: String?) {
                    super.onFail(code, message)
                    requestResult.value = Resource(Status.FAILED, null)
                }

                override fun onException(reason: ExceptionReason?) {
                    super.onException(reason)
                    requestResult.value = Resource(Status.FAILED, null)
                }
            })
    }
}
