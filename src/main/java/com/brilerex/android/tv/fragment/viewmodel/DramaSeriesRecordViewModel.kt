/*
 * Reads local watch records on an IO thread, converts them into VideoModel items and assigns the
 * result to mData on the main thread. Each call starts a new subscription that emits a single
 * list.
 */
package com.brilerex.android.tv.fragment.viewmodel

import com.brilerex.android.tv.database.bean.WatchRecordModel
import com.brilerex.android.tv.database.manager.WatchRecordManger
import com.brilerex.android.tv.utils.DaoUtil

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class DramaSeriesRecordViewModel : HistoryRecordBaseFragmentViewModel() {
    fun loadPlayRecordLocalData() {
        Observable.create<List<WatchRecordModel>> {
            // The emitter sends one list and never signals completion.
            it.onNext(WatchRecordManger.getInstance().selectOffsetByIsNormalVideoData(1, 5, 0));
        }?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : Observer<List<WatchRecordModel>> {
                // The disposable is not stored, so this query cannot be cancelled from here.
                override fun onSubscribe(disposable: Disposable) {
                }

                override fun onNext(watchRecordModels: List<WatchRecordModel>) {
                    //将本地观看记录数据转换成VideoModel
                    mData.value = DaoUtil.watchRecordModelToVideoModel(watchRecordModels)
                }

                // Errors from the query or the conversion are dropped, and mData keeps its
                // previous value.
                override fun onError(throwable: Throwable) {
                }

                override fun onComplete() {
                }
            })
    }
}
