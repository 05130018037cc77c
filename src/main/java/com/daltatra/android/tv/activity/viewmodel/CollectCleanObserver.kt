/*
 * Handles the reply to clearing all favourites. A non-null body counts as success: it posts a
 * RecordChangeEvent with the given category and type so subscribers can refresh, then shows a
 * success toast through the view model. A null body only shows the failure toast.
 */
package com.daltatra.android.tv.activity.viewmodel

import com.base.library.net.common.ResponseObserver
import com.blankj.utilcode.util.StringUtils
import event.RecordChangeEvent
import eventbus.EventBus
import tv.ifvod.classic.R

class CollectCleanObserver(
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
            //清空收藏成功
            val message = StringUtils.getString(R.string.clean_collect_success)
            model.showToast(message)
        } else {
            //清空收藏失败
            val message = StringUtils.getString(R.string.clean_collect_fail)
            model.showToast(message)
        }
    }
}
