/*
 * Handles the reply to clearing server watch history. A non-null body posts a RecordChangeEvent
 * for the given category and type and shows the history-cleared toast through the view model,
 * while a null body shows the failure toast. Errors are left to ResponseObserver.
 */
package com.daltatra.android.tv.activity.viewmodel

import com.base.library.net.common.ResponseObserver
import com.blankj.utilcode.util.StringUtils
import event.RecordChangeEvent
import eventbus.EventBus
import tv.ifvod.classic.R

class WatchCleanObserver(
    private val category: Int,
    private val type: Int,
    private val model: HistoryRecordViewModel
) : ResponseObserver<Any?>() {

    override fun onSuccess(o: Any?) {
        if (o != null) {
            EventBus.getDefault().post(
                RecordChangeEvent(
                    category,
                    type,
                    true
                )
            )
            //清空观看历史成功
            val message = StringUtils.getString(R.string.clean_history_success)
            model.showToast(message)
        } else {
            //清空观看历史失败
            val message = StringUtils.getString(R.string.clean_history_fail)
            model.showToast(message)
        }
    }
}
