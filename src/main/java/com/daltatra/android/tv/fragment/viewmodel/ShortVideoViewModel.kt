/*
 * Loads short-video lists through ApiManager's service on the IO scheduler and posts the results
 * to LiveData on the main thread. There are three flows: a related list that always fetches page
 * 1, a main list built from requestUrl in filter, paged or single-shot mode, and a recommended
 * list for playback. The main list and the recommended list share pageIndex. It starts at 1, grows
 * by one after each non-empty page, and becomes -1 when a later page comes back empty, which stops
 * both loaders. Each request keeps its Disposable from onSubscribe until onFinish, and that handle
 * serves as an in-flight guard. cancelRequest disposes all of them.
 */
package com.daltatra.android.tv.fragment.viewmodel

import android.content.Context
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import com.base.library.net.common.ResponseObserver
import com.blankj.utilcode.util.h_2
import com.daltatra.android.tv.activity.model.UserInfoModel
import com.daltatra.android.tv.activity.viewmodel.IUpperViewModel
import com.daltatra.android.tv.activity.viewmodel.VideoBaseViewModel
import com.daltatra.android.tv.fragment.model.VideoModel
import com.daltatra.android.tv.imp.PlayRecordManager
import com.daltatra.android.tv.net.ApiManager
import com.daltatra.android.tv.net.response.ListResp
import com.daltatra.android.tv.utils.AppSettings
import com.daltatra.android.tv.utils.CountFormatter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class ShortVideoViewModel : VideoBaseViewModel(), PlayRecordManager, IUpperViewModel {
    var requestUrl: String? = null
    var isFilter: Boolean = false
    var isPage: Boolean = false
    /**
     * 1 means the first page and -1 means the end was reached; getShortList and getRecommendShort
     * both read and advance it, so they move through one shared position.
     */
    var pageIndex: Int = 1
    private val pageSize: Int = 30

    override var mUpperInfo: MutableLiveData<UserInfoModel> = MutableLiveData()
    override var upperDisposable: Disposable? = null

    var mShortList: MutableLiveData<MutableList<VideoModel>?> = MutableLiveData()

    var mPlayShortList: MutableLiveData<MutableList<VideoModel>?> = MutableLiveData()

    var mRelativeShortList: MutableLiveData<MutableList<VideoModel>?> = MutableLiveData()

    private var listDisposable: Disposable? = null
    private var recommendDisposable: Disposable? = null
    private var relativeDisposable: Disposable? = null

    var ids: String? = ""
    var name: String? = ""
    var titleId: String? = ""

    fun getShortListNormal(ids: String?, name: String?) {
        // Disposing the earlier related request first means only the latest response can reach
        // mRelativeShortList.
        relativeDisposable?.dispose()
        ApiManager.getService()?.getShortVideoList(ids, name, 1, pageSize)
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : ResponseObserver<ListResp<VideoModel?>?>() {
                override fun onSuccess(resp: ListResp<VideoModel?>?) {
                    handleRelative(resp)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // An error posts an empty list so observers still get a value.
                    mRelativeShortList.value = mutableListOf()
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    relativeDisposable = d
                }

                override fun onFinish() {
                    relativeDisposable = null
                }
            })
    }

    private fun handleRelative(resp: ListResp<VideoModel?>?) {
        // A null or empty response leaves mRelativeShortList unchanged, unlike onError, which
        // posts an empty list.
        if (!resp?.list.isNullOrEmpty()) {
            mRelativeShortList.value = resp?.list
        }
    }

    fun getShortList() {
        if (requestUrl.isNullOrEmpty()) return
        if (pageIndex == -1) {
            return
        }
        // Skips the call while a list request is still live and pageIndex is above zero.
        if (listDisposable != null && !(listDisposable!!.isDisposed || pageIndex <= 0)) return
        // With isPage false, only the first page is ever requested, because fetchUserList takes no
        // page index.
        if (!isPage && !isFirstPage()) return

        if (!isFilter && isFirstPage()) {
            showPageLoading()
        }
        // This disposes every request of this view model, including the related, recommend and
        // upper ones, not only the list request.
        cancelRequest()
        val upperId = AppSettings.getInstance().getInt("lastShortUpperId")
        val call = if (!isFilter) {
            val label = CountFormatter.getLabel(3)
            // For example, requestUrl "a/b?x=1" with label L gives "a/b?x=1&label=L", while "a/b"
            // gives "a/b?label=L"; the result is then passed through Uri.decode.
            val url: String = if (label.isNotEmpty()) {
                requestUrl + if (requestUrl!!.contains("?")) "&label=$label" else "?label=$label"
            } else {
                requestUrl!!
            }
            if (isPage) {
                ApiManager.getService()?.fetchUserVideos(Uri.decode(url), pageIndex, upperId)
            } else {
                ApiManager.getService()?.fetchUserList(Uri.decode(url), upperId)
            }
        } else {
            ApiManager.getService()
                ?.fetchVideoList(Uri.decode(requestUrl), pageIndex, ids, name, titleId, upperId)
        }
        call?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : ResponseObserver<ListResp<VideoModel?>?>() {
                override fun onSuccess(resp: ListResp<VideoModel?>?) {
                    handleList(resp)
                }

                override fun onError(e: Throwable) {
                    // Errors on later pages are silent; a first-page error shows the failure view
                    // with a retry that calls getShortList again, passing through the same guards.
                    if (!isFirstPage()) {
                        return
                    }
                    dismissLoading()
                    // 显示请求失败
                    showFailed { getShortList() }
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    listDisposable = d
                }

                override fun onFinish() {
                    listDisposable = null
                }
            })
    }

    fun getRecommendShort() {
        // Only one recommend request runs at a time; a new call is dropped rather than replacing
        // the running one.
        if (recommendDisposable != null && !recommendDisposable!!.isDisposed) return
        if (pageIndex == -1) return
        ApiManager.getService()?.getRecommendShort(
            CountFormatter.getLabel(3), h_2.m(), pageIndex
        )?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : ResponseObserver<ListResp<VideoModel?>?>() {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    recommendDisposable = d
                }

                override fun onSuccess(resp: ListResp<VideoModel?>?) {
                    handleRecommend(resp)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    mPlayShortList.value = mutableListOf()
                }

                override fun onFinish() {
                    recommendDisposable = null
                }
            })
    }

    private fun handleRecommend(resp: ListResp<VideoModel?>?) {
        // An empty page sets pageIndex to -1, which blocks both getRecommendShort and getShortList
        // until pageIndex is reset.
        if (resp?.list.isNullOrEmpty()) {
            pageIndex = -1
            return
        }
        mPlayShortList.value = resp?.list
        pageIndex++
    }

    private fun handleList(resp: ListResp<VideoModel?>?) {
        // isFirstPage is checked before pageIndex is incremented below, so it still refers to the
        // page just received.
        if (isFirstPage()) {
            dismissLoading()
        }
        if (resp?.list.isNullOrEmpty()) {
            // An empty first page shows the empty state but keeps pageIndex at 1, so a later call
            // asks for page 1 again; an empty later page marks the end instead.
            if (isFirstPage()) {
                // 显示空数据
                showEmpty()
            } else {
                pageIndex = -1
            }
        } else {
            // The value holds only this page's items, so observers receive each page separately,
            // not a growing list.
            mShortList.value = resp?.list
            pageIndex++
        }
    }

    fun isFirstPage(): Boolean {
        return this.pageIndex == 1
    }

    override fun cancelRequest() {
        super.cancelRequest()
        listDisposable?.dispose()
        relativeDisposable?.dispose()
        recommendDisposable?.dispose()
        upperDisposable?.dispose()
    }

    /**
     * Each of these upper actions delegates explicitly to the IUpperViewModel implementation.
     */
    override fun showBlackTips(context: Context?) = super<IUpperViewModel>.showBlackTips(context)

    override fun removeBlack(upperId: Int) = super<IUpperViewModel>.removeBlack(upperId)

    override fun focusUpper(upperId: Int) = super<IUpperViewModel>.focusUpper(upperId)

    override fun getUpperInfo(upperId: Int) = super<IUpperViewModel>.getUpperInfo(upperId)
}
