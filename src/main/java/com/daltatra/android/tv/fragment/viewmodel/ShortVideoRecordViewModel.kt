/*
 * Reads play records from LocalRecordStore on the io scheduler, then publishes them into mData on
 * the main thread after ListUtils.convert. The source emits a single value and never completes,
 * and the observer ignores errors.
 */
package com.daltatra.android.tv.fragment.viewmodel

import com.daltatra.android.tv.utils.ListUtils
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import playrecord.LocalRecordStore

class ShortVideoRecordViewModel : HistoryRecordBaseFragmentViewModel() {
    fun loadPlayRecordLocalData() {
        Observable.create<Any> {
            it.onNext(LocalRecordStore.getInstance().getRecords(0, 4, 0))
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Any> {
                override fun onSubscribe(d: Disposable) {}

                override fun onNext(t: Any) {
                    // The record store result is cast to List<*>, so any other type would throw
                    // here.
                    onRecordsLoaded(t as List<*>)
                }

                override fun onError(e: Throwable) {}

                override fun onComplete() {}

                private fun onRecordsLoaded(response: List<*>) {
                    mData.value = ListUtils.convert(response)
                }
            })
    }
}
