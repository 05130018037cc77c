/*
 * Reads play records from the local record store on an IO thread, converts them with
 * ListUtils.toVideoModels on the main thread and posts the result into mData. The emitter sends
 * one list and never completes. Errors are ignored, and the subscription is not kept, so the load
 * cannot be cancelled.
 */
package com.daltatra.android.tv.fragment.viewmodel

import com.daltatra.android.tv.utils.ListUtils
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import record.LocalRecordManager

class DramaSeriesRecordViewModel : HistoryRecordBaseFragmentViewModel() {

    fun loadPlayRecordLocalData() {
        Observable.create(ObservableOnSubscribe<List<Any?>> { observableEmitter ->
            val result = LocalRecordManager.LocalRecordStore.getInstance()
                .queryRecords(1, 5, 0)
            // Only onNext is called here, so onComplete is never reached.
            observableEmitter.onNext(result)
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : Observer<List<Any?>> {
            override fun onSubscribe(disposable: Disposable) {}
            override fun onNext(response: List<Any?>) {
                // mData is set on the main thread because observeOn switches delivery there.
                mData.value = ListUtils.toVideoModels(response)
            }

            override fun onError(throwable: Throwable) {}
            override fun onComplete() {}
        })
    }
}
