/*
 * Loads the user's watch history one page at a time and removes single entries after the user
 * confirms a dialog. loadPlayRecordData publishes each fetched page through mData, and
 * getNextOffsetPage decides from the adapter size and the last page whether to advance mPage and
 * fetch again. showDialogDelete reads the item at mOldSelect from mDataAdapter into mSelectItem.
 * On confirm it deletes that item on the server when logged in, or from the local watch-record
 * store otherwise. Both delete paths then remove mSelectItem from the adapter and post the
 * remaining count to mDeleteResult. mBingFragmentView, mContext and mDataAdapter must be set
 * before a delete is started.
 */
package com.brilerex.android.tv.fragment.viewmodel

import android.content.Context
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.lifecycle.MutableLiveData
import com.base.library.base.viewmodel.BaseViewModel
import com.base.library.net.common.ResponseObserver
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.StringUtils
import com.brilerex.android.tv.R
import com.brilerex.android.tv.database.manager.WatchRecordManger
import com.brilerex.android.tv.databinding.FragmentDramaSeriesBinding
import com.brilerex.android.tv.fragment.model.VideoModel
import com.brilerex.android.tv.net.RetrofitHelper
import com.brilerex.android.tv.net.response.ListResp
import com.brilerex.android.tv.utils.GlobalValue
import com.brilerex.android.tv.utils.PageOffsetUtils
import com.brilerex.android.tv.widget.dialog.TipsDialog
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

open class HistoryRecordBaseFragmentViewModel : BaseViewModel() {
    lateinit var mBingFragmentView: FragmentDramaSeriesBinding
    var mContext: Context? = null

    /**
     * Sent as the first argument of delPlayRecord.
     */
    var mVideoType = 0
    var mData: MutableLiveData<List<VideoModel>> = MutableLiveData()
    var mDeleteResult: MutableLiveData<Int> = MutableLiveData()
    var mDataAdapter: ArrayObjectAdapter? = null
    var mPage = 1
    var mSize = 20
    /**
     * Adapter index of the selected entry, with -1 meaning none; it is read by showDialogDelete
     * but never set here.
     */
    var mOldSelect = -1
    var mSelectItem: VideoModel? = null
    var mDialog: TipsDialog? = null
    /**
     * Passed as the first argument of getPlayRecordList.
     */
    var mIsNormalVideo = 1

    /**
     * Returns true only when a new request was started. It passes the adapter size, the next page
     * number, the page size and the size of the last loaded page to PageOffsetUtils, for example
     * (20, 2, 20, 20) after the first full page.
     */
    fun getNextOffsetPage(): Boolean {
        if (mDataAdapter == null) return false
        val arrayList = mData.value
        if (!arrayList.isNullOrEmpty()) {
            val isShowNextPage = PageOffsetUtils.isQuestLoadPage(
                mDataAdapter!!.size(),
                mPage + 1,
                mSize,
                arrayList.size
            )
            if (isShowNextPage) {
                // The page number is raised before loading because loadPlayRecordData always
                // requests mPage.
                mPage++
                loadPlayRecordData()
                return true
            }
        }

        return false
    }

    /**
     * mData receives only the list of the page just fetched, not the accumulated history. It is
     * set to null both for a null response and on error, so observers see null on any failure.
     */
    fun loadPlayRecordData() {
        RetrofitHelper.getApiService()?.getPlayRecordList(mIsNormalVideo, mSize, mPage)
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : ResponseObserver<ListResp<VideoModel>>() {
                override fun onSuccess(response: ListResp<VideoModel>?) {
                    dismissLoading()

                    if (response != null) {
                        mData.value = response.list
                    } else {
                        mData.value = null
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    mData.value = null
                }
            })
    }

    fun showDialogDelete() {
        // Leaves when nothing is selected or when the stored index is beyond the current adapter
        // size, for example after deletions have shrunk the list.
        if (mDataAdapter!!.size() <= mOldSelect || mOldSelect == -1) return

        mSelectItem = mDataAdapter!!.get(mOldSelect) as VideoModel
        // Index 0 while the list view has no focus is treated as no selection and is only logged.
        if (mOldSelect == 0 && !mBingFragmentView.dramaSeriesVideo.isHasFocused()) {
            LogUtils.d("未选择item")
        } else if (mSelectItem != null) {
            // Entries flagged unavailable get a different prompt text.
            val resId =
                if (mSelectItem!!.isUnAvailable) R.string.dialog_tips_3 else R.string.dialog_tips_2

            mDialog = TipsDialog(
                this.mContext!!,
                StringUtils.getString(resId)
            ).apply {
                setOnClickCallBack(object : TipsDialog.OnClickCallback {
                    override fun onEnsureCallBack() {
                        // Logged-in users delete by playID on the server, and others delete by
                        // mediaId locally, so mediaId must be non-null in that case.
                        if (mDataAdapter!!.size() > 0) {
                            if (GlobalValue.isLogin()) {
                                deleteHttpItem(mSelectItem!!.playID)
                            } else {
                                deleteLocalItem(mSelectItem!!.mediaId!!)
                            }
                        }
                    }

                    override fun onCancelCallBack() {
                    }
                })
            }

            mDialog!!.show()
        }
    }

    /**
     * Any non-null response counts as success. The removed item is mSelectItem, the entry chosen
     * when the dialog opened, and errors fall to ResponseObserver's default handling.
     */
    fun deleteHttpItem(ids: Int) {
        RetrofitHelper.getApiService()?.delPlayRecord(mVideoType, ids)
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : ResponseObserver<Any>() {
                override fun onSuccess(response: Any?) {
                    if (response != null) {
                        showToast(StringUtils.getString(R.string.delete_success))
                        mDataAdapter!!.remove(mSelectItem)
                        mDeleteResult.value = mDataAdapter!!.size()
                    } else {
                        showToast(StringUtils.getString(R.string.delete_fail))
                    }
                }
            })
    }

    /**
     * Runs the database delete on the io scheduler and emits its result once, with no completion.
     * Errors are silently dropped.
     */
    fun deleteLocalItem(mediaId: String) {
        Observable.create<Any> { emitter ->
            val flag = WatchRecordManger.getInstance().delete(mediaId)

            emitter.onNext(flag)
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Any> {
                override fun onSubscribe(d: Disposable) {

                }

                override fun onNext(o: Any) {
                    val flag = o

                    // Only a result equal to 1 is treated as a successful delete.
                    if (flag == 1) {
                        showToast(StringUtils.getString(R.string.delete_success))
                        mDataAdapter!!.remove(mSelectItem)
                        mDeleteResult.value = mDataAdapter!!.size()
                    } else {
                        showToast(StringUtils.getString(R.string.delete_fail))
                    }
                }

                override fun onError(e: Throwable) {

                }

                override fun onComplete() {

                }
            })
    }
}
