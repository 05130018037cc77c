/*
 * Base view model for watch-record lists that adds paging state, confirmation dialogs and
 * local-database deletion, while subclasses supply loading and the server-side deletes. Each
 * delete or clear first shows a TipsDialog, and on confirmation the login state picks the server
 * method or the local one. Local deletes run on the Rx IO scheduler and report on the main thread
 * with a RecordEvent on the default EventBus and a success or failure toast.
 */
package com.brilerex.android.tv.imp

import android.content.Context
import android.view.View
import com.base.library.base.viewmodel.BaseViewModel
import com.blankj.utilcode.util.StringUtils
import com.brilerex.android.tv.R
import com.brilerex.android.tv.database.manager.WatchRecordManger
import com.brilerex.android.tv.event.RecordEvent
import com.brilerex.android.tv.fragment.model.VideoModel
import com.brilerex.android.tv.utils.Constants
import com.brilerex.android.tv.utils.GlobalValue
import com.brilerex.android.tv.widget.dialog.TipsDialog
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus

abstract class IRecord : BaseViewModel() {
    /**
     * Starts at 1 and is set back to 1 by resetPage; nothing in this class advances it.
     */
    var mPage: Int = 1
    var mPageSize: Int = 30
    var mColumn: Int = 6
    protected var loadingDisposable: Disposable? = null
    /**
    * 是否没有记录
    **/
    abstract fun isEmpty() : Boolean
    abstract fun getNextPage(type: Int)
    abstract fun loadRecord(type: Int)
    /**
     * 是否启动加载下一页
     * 提前一行加载
     * @param position
     * @return
     */
    fun canLoadNextPage(position: Int): Boolean {
        // Uses integer arithmetic: with 30 per page and 6 columns, (30 / 6 - 2) * 6 = 18, so
        // positions from 19 onward return true.
        return position > (mPageSize / mColumn - 2) * mColumn
    }

    fun resetPage() {
        mPage = 1
    }

    abstract fun clearServerAll()
    abstract fun deleteServerItems(mediaId: String, playId: Int)

    /**
     * 删除视频
     * @param videoModel
     */
    fun deleteItem(context: Context, videoModel: VideoModel) {
        // Unavailable videos get a different prompt text; the rest of the flow is the same.
        val title = StringUtils.getString(
            if (videoModel.isUnAvailable) R.string.dialog_tips_3
            else R.string.dialog_tips_2
        )
        val tipsDialog = TipsDialog(context, title)
        tipsDialog.setOnClickCallBack(object : TipsDialog.OnClickCallback {
            override fun onEnsureCallBack() {
                // Login state is read when the user confirms, not when the dialog opens. Logged-in
                // users delete on the server by media id and play id; others delete locally by
                // media id.
                if (GlobalValue.isLogin()) {
                    deleteServerItems(videoModel.mediaId, videoModel.playID)
                }
                else {
                    deleteLocalItems(videoModel.mediaId, videoModel.videoType)
                }
            }

            override fun onCancelCallBack() {
            }
        })
        tipsDialog.show()
    }

    /**
     * 清空记录提示框
     * @param view
     */
    fun showDialogClear(view : View) {
        // With no records the dialog is not shown at all.
        if (isEmpty()) {
            return
        }
        val title = StringUtils.getString(R.string.dialog_tips_1)
        val tipsDialog = TipsDialog(view.context, title)
        tipsDialog.setOnClickCallBack(object : TipsDialog.OnClickCallback {
            override fun onEnsureCallBack() {
                if (GlobalValue.isLogin()) {
                    clearServerAll()
                }
                else {
                    clearLocalAll()
                }
            }

            override fun onCancelCallBack() {
            }
        })
        tipsDialog.show()
    }

    fun deleteLocalItems(mediaId: String, videoType: Int) {
        // Emits whatever delete(mediaId) returns, computed on the IO thread.
        Observable.create<Any> { emitter ->
            emitter.onNext(
                 WatchRecordManger.getInstance().delete(mediaId),
            )
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Any> {
                override fun onSubscribe(d: Disposable) {

                }

                override fun onNext(response: Any) {
                    // Succeeds only when the result equals 1; any other value, such as 0 or 2,
                    // shows the failure toast. The event's first value is 0 for short videos and 1
                    // otherwise.
                    if (response == 1) {
                        EventBus.getDefault().post(
                            RecordEvent(
                                if (videoType == Constants.VIDEO_SHORT) {
                                    0
                                } else {
                                    1
                                },
                                false,
                            ),
                        )
                        showToast(StringUtils.getString(R.string.delete_success))
                    }
                    else {
                        showToast(StringUtils.getString(R.string.delete_fail))
                    }
                }

                // Errors from the database call are dropped here, so the user sees no toast in
                // that case.
                override fun onError(e: Throwable) {}

                override fun onComplete() {}
            })
    }

    fun clearLocalAll() {
        Observable.create<Int> { emitter ->
            val removed = WatchRecordManger.getInstance().deleteAll(0)
            // Calls deleteAll with 0 and then with 1 and emits the sum. For example, 3 + 0 = 3
            // counts as success, while 0 + 0 shows the failure toast.
            emitter.onNext(removed + WatchRecordManger.getInstance().deleteAll(1))
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Int> {
                override fun onSubscribe(d: Disposable) {

                }

                override fun onNext(response: Int) {
                    if (response >= 1) {
                        // The event carries 4 and true, unlike the single-item delete, which sends
                        // false.
                        EventBus.getDefault().post(
                            RecordEvent(
                                4,
                                true,
                            ),
                        )
                        showToast(StringUtils.getString(R.string.clean_history_success))
                    }
                    else {
                        showToast(StringUtils.getString(R.string.clean_history_fail))
                    }
                }

                override fun onError(e: Throwable) {
                }

                override fun onComplete() {
                }
            })
    }
}
