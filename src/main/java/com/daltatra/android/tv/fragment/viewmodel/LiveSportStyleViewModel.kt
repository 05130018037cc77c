/*
 * Loads a list of videos from a caller-supplied URL, optionally one page at a time, groups it into
 * episode groups for the UI, and separately loads adverts into mAdvertList. getLiveData fetches on
 * the io scheduler and delivers on the main thread. While a request is in flight its Disposable is
 * held, so repeat calls return early until onFinish clears it. A full page advances pageIndex, and
 * a short page sets it to -1, which stops further paged loads.
 */
package com.daltatra.android.tv.fragment.viewmodel

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import com.base.library.net.common.ResponseObserver
import com.daltatra.android.tv.activity.model.AdvertModel
import com.daltatra.android.tv.activity.viewmodel.VideoBaseViewModel
import com.daltatra.android.tv.fragment.model.VideoModel
import com.daltatra.android.tv.net.ApiManager
import com.daltatra.android.tv.net.response.ListResp
import com.daltatra.android.tv.utils.CountFormatter
import com.daltatra.android.tv.utils.EpisodeGrouper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class LiveSportStyleViewModel : VideoBaseViewModel() {
    var isPage = false // 分页加载
    private val pageSize = 30 // 每页加载的数量
    private var disposable: Disposable? = null//防重复调用
    /**
     * Stays at -1 once reached; nothing in this class resets it to 1.
     */
    private var pageIndex: Int = 1 // 第几页, -1 表示没有更多

    fun getLiveData(url: String?) {
        // Skips a blank URL, a request still in flight, or paging that has reached the end.
        if (url.isNullOrEmpty() || disposable != null || (isPage && pageIndex == -1)) {
            return
        }
        showPageLoading()
        val realUrl = if (isPage) {
            Uri.parse(url).buildUpon().also {
                it.appendQueryParameter("page", pageIndex.toString())
                it.appendQueryParameter("size", pageSize.toString())
            }.build().toString()
        } else {
            url
        }
        // Percent-encoded characters from the built URL are decoded before the string is passed to
        // the service.
        ApiManager.getService()?.fetchUserList(Uri.decode(realUrl), 0)
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : ResponseObserver<ListResp<VideoModel>>() {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    // Stored so the guard in getLiveData can see that a request is running.
                    disposable = d
                }

                override fun onSuccess(resp: ListResp<VideoModel>?) {
                    onEpisodeListLoaded(resp)
                }

                override fun onFinish() {
                    disposable = null
                }

                private fun onEpisodeListLoaded(resp: ListResp<VideoModel>?) {
                    dismissLoading()
                    if (resp?.list.isNullOrEmpty()) {
                        showEmpty()
                    } else {
                        // Reset before publishing new groups so group iteration restarts from the
                        // first group.
                        mNextEpisodeGroupIndex = 0
                        mEpisodeGroupList.value =
                            EpisodeGrouper.group(100, 10000, resp!!.list)
                        // With 30 items on a page, the next call asks for page+1. With 12 items,
                        // or when not paging, pageIndex becomes -1.
                        if (isPage && (resp.list?.size ?: 0) == pageSize) {
                            pageIndex++
                        } else {
                            pageIndex = -1
                        }
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // The retry action calls getLiveData again with the same URL.
                    showFailed { getLiveData(url) }
                }

            })
    }

    override fun selectedEpisode(episodeModel: VideoModel) {
        mVideoInfo.value = episodeModel
        // Plays the chosen episode using its mediaId, uniqueID and videoType.
        getPlayInfo(episodeModel.mediaId, episodeModel.uniqueID, episodeModel.videoType)
    }

    val mAdvertList = MutableLiveData<List<AdvertModel>?>()

    /**
     * 加载广告
     */
    fun getAdvert() {
        ApiManager.getService()?.getAdsData(6, CountFormatter.Instance.getAdvertParam())
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : ResponseObserver<ListResp<AdvertModel>>() {
                override fun onSuccess(resp: ListResp<AdvertModel>?) {
                    onAdvertLoaded(resp)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // On failure, observers receive null rather than an old list.
                    mAdvertList.value = null
                }

                private fun onAdvertLoaded(resp: ListResp<AdvertModel>?) {
                    mAdvertList.value = resp?.list
                }
            })
    }
}
