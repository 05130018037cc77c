/*
 * Reports the outcome of clearing local watch records. The deleted-row count from
 * HistoryRecordViewModel decides between a refresh event with a success toast and a failure toast.
 */
package com.daltatra.android.tv.activity.viewmodel

import com.blankj.utilcode.util.StringUtils
import com.daltatra.android.tv.activity.ui.HistoryRecordActivity
import event.RecordChangeEvent
import eventbus.EventBus
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import tv.ifvod.classic.R

class LocalCleanObserver(
    private val recordType: Int,
    private val model: HistoryRecordViewModel
) : Observer<Any> {

    /**
     * 本地历史记录清空结果
     */
    private fun onCleanResult(delResult: Int) {
        // Only a positive count counts as success; if the store is already empty the count is 0
        // and the failure message shows.
        if (delResult > 0) {
            EventBus.getDefault().post(
                RecordChangeEvent(
                    HistoryRecordActivity.Companion.localRecordCategory(), recordType, true
                )
            )
            //清空本地历史成功
            val message = StringUtils.getString(R.string.clean_history_success)
            model.showToast(message)
        } else {
            //清空本地历史失败
            val message = StringUtils.getString(R.string.clean_history_fail)
            model.showToast(message)
        }
    }

    override fun onSubscribe(d: Disposable) {
    }

    override fun onComplete() {
    }

    override fun onNext(t: Any) {
        // The emitted value is read as a Number, so any numeric count converts here.
        onCleanResult((t as Number).toInt())
    }

    override fun onError(e: Throwable) {
    }
}
