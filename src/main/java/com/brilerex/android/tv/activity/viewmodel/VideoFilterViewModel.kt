/*
 * Fetches the filter tag rows for a category and pages of videos matching a chosen filter id
 * string, and publishes both through LiveData on the main thread. getFilterItems stores the
 * category id and shows the loading indicator. The first result page's response or error from
 * getFilterResult dismisses it, as does an error in getFilterItems. getFilterResult keeps
 * pageIndex as a shared cursor and holds the in-flight subscription so that only one page request
 * runs at a time.
 */
package com.brilerex.android.tv.activity.viewmodel

import androidx.lifecycle.MutableLiveData

import com.base.library.net.common.ResponseObserver
import com.brilerex.android.tv.activity.model.FilterResponseModel
import com.brilerex.android.tv.base.viewmodel.HeaderViewModel
import com.brilerex.android.tv.fragment.model.VideoModel
import com.brilerex.android.tv.net.RetrofitHelper
import com.brilerex.android.tv.net.response.ListResp

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList

class VideoFilterViewModel : HeaderViewModel() {

    private var disposable: Disposable? = null

    private var mCategoryId = ""
    private val pageSize = 30
    private var pageIndex = 1

    val mFilterRow = MutableLiveData<List<FilterResponseModel>>()
    val mPageResult = MutableLiveData<List<VideoModel>>()

    fun isFirstPage() = pageIndex == 1

    fun getFilterItems(categoryId: String) {
        mCategoryId = categoryId
        showLoading()
        RetrofitHelper.getApiService()?.getFilterTagsDataNew(categoryId)
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : ResponseObserver<ListResp<FilterResponseModel>>() {

                override fun onSuccess(response: ListResp<FilterResponseModel>?) {
                    // A missing or empty list leaves mFilterRow untouched, and this path does not
                    // dismiss the loading indicator.
                    if (response?.list.isNullOrEmpty()) {
                        return
                    }
                    mFilterRow.value = response?.list
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    dismissLoading()
                }
            })
    }

    // pageIndex of -1 marks that the last page has been loaded
    fun getFilterResult(ids: String, resetPage: Boolean = false): Boolean {
        // Runs only when no request is in flight (disposable null or disposed), ids is non-empty,
        // and either a reset is asked for or pages remain. For example, once pageIndex is -1, a
        // plain call returns false until resetPage = true restarts at page 1.
        if (disposable?.isDisposed != false && ids.isNotEmpty() && (resetPage || pageIndex != -1)) {
            if (resetPage) {
                pageIndex = 1
            }
            RetrofitHelper.getApiService()?.videoFilter(ids, pageIndex, pageSize)
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(object : ResponseObserver<ListResp<VideoModel>>() {
                    // Storing the subscription here is what makes the guard above reject
                    // overlapping calls; onComplete clears it again.
                    override fun onSubscribe(d: Disposable) {
                        disposable = d
                    }

                    override fun onComplete() {
                        disposable = null
                    }

                    override fun onSuccess(response: ListResp<VideoModel>?) {
                        // Checked before pageIndex changes below, so it reflects the page this
                        // response answers.
                        if (isFirstPage()) {
                            dismissLoading()
                        }
                        // An empty list is still published so observers see the result, and paging
                        // stops.
                        if (response?.list.isNullOrEmpty()) {
                            mPageResult.value = ArrayList()
                            pageIndex = -1
                            return
                        }
                        mPageResult.value = response?.list
                        // With pageSize 30, a full page of 30 moves to the next index, while a
                        // page of 12 marks the end.
                        if (response?.list!!.size < pageSize) {
                            pageIndex = -1
                        } else {
                            pageIndex++
                        }
                    }

                    override fun onError(e: Throwable) {
                        if (isFirstPage()) {
                            dismissLoading()
                        }
                        // pageIndex is left as it was, so the next call asks for the same page
                        // again.
                        mPageResult.value = ArrayList()
                    }
                })
            return true
        }
        return false
    }
}
