/*
 * Offers three clear actions for the history screen: local watch records, server favourites and
 * server watch history. Each runs off the main thread and hands its result to a matching observer,
 * which posts a RecordChangeEvent and shows a toast.
 */
package com.daltatra.android.tv.activity.viewmodel

import com.base.library.base.viewmodel.BaseViewModel
import com.daltatra.android.tv.databinding.ActivityHistoryRecordBinding
import com.daltatra.android.tv.net.ApiManager
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import record.LocalRecordStore

class HistoryRecordViewModel : BaseViewModel() {
    var mViewBinding: ActivityHistoryRecordBinding? = null

    /**
     * 清空所有本地观看记录
     */
    fun clearAllWatchRecordLocal(type: Int) {
        // deleteAllRecords runs on the IO thread and its count is emitted once; an exception goes
        // to LocalCleanObserver.onError, which shows nothing.
        Observable.create<Int> {
            val delResult = LocalRecordStore.getInstance().deleteAllRecords(type)
            it.onNext(delResult)
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(LocalCleanObserver(type, this))

    }

    /**
     * 清空所有收藏
     */
    fun clearCollectServerAll(type: Int, category: Int) {
        ApiManager.apiService?.let {
            // The type is mapped for the server: 1 sends 2, and any other value sends 1.
            it.deleteAllScjVideo(if (type == 1) 2 else 1)
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(CollectCleanObserver(category, type, this))
        }
    }

    /**
     * 清空观看历史
     */
    fun clearWatchAllRecord(type: Int, category: Int) {
        ApiManager.apiService?.let {
            it.removePlayRecord(type)
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(WatchCleanObserver(category, type, this))
        }
    }
}
