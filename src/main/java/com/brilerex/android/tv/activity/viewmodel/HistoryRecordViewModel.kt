/*
 * Clears the user's watch history after they confirm in a dialog. showDialogClear opens a
 * TipsDialog only while the shared count mHistoryTotal is above zero. Confirming calls
 * clearAllRecord when logged in, otherwise clearAllRecordLocal. Both paths do their work on the io
 * scheduler. Back on the main thread, they either post RecordEvent(4, true) and show a success
 * toast, or show a failure toast.
 */
package com.brilerex.android.tv.activity.viewmodel

import android.view.View

import com.base.library.base.viewmodel.BaseViewModel
import com.base.library.net.common.ResponseObserver
import com.blankj.utilcode.util.StringUtils
import com.brilerex.android.tv.R
import com.brilerex.android.tv.database.manager.WatchRecordManger
import com.brilerex.android.tv.databinding.ActivityHistoryRecordBinding
import com.brilerex.android.tv.event.RecordEvent
import com.brilerex.android.tv.net.RetrofitHelper
import com.brilerex.android.tv.utils.GlobalValue
import com.brilerex.android.tv.widget.dialog.TipsDialog

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import org.greenrobot.eventbus.EventBus

class HistoryRecordViewModel : BaseViewModel() {
    var mIsNormalVideo: Int = 1
    var mViewBinding: ActivityHistoryRecordBinding? = null

    companion object {
        /**
         * Kept in the companion, so every instance of this view model shares one value;
         * showDialogClear reads it as its gate.
         */
        var mHistoryTotal: Int = 0
    }

    fun clearAllRecord() {
        RetrofitHelper.getApiService()?.clearAllRecord(4)
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : ResponseObserver<Any>() {
                override fun onSuccess(data: Any?) {
                    // Any non-null response body counts as success, and a null one shows the
                    // failure toast.
                    if (data != null) {
                        EventBus.getDefault().post(RecordEvent(4, true))
                        showToast(StringUtils.getString(R.string.clean_history_success))
                    } else {
                        showToast(StringUtils.getString(R.string.clean_history_fail))
                    }
                }
            })
    }

    fun clearAllRecordLocal() {
        Observable.create<Int> {
            // Deletes the records for both values 0 and 1 and sums the counts, so success means at
            // least one row was removed from either group; for example, 0 + 2 gives 2 and shows
            // the success toast.
            val firstDeleteCount = WatchRecordManger.getInstance().deleteAll(0)
            val deleteCount = firstDeleteCount + WatchRecordManger.getInstance().deleteAll(1)
            it.onNext(deleteCount)
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Int> {
                override fun onSubscribe(disposable: Disposable) {

                }

                override fun onNext(response: Int) {
                    // A sum of 0, meaning nothing was deleted, is shown as the failure toast.
                    if (response >= 1) {
                        EventBus.getDefault().post(RecordEvent(4, true))
                        showToast(StringUtils.getString(R.string.clean_history_success))
                    } else {
                        showToast(StringUtils.getString(R.string.clean_history_fail))
                    }
                }

                override fun onError(throwable: Throwable) {

                }

                override fun onComplete() {

                }
            })
    }

    fun showDialogClear(view: View) {
        // With no history there is nothing to clear, so no dialog opens.
        if (mHistoryTotal <= 0) {
            return
        }

        var clearTipsDialog = TipsDialog(
            view.context, StringUtils.getString(R.string.dialog_tips_1)
        )
        clearTipsDialog.setOnClickCallBack(object : TipsDialog.OnClickCallback {

            // Login state is read when the user confirms, not when the dialog opens.
            override fun onEnsureCallBack() {
                if (GlobalValue.isLogin()) {
                    clearAllRecord()
                } else {
                    clearAllRecordLocal()
                }
            }

            override fun onCancelCallBack() {

            }
        })
        clearTipsDialog.show()
    }
}
