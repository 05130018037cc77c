/*
 * Drives a filter screen. getFilterItems loads the tag rows for a category into mFilterRow, and
 * getFilterResult pages through the videos matching the selected ids into mPageResult. pageIndex
 * starts at 1, grows by one per full page and becomes -1 after a short or empty page; a refresh
 * resets it to 1. disposable blocks overlapping result requests. The loading indicator from
 * getFilterItems is dismissed on its error or when a first result page is handled.
 */
package com.daltatra.android.tv.activity.viewmodel

import androidx.lifecycle.MutableLiveData
import com.base.library.net.common.ResponseObserver
import com.daltatra.android.tv.activity.model.FilterResponseModel
import com.daltatra.android.tv.base.viewmodel.HeaderViewModel
import com.daltatra.android.tv.fragment.model.VideoModel
import com.daltatra.android.tv.net.ApiManager
import com.daltatra.android.tv.net.response.ListResp
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class VideoFilterViewModel : HeaderViewModel() {
    val mFilterRow = MutableLiveData<List<FilterResponseModel>?>()

    private var disposable: Disposable? = null

    val mPageResult = MutableLiveData<List<VideoModel>>()
    private var mCategoryId: String = ""

    fun getFilterItems(categoryId: String) {
        mCategoryId = categoryId
        showLoading()
        ApiManager.service?.run {
            getFilterTagsData(categoryId)
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(object : ResponseObserver() {
                    override fun onSuccess(result: Any?) {
                        val itemsResp = result as ListResp<FilterResponseModel>?
                        handleFilterRow(itemsResp)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        // Loading is dismissed here only on failure. On success it stays up until
                        // the first result page arrives.
                        dismissLoading()
                    }
                })
        }
    }

    /**
     * True until a first-page response is handled, after which pageIndex is 2 or -1. An error
     * leaves it at 1.
     */
    fun isFirstPage() = pageIndex == 1

    /**
     * -1结束
     */
    private val pageSize = 30
    /**
     * Holds the next page to request, or -1 once the end has been reached.
     */
    private var pageIndex = 1


    /**
     * Returns false without requesting when a request is in flight, ids is empty, or paging has
     * ended and this is not a refresh. Otherwise it returns true, even if the service is null.
     */
    fun getFilterResult(ids: String, isRefresh: Boolean = false): Boolean {
        if ((disposable != null && !disposable!!.isDisposed) || ids.isEmpty() || (!isRefresh && pageIndex == -1)) {
            return false
        }
        if (isRefresh) {
            pageIndex = 1
        }

        ApiManager.service?.run {
            getConditionFilterData(ids, pageIndex, pageSize)
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(object : ResponseObserver() {
                    // Records the subscription so the guard above treats the request as running
                    // until onFinish clears it.
                    override fun onSubscribe(d: Disposable) {
                        disposable = d
                    }


                    override fun onSuccess(result: Any?) {
                        val videoResp = result as ListResp<VideoModel>?
                        handlePage(videoResp)
                    }

                    override fun onFinish() {
                        disposable = null
                    }

                    override fun onError(e: Throwable) {
                        if (isFirstPage()) dismissLoading()
                        // An error posts an empty list and leaves pageIndex unchanged, so the same
                        // page can be requested again.
                        mPageResult.value = mutableListOf()
                    }
                })
        }

        return true

    }

    private fun handlePage(videoResp: ListResp<VideoModel>?) {
        if (isFirstPage()) dismissLoading()
        // With pageSize 30: 30 items are posted and the page advances; 12 items are posted and
        // then pageIndex becomes -1; no items posts an empty list and sets -1.
        if (videoResp?.list.isNullOrEmpty()) {
            mPageResult.value = mutableListOf()
            pageIndex = -1
        } else {
            mPageResult.value = videoResp?.list
            if (videoResp!!.list!!.size < pageSize) {
                pageIndex = -1
            } else {
                pageIndex += 1
            }

        }
    }

    private fun handleFilterRow(itemsResp: ListResp<FilterResponseModel>?) {
        // An empty or missing row list leaves mFilterRow unchanged.
        if (!itemsResp?.list.isNullOrEmpty()) mFilterRow.value = itemsResp?.list

    }
}
