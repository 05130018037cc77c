/*
 * Fetches a video list from a caller-supplied request path, optionally paged, and publishes it as
 * episode groups for the base video view model. getLiveData lets only one request run at a time by
 * keeping the active subscription in disposable. It uses pageIndex to append paging parameters and
 * to stop once a page comes back short. getAdvert separately publishes an advert list, and
 * selectedEpisode forwards a chosen item to the base class's play-info lookup.
 */
package com.brilerex.android.tv.fragment.viewmodel

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import com.base.library.net.common.ResponseObserver
import com.brilerex.android.tv.activity.model.AdvertModel
import com.brilerex.android.tv.activity.viewmodel.VideoBaseViewModel
import com.brilerex.android.tv.fragment.model.VideoModel
import com.brilerex.android.tv.net.RetrofitHelper
import com.brilerex.android.tv.net.response.ListResp
import com.brilerex.android.tv.utils.EpisodeDataUtil
import com.brilerex.android.tv.utils.NormalUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

open class LiveSportStyleViewModel : VideoBaseViewModel() {
    /**
     * Non-null while a list request is in flight; it is cleared on completion or error.
     */
    private var disposable: Disposable? = null
    var isPage: Boolean = false
    private val pageSize: Int = 30
    /**
     * Next page to request, starting at 1; -1 means no further pages.
     */
    private var pageIndex: Int = 1


    val mAdvertList: MutableLiveData<List<AdvertModel>?> = MutableLiveData()

    fun getLiveData(path: String?) {
        // Ignores empty paths and any call made while a request is still pending, so repeated
        // scroll triggers do not stack requests.
        if (!path.isNullOrEmpty() && disposable == null) {
            if (isPage && pageIndex == -1) {
                return
            }
            showPageLoading()

            // With paging on, page and size are appended as query parameters, e.g. page=2&size=30
            // when pageIndex is 2.
            val uri: String = if (isPage) {
                val uri = Uri.parse(path)
                val builder = uri.buildUpon()
                builder.appendQueryParameter("page", pageIndex.toString())
                builder.appendQueryParameter("size", pageSize.toString())
                builder.build().toString()
            } else {
                path
            }

            // The built string is percent-decoded before it is handed to the API service.
            RetrofitHelper.getApiService()?.getMainShortList(Uri.decode(uri))
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(object : ResponseObserver<ListResp<VideoModel>>() {
                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        disposable = d
                    }

                    override fun onComplete() {
                        super.onComplete()
                        disposable = null
                    }

                    override fun onSuccess(response: ListResp<VideoModel>?) {
                        dismissLoading()

                        val episodeList = response?.list
                        if (episodeList.isNullOrEmpty()) {
                            showEmpty()
                        } else {
                            //集数分组
                            mNextEpisodeGroupIndex = 0
                            // Each response replaces the published group list rather than
                            // appending to it. The group index is reset first so consumers start
                            // from the first group of the new data.
                            mEpisodeGroupList.value = EpisodeDataUtil.getGroupData(
                                100,
                                10000,
                                response!!.list
                            )?.toMutableList()

                            // A full page of 30 advances to the next page, while a shorter page,
                            // or any response when paging is off, ends paging. An empty response
                            // leaves pageIndex unchanged.
                            if (isPage && response.list != null && response.list!!.size == pageSize) {
                                pageIndex++
                            } else {
                                pageIndex = -1
                            }
                        }
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        disposable = null
                        // disposable was cleared just above, so the retry callback can start a
                        // fresh request for the same path.
                        showFailed {
                            getLiveData(path)
                        }
                    }
                })
        }
    }

    fun getAdvert() {
        // Requests adverts for the fixed type argument 6 and the device's area code. The list is
        // null on error or on a null response.
        RetrofitHelper.getApiService()?.getAdvert(
            6,
            NormalUtil.getAreaCode()
        )
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : ResponseObserver<ListResp<AdvertModel>>() {
                override fun onSuccess(response: ListResp<AdvertModel>?) {
                    mAdvertList.value = response?.list
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    mAdvertList.value = null
                }
            })
    }

    /**
     * Publishes the chosen item as the current video and then loads its play info by media id,
     * unique id and video type.
     */
    override fun selectedEpisode(episodeModel: VideoModel) {
        mVideoInfo.value = episodeModel

        getPlayInfo(episodeModel.mediaId, episodeModel.uniqueID, episodeModel.videoType)
    }

}
