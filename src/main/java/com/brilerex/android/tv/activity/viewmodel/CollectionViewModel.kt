/*
 * Pages through the user's collected videos of a given type, using mPage and mPageSize, and puts
 * each loaded page into mCollectList. Each load replaces the list rather than appending to it.
 * getNextPage advances the page only when PageOffsetUtils allows it, then reloads. Deleting one
 * item or all items calls the server with type 2 and broadcasts a CollectEvent on the default
 * EventBus; mCollectList itself is not changed by a deletion.
 */
package com.brilerex.android.tv.activity.viewmodel

import androidx.lifecycle.MutableLiveData

import com.base.library.net.common.ResponseObserver
import com.blankj.utilcode.util.StringUtils
import com.brilerex.android.tv.R
import com.brilerex.android.tv.databinding.ActivityCollectionBinding
import com.brilerex.android.tv.event.CollectEvent
import com.brilerex.android.tv.fragment.model.VideoModel
import com.brilerex.android.tv.imp.IRecord
import com.brilerex.android.tv.net.RetrofitHelper
import com.brilerex.android.tv.net.response.ListResp
import com.brilerex.android.tv.utils.NormalUtil
import com.brilerex.android.tv.utils.PageOffsetUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import org.greenrobot.eventbus.EventBus

class CollectionViewModel : IRecord() {
    var mViewBinding: ActivityCollectionBinding? = null

    var mCollectList = MutableLiveData<List<VideoModel>>()

    override fun loadRecord(type: Int) {
        // Disposing the previous request drops its pending result, so an older page cannot
        // overwrite the one requested now.
        if (loadingDisposable != null) {
            loadingDisposable?.dispose()
        }

        RetrofitHelper.getApiService()?.getMyScjVideoList(type, mPage, mPageSize)
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : ResponseObserver<ListResp<VideoModel>>() {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    // Kept so the next loadRecord call can cancel this request.
                    loadingDisposable = d
                }

                override fun onSuccess(data: ListResp<VideoModel>?) {
                    dismissLoading()

                    data?.let {
                        // A null payload leaves the previous list in place, although
                        // dismissLoading has already run.
                        mCollectList.value = it.list
                    }
                }

                override fun onComplete() {
                    super.onComplete()
                    // Cleared on completion so the next load has nothing left to dispose.
                    loadingDisposable = null
                }
            })
    }

    override fun getNextPage(type: Int) {
        // No paging happens before a page has loaded, or when the last page was empty.
        if (mCollectList.value.isNullOrEmpty()) {
            return
        }

        // Because mCollectList holds only the latest page, the size passed here is that page's
        // size. The page number is incremented only when the helper returns true.
        if (PageOffsetUtils.isQuestLoadPage(mCollectList.value!!.size, mPage + 1, mPageSize, mCollectList.value!!.size)) {
            mPage += 1
            loadRecord(type)
        }
    }

    override fun deleteServerItems(mediaId: String, playId: Int) {
        // The server receives the mediaId after NormalUtil.formatMediaId formats it, while the
        // event below carries the unformatted mediaId.
        RetrofitHelper.getApiService()?.deleteScjVideo(2, NormalUtil.formatMediaId(mediaId))
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : ResponseObserver<Any>() {
                override fun onSuccess(data: Any?) {
                    // Any non-null payload counts as success; a null payload means failure, and no
                    // event is posted.
                    if (data != null) {
                        EventBus.getDefault().post(CollectEvent(mediaId, false))
                        showToast(StringUtils.getString(R.string.delete_success))
                    } else {
                        showToast(StringUtils.getString(R.string.delete_fail))
                    }
                }
            })
    }

    override fun clearServerAll() {
        RetrofitHelper.getApiService()?.deleteAllScjVideo(2)
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : ResponseObserver<Any>() {
                override fun onSuccess(data: Any?) {
                    if (data != null) {
                        // A null media id together with true marks the event as clearing every
                        // collected item.
                        EventBus.getDefault().post(CollectEvent(null, true))
                        showToast(StringUtils.getString(R.string.clean_collect_success))
                    } else {
                        showToast(StringUtils.getString(R.string.clean_collect_fail))
                    }
                }
            })
    }

    /**
     * True both when no page has loaded yet and when the last page was empty.
     */
    override fun isEmpty(): Boolean {
        return mCollectList.value.isNullOrEmpty()
    }
}
