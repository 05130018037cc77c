/*
 * Loads pages of history or favourite VideoModel entries into mData and deletes the item the user
 * picked. The fragment sets mDataAdapter, mContext, mBingFragmentView and mOldSelect;
 * showDialogDelete then reads mSelectItem from the adapter at mOldSelect, asks for confirmation
 * and routes to a server delete when logged in or a local-store delete when not. Each delete, on
 * success, removes mSelectItem from the adapter and posts the remaining size to mDeleteResult.
 * Requests run on the io scheduler and deliver on the main thread, so LiveData is set directly.
 */
package com.daltatra.android.tv.fragment.viewmodel

import android.content.Context
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.lifecycle.MutableLiveData
import com.base.library.base.viewmodel.BaseViewModel
import com.base.library.net.common.ResponseObserver
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.s_2
import com.daltatra.android.tv.activity.ui.HistoryRecordActivity
import com.daltatra.android.tv.databinding.FragmentDramaSeriesBinding
import com.daltatra.android.tv.fragment.model.VideoModel
import com.daltatra.android.tv.net.ApiManager
import com.daltatra.android.tv.net.response.ListResp
import com.daltatra.android.tv.utils.CountFormatter
import com.daltatra.android.tv.utils.PageUtils
import com.daltatra.android.tv.utils.UserManager
import com.daltatra.android.tv.widget.dialog.EnsureCancelDialog
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import record.LocalRecordManager
import tv.ifvod.classic.R

// 历史记录
open class HistoryRecordBaseFragmentViewModel : BaseViewModel() {
    /**
     * Holds only the most recent page: each load replaces the value rather than appending, and the
     * paging methods use its size as the last page's size.
     */
    var mData: MutableLiveData<List<VideoModel?>?> = MutableLiveData<List<VideoModel?>?>()
    /**
     * Receives the adapter size after a successful delete, so an observer can react when it
     * reaches 0.
     */
    var mDeleteResult: MutableLiveData<Int?> = MutableLiveData<Int?>()

    var mDataAdapter: ArrayObjectAdapter? = null
    var mDialog: EnsureCancelDialog? = null

    var mVideoType: Int = 0

    var mContext: Context? = null

    /**
     * Written by showDialogDelete and read by the delete callbacks, which remove this exact object
     * from the adapter on success.
     */
    var mSelectItem: VideoModel? = null

    /**
     * -1 means no selection; index 0 is treated as the player row by showDialogDelete.
     */
    var mOldSelect: Int = -1

    /**
     * Page numbers start at 1 and only the getNext methods advance this, before reloading.
     */
    var mPage: Int = 1
    var mSize: Int = 30

    /** 长短视频  */
    var mIsNormalVideo: Int = 1
    lateinit var mBingFragmentView: FragmentDramaSeriesBinding

    /**
     * 删除收藏
     */
    fun deleteCollectItem(mediaId: String) {
        val api = ApiManager.getService() ?: return
        // Success is judged only by a non-null result; any non-null body shows the success toast.
        api.deleteScjVideo(2, CountFormatter.Instance.toIdParam(mediaId))
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : ResponseObserver<Any>() {
                override fun onSuccess(result: Any?) {
                    if (result != null) {
                        showToast(StringUtils.getString(R.string.delete_success))

                        if (mDataAdapter != null) mDataAdapter!!.remove(mSelectItem)
                        mDeleteResult.value = (mDataAdapter!!.size())
                    } else {
                        showToast(StringUtils.getString(R.string.delete_fail))
                    }
                }
            })
    }

    fun deleteHttpItem(playId: Int) {
        val api = ApiManager.getService() ?: return
        // Uses the current mVideoType, so it must match the list the selected item was loaded
        // from.
        api.deletePlayRecord(mVideoType, playId)
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : ResponseObserver<Any>() {
                override fun onSuccess(result: Any?) {
                    if (result != null) {
                        showToast(StringUtils.getString(R.string.delete_success))

                        if (mDataAdapter != null) mDataAdapter!!.remove(mSelectItem)

                        mDeleteResult.value = (mDataAdapter!!.size())
                    } else {
                        showToast(StringUtils.getString(R.string.delete_fail))
                    }
                }
            })
    }

    fun deleteLocalItem(mediaId: String) {
        // The store call runs on the io thread; its return value is handed to onNext for checking
        // on the main thread.
        Observable.create(ObservableOnSubscribe<Any> { observableEmitter ->
            val result = LocalRecordManager.LocalRecordStore.getInstance().deleteRecord(mediaId)
            observableEmitter.onNext(result)
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : Observer<Any> {
            override fun onSubscribe(disposable: Disposable) {}
            override fun onNext(response: Any) {
                // Only a value equal to the Int 1 counts as deleted; anything else shows the
                // failure toast.
                if (response == 1) {
                    showToast(StringUtils.getString(R.string.delete_success))

                    if (mDataAdapter != null) mDataAdapter!!.remove(mSelectItem)
                    mDeleteResult.value = (mDataAdapter!!.size())
                } else {
                    showToast(StringUtils.getString(R.string.delete_fail))
                }
            }

            // Errors are dropped: no toast is shown and the adapter is left unchanged.
            override fun onError(throwable: Throwable) {
            }

            override fun onComplete() {
            }
        })
    }

    /**
     * Returns false without requesting when there is no adapter or the last page was empty. When
     * PageUtils approves page mPage + 1, the page is advanced and a load is started, so true means
     * a request is in flight.
     */
    fun getNextOffsetPage(): Boolean {
        if (mDataAdapter == null || mData.value.isNullOrEmpty()) return false
        if (PageUtils.hasMorePages(mDataAdapter!!.size(), mPage + 1, mSize, mData.value!!.size)) {
            mPage++
            loadPlayRecordData()
            return true
        }
        return false
    }

    fun getNextPageCollect(showType: Int): Boolean {
        if (mData.value.isNullOrEmpty()) return false
        // Unlike getNextOffsetPage, the last page size is passed in both size positions instead of
        // the adapter size.
        if (PageUtils.hasMorePages(mData.value!!.size, mPage + 1, mSize, mData.value!!.size)) {
            mPage++
            loadCollectRecord(showType)
            return true
        }
        return false
    }

    fun loadCollectRecord(showType: Int) {
        val api = ApiManager.getService() ?: return

        // 长视频
        (if (showType == 1) {
            api.getMyScjVideoList(mPage, mSize)
        } else {
            // 小视频
            api.getMyScjSmallVideoList(mPage, mSize)
        })?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : ResponseObserver<ListResp<VideoModel?>?>() {
                override fun onSuccess(result: ListResp<VideoModel?>?) {
                    dismissLoading()
                    // A null response posts null, replacing the previous page.
                    mData.value = result?.list
                }
            })
    }

    fun loadPlayRecordData() {
        val api = ApiManager.getService() ?: return

        api.getPlayRecordList(mIsNormalVideo, mVideoType, mSize, mPage)
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : ResponseObserver<ListResp<VideoModel?>?>() {
                override fun onSuccess(result: ListResp<VideoModel?>?) {
                    dismissLoading()
                    if (result != null) mData.value = result.list
                    else mData.value = null
                }

                // Posting null after the base handling gives observers a value even when the
                // request fails.
                override fun onError(e: Throwable) {
                    super.onError(e)

                    mData.value = null
                }
            })
    }

    fun showDialogDelete(showType: Int) {
        // 如果没有数据了，return
        if (mDataAdapter!!.size() <= mOldSelect || mOldSelect == -1) return

        // 如果选中的是播放器，并且播放器隐藏 return
        if (mOldSelect == 0 && !mBingFragmentView!!.dramaSeriesVideo.isPlayerVisible()) {
            s_2.i("未选择item")
            return
        }

        mSelectItem = mDataAdapter!!.get(mOldSelect) as VideoModel
        if (mSelectItem == null) return

        // Unavailable items get a different confirmation text.
        val tipsId = if (mSelectItem!!.isUnAvailable) R.string.dialog_tips_3 else R.string.dialog_tips_2
        mDialog = EnsureCancelDialog(mContext!!, StringUtils.getString(tipsId))
        mDialog!!.setListener(object : EnsureCancelDialog.EnsureCancelCallback {
            override fun onSure() {
                // Re-checked at confirm time because the list can change while the dialog is open.
                if (mDataAdapter!!.size() <= 0) return

                // Logged-in users delete on the server, split by showType; logged-out users delete
                // from the local store by mediaId whatever the showType.
                if (UserManager.isLoggedIn()) {
                    if (showType == HistoryRecordActivity.collectType()) {

                        if (mSelectItem != null) {
                            val mediaId = mSelectItem!!.mediaId
                            if (mediaId != null) deleteCollectItem(mediaId)
                        }
                    } else {

                        if (mSelectItem == null) return
                        val playID = mSelectItem!!.playID
                        deleteHttpItem(playID)
                    }
                } else {
                    val mediaId = mSelectItem?.mediaId
                    if (mediaId != null) deleteLocalItem(mediaId)
                }
            }

            override fun onCancel() {
            }
        })
        // The dialog returns at once; the outcome arrives later through the delete callbacks and
        // mDeleteResult.
        mDialog!!.show()
    }
}
