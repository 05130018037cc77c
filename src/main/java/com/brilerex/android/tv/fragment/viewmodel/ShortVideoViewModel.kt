/*
 * Loads short-video lists over Retrofit with RxJava and publishes them through LiveData for the
 * UI. getShortList walks a category or filter URL page by page and posts each page to mShortList.
 * getShortListNormal fetches one first page by media id and keyword into mShortList.
 * getRecommendShort pages recommendations into mPlayShortList and shares the same pageIndex
 * counter. Each request stores its Disposable on subscribe and clears it on completion, and the
 * guards use that to skip overlapping calls; requestUrl, isFilter and isPage must be set before
 * getShortList.
 */
package com.brilerex.android.tv.fragment.viewmodel

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import com.base.library.net.common.ResponseObserver
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.LogUtils
import com.brilerex.android.tv.activity.viewmodel.VideoBaseViewModel
import com.brilerex.android.tv.fragment.model.VideoModel
import com.brilerex.android.tv.imp.IPlayerInterface
import com.brilerex.android.tv.net.RetrofitHelper
import com.brilerex.android.tv.net.response.ListResp
import com.brilerex.android.tv.utils.NormalUtil
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

open class ShortVideoViewModel : VideoBaseViewModel(), IPlayerInterface {
    private var listDisposable: Disposable? = null
    private var recommendDisposable: Disposable? = null
    var isFilter = false
    var isPage = false
    var requestUrl: String? = null
    /**
     * Holds 1 for the first page and goes up after each loaded page. It becomes -1 once the last
     * page is seen, and both getShortList and getRecommendShort then stop requesting.
     */
    var pageIndex: Int = 1
    private val pageSize = 30
    var mShortList: MutableLiveData<List<VideoModel>?> = MutableLiveData()
    var mPlayShortList: MutableLiveData<List<VideoModel>?> = MutableLiveData()

    var ids: String = ""
    var name: String = ""
    var titleId:String = ""

    fun isFirstPage(): Boolean {
        return pageIndex == 1
    }

    override fun cancelRequest() {
        super.cancelRequest()
        listDisposable?.dispose()
    }

    fun getShortList() {
        // Without a URL, or once the list is exhausted, no request is made.
        if (requestUrl.isNullOrEmpty() || pageIndex == -1) {
            return
        }

        // Skips the call while an earlier list request is still live, so a page is not fetched
        // twice and pageIndex is not advanced twice.
        if (listDisposable?.isDisposed == false && pageIndex > 0) {
            return
        }

        // Without paging only page 1 is ever loaded, so later calls stop here.
        if (!isPage && !isFirstPage()) {
            return
        }

        var observable: Observable<ListResp<VideoModel>>? = null
        if (!isFilter && isFirstPage()) {
            showPageLoading()
        }
        // The overridden cancelRequest also disposes listDisposable along with whatever the base
        // class cancels.
        cancelRequest()

        if (isFilter) {
            observable = RetrofitHelper.getApiService()
                ?.getFilterShortList(Uri.decode(requestUrl), pageIndex, pageSize, ids, name,titleId)
        } else {
            // Adds the mapped label to the stored requestUrl itself. The separator depends on
            // whether a query already exists: "a?x=1" gets "&label=…" and "a" gets "?label=…".
            val cidMapper = NormalUtil.getCidMapper(3)
            if (cidMapper.isNotEmpty()) {
                requestUrl += if (requestUrl!!.contains("?")) {
                    "&label=$cidMapper"
                } else {
                    "?label=$cidMapper"
                }
            }

            // Only paged requests send pageIndex and pageSize; otherwise the URL alone is sent.
            observable = if (isPage) {
                RetrofitHelper.getApiService()
                    ?.getMainShortList(Uri.decode(requestUrl), pageIndex, pageSize)
            } else {
                RetrofitHelper.getApiService()?.getMainShortList(Uri.decode(requestUrl))
            }
        }

        // The network call runs on the IO scheduler and results arrive on the main thread, so
        // LiveData values can be set directly.
        observable?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : ResponseObserver<ListResp<VideoModel>>() {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    listDisposable = d
                }

                override fun onComplete() {
                    super.onComplete()
                    listDisposable = null
                }

                override fun onSuccess(response: ListResp<VideoModel>?) {
                    if (isFirstPage()) {
                        dismissLoading()
                    }
                    // An empty page 1 shows the empty state, while an empty later page only marks
                    // the end of the list.
                    if (response?.list.isNullOrEmpty()) {
                        if (isFirstPage()) showEmpty() else pageIndex = -1
                    } else {
                        mShortList.value = response?.list
                        // With pageSize 30, a full 30-item page moves pageIndex from 1 to 2, and a
                        // 12-item page sets it to -1.
                        if ((response?.list?.size ?: 0) < pageSize) {
                            //数据列表小于请求的条数，就代表最后一页
                            pageIndex = -1
                        } else {
                            pageIndex++
                        }
                    }
                }

                // Only first-page errors reach the UI, with a retry that calls getShortList again.
                // Later-page errors leave pageIndex unchanged, so the next call asks for the same
                // page.
                override fun onError(e: Throwable) {
                    LogUtils.e(e.printStackTrace())
                    if (isFirstPage()) {
                        dismissLoading()
                        showFailed({ getShortList() })
                    }
                }
            })
    }

    /**
     * Always asks for page 1 and never touches pageIndex. An empty result leaves mShortList as it
     * was, while an error posts an empty list.
     */
    fun getShortListNormal(mediaId: String?, keyWord: String?) {
        listDisposable?.dispose()
        RetrofitHelper.getApiService()
            ?.getShortVideoList(mediaId, keyWord, 1, pageSize)?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : ResponseObserver<ListResp<VideoModel>>() {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    listDisposable = d
                }

                override fun onComplete() {
                    super.onComplete()
                    listDisposable = null
                }

                override fun onSuccess(response: ListResp<VideoModel>?) {
                    if (!response?.list.isNullOrEmpty()) {
                        mShortList.value = response?.list
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    mShortList.value = ArrayList()
                }
            })
    }

    fun getRecommendShort() {
        // A non-null recommendDisposable means a request is in flight. It is cleared on completion
        // and on error, so a new call can start afterward.
        if (recommendDisposable != null || pageIndex == -1) {
            return
        }
        RetrofitHelper.getApiService()?.getRecommendShort(
            NormalUtil.getCidMapper(3),
            DeviceUtils.getUniqueDeviceId(),
            pageIndex
        )
            ?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : ResponseObserver<ListResp<VideoModel>>() {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    recommendDisposable = d
                }

                override fun onComplete() {
                    super.onComplete()
                    recommendDisposable = null
                }

                // Every non-empty response replaces mPlayShortList and advances pageIndex. There
                // is no page-size check, so only an empty response ends paging.
                override fun onSuccess(response: ListResp<VideoModel>?) {
                    if (response?.list.isNullOrEmpty()) {
                        pageIndex = -1
                    } else {
                        mPlayShortList.value = response?.list
                        pageIndex++
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    recommendDisposable = null
                    mPlayShortList.value = ArrayList()
                }
            })
    }
}
