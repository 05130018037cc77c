/*
 * Fetches the rows for a category path from the API on an IO thread and publishes them through
 * mRowItems on the main thread, switching the page between its loading, empty and failed states.
 * The live subscription is held in disposable so that cancelRequest can stop it and hide the
 * loading indicator. The reference is dropped as soon as a value arrives. On error the rows are
 * reset to null, and the retry action reruns the same request.
 */
package com.brilerex.android.tv.fragment.viewmodel

import android.net.Uri

import androidx.lifecycle.MutableLiveData

import com.base.library.base.viewmodel.BaseViewModel
import com.base.library.net.common.ResponseObserver
import com.brilerex.android.tv.fragment.model.RowModel
import com.brilerex.android.tv.net.RetrofitHelper
import com.brilerex.android.tv.net.response.ListResp
import com.brilerex.android.tv.utils.NormalUtil

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

open class CategoryViewModel : BaseViewModel() {
    val mRowItems = MutableLiveData<List<RowModel>?>()
    var disposable: Disposable? = null

    fun cancelRequest() {
        dismissLoading()
        disposable?.dispose()
        disposable = null
    }

    fun getCategoryData(path: String?, showLoading: Boolean = true) {
        // A null or empty path returns at once, without showing loading or changing mRowItems.
        if (path.isNullOrEmpty()) return
        if (showLoading) {
            showPageLoading()
        }
        // The path is URI-decoded before it is sent, so "a%20b" goes out as "a b". If
        // getApiService returns null, the safe calls mean no request is made.
        RetrofitHelper.getApiService()?.getCategory(Uri.decode(path), NormalUtil.getAreaCode())
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : ResponseObserver<ListResp<RowModel>>() {

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    this@CategoryViewModel.disposable = d
                }

                override fun onNext(t: ListResp<RowModel>) {
                    super.onNext(t)
                    // Once a value has arrived, a later cancelRequest only dismisses loading and
                    // no longer disposes this stream.
                    this@CategoryViewModel.disposable = null
                }

                override fun onSuccess(data: ListResp<RowModel>?) {
                    dismissLoading()
                    mRowItems.value = data?.list
                    // Both a null response and an empty list show the empty state, after mRowItems
                    // has been set to that null or empty value.
                    if (data?.list.isNullOrEmpty()) {
                        showEmpty()
                    }
                }

                override fun onError(e: Throwable) {
                    mRowItems.value = null
                    showFailed {
                        // The retry closure reuses the captured path and showLoading flag.
                        getCategoryData(path = path, showLoading = showLoading)
                    }
                }

            })
    }
}
