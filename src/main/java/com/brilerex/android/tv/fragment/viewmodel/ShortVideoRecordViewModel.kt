/*
 * Reads watched short-video records from the local database on an IO thread, converts them to
 * video models and publishes them through the inherited mData on the main thread.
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

class ShortVideoRecordViewModel : HistoryRecordBaseFragmentViewModel() {

    /**
     *      从本地数据库加载 已看的短视频记录
     */
    fun loadPlayRecordLocalData() {
        Observable.create<List<WatchRecordModel>> {
            // The query runs once per call, and the emitter sends this single list without ever
            // signalling completion.
            it.onNext(WatchRecordManger.getInstance().selectOffsetByIsNormalVideoData(0, 4, 0))
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<List<WatchRecordModel>> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(watchRecordModels: List<WatchRecordModel>) {
                    // The !! assertion throws if the base class has not set mData.
                    mData!!.value = DaoUtil.watchRecordModelToVideoModel(watchRecordModels)
                }

                // Errors are not passed on, so mData keeps its previous value.
                override fun onError(e: Throwable) {

                }

                override fun onComplete() {

                }
            })
    }

}
