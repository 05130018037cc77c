/*
 * Loads the account screen's record and favourites lists and publishes them through two LiveData
 * fields, and it also runs logout. Each list first asks the series source. When that returns
 * nothing, the matching short-video source is queried and writes to the same field, so observers
 * see one list per field whichever source filled it. Records come from the API or from
 * LocalRecordManager, both paged by mPage. Queries run on the io scheduler, and every result or
 * failure is posted on the main thread, where setting LiveData.value is allowed.
 */
package com.daltatra.android.tv.activity.viewmodel

import android.content.Context

import androidx.lifecycle.MutableLiveData

import com.base.library.net.common.ResponseObserver
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.Utils
import com.daltatra.android.tv.fragment.model.VideoModel
import com.daltatra.android.tv.net.ApiManager
import com.daltatra.android.tv.net.response.ListResp
import com.daltatra.android.tv.utils.ListUtils
import com.daltatra.android.tv.utils.UserManager
import com.daltatra.android.tv.widget.dialog.EnsureCancelDialog

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import record.LocalRecordManager

import tv.ifvod.classic.R

class MineViewModel : UpdateViewModel() {

    // 记录
    val mDramaSeriesRecordItems = MutableLiveData<List<VideoModel>?>()

    // 收藏
    val mDramaSeriesCollectItems = MutableLiveData<List<VideoModel>?>()


    /**
     * Page number shared by all loaders. The API calls pass it as is, and the local queries turn
     * it into a row offset, so page 1 starts at offset 0.
     */
    var mPage = 1

    /**
     * Requests page mPage of series favourites, five per page. On failure the favourites field
     * gets an empty list, so observers still receive an update.
     */
    fun loadDramaSeriesCollectData() {
        ApiManager.getService()?.getDramaCollectList(mPage, 5)
            ?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())?.subscribe(object : ResponseObserver<ListResp<VideoModel>>() {
                override fun onSuccess(response: ListResp<VideoModel>?) {
                    handleCollectList(response)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    mDramaSeriesCollectItems.value = ArrayList()
                }
            })

    }

    private fun handleCollectList(response: ListResp<VideoModel>?) {
        // A null response, or a null or empty list, counts as no series favourites and hands off
        // to the short-video request instead of posting anything.
        if (response != null && !response.list.isNullOrEmpty()) {
            mDramaSeriesCollectItems.value = response.list
        } else {
            loadShortCollectData()
        }
    }

    fun loadDramaSeriesRecordData() {
        // On error this posts an empty list to the records field, the same as the other loaders.
        ApiManager.getService()?.getPlayRecordList(1, 1, 5, mPage)
            ?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())?.subscribe(object : ResponseObserver<ListResp<VideoModel>>() {
                override fun onSuccess(response: ListResp<VideoModel>?) {
                    handleRecordList(response)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    mDramaSeriesRecordItems.value = ArrayList()
                }
            })
    }

    private fun handleRecordList(response: ListResp<VideoModel>?) {
        // Same fallback rule as favourites: an empty answer hands the records field over to
        // loadShortRecordData.
        if (response != null && !response.list.isNullOrEmpty()) {
            mDramaSeriesRecordItems.value = response.list
        } else {
            loadShortRecordData()
        }
    }

    /**
     * 剧集记录本地数据
     */
    fun loadDramaSeriesRecordLocalData() {
        // Reads local series records off the main thread with offset (mPage - 1) * 5, so page 3
        // skips 10 rows.
        Observable.create<List<VideoModel>> { emitter ->
            emitter.onNext(LocalRecordManager.getInstance().queryRecords(1, 5, (mPage - 1) * 5))
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<List<VideoModel>> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(response: List<VideoModel>) {
                    handleLocalRecordList(response)
                }

                // An exception thrown by the query inside create arrives here and posts an empty
                // records list.
                override fun onError(e: Throwable) {
                    mDramaSeriesRecordItems.value = ArrayList()
                }

                override fun onComplete() {

                }
            })
    }

    private fun handleLocalRecordList(response: List<VideoModel>?) {
        // The list is converted by ListUtils before the emptiness check, so a result that is empty
        // after conversion also falls back to the local short records.
        val list = ListUtils.toVideoList(response)
        if (list.isEmpty()) {
            loadShortRecordLocalData()
        } else {
            mDramaSeriesRecordItems.value = list
        }
    }

    /**
     * 短视频收藏
     */
    fun loadShortCollectData() {
        // Fetches short-video favourites four per page. It is reached when series favourites are
        // empty.
        ApiManager.getService()?.getShortCollectList(mPage, 4)
            ?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())?.subscribe(object : ResponseObserver<ListResp<VideoModel>>() {
                override fun onSuccess(response: ListResp<VideoModel>?) {
                    handleShortCollectList(response)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    mDramaSeriesCollectItems.value = ArrayList()
                }
            })
    }

    private fun handleShortCollectList(response: ListResp<VideoModel>?) {
        // No further fallback here. A non-null response is posted even if its list is empty or
        // null, while a null response leaves the field unchanged.
        if (response != null) {
            mDramaSeriesCollectItems.value = response.list
        }
    }

    /**
     * 短视频记录
     */
    fun loadShortRecordData() {
        // Short-video records from the API, reached only when the remote series records came back
        // empty.
        ApiManager.getService()?.getPlayRecordList(0, 3, 4, mPage)
            ?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())?.subscribe(object : ResponseObserver<ListResp<VideoModel>>() {
                override fun onSuccess(response: ListResp<VideoModel>?) {
                    handleShortRecordList(response)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    mDramaSeriesRecordItems.value = ArrayList()
                }
            })
    }

    private fun handleShortRecordList(response: ListResp<VideoModel>?) {
        // As with short favourites, a null response posts nothing, so observers keep their
        // previous value.
        if (response != null) {
            mDramaSeriesRecordItems.value = response.list
        }
    }

    /**
     * 短剧本地数据
     */
    fun loadShortRecordLocalData() {
        // Local fallback for series records. It queries four rows but keeps the five-per-page
        // offset, so page 2 starts at row 5.
        Observable.create<List<VideoModel>> { emitter ->
            emitter.onNext(LocalRecordManager.getInstance().queryRecords(0, 4, (mPage - 1) * 5))
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<List<VideoModel>> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(response: List<VideoModel>) {
                    handleShortLocalRecordList(response)
                }

                override fun onError(e: Throwable) {
                    mDramaSeriesRecordItems.value = ArrayList()
                }

                override fun onComplete() {

                }
            })
    }

    private fun handleShortLocalRecordList(response: List<VideoModel>?) {
        // Posted unconditionally, so an empty local result ends the chain with an empty records
        // list.
        mDramaSeriesRecordItems.value = ListUtils.toVideoList(response)
    }

    /**
     * Sends every stored token field as a string in the logout body. Local user info is cleared
     * only after a non-null success response, so if the call fails the local session stays.
     */
    fun loginOut() {
        val userInfoModel = UserManager.getUserInfo()
        val token = userInfoModel?.token
        val requestHashMap = hashMapOf<String, String>()
        requestHashMap["expire"] = token!!.expire.toString()
        requestHashMap["gid"] = token.gid.toString()
        requestHashMap["sign"] = token.sign.toString()
        requestHashMap["token"] = token.token.toString()
        requestHashMap["uid"] = token.uid.toString()
        ApiManager.getService()?.logout(ApiManager.buildRequestBody(requestHashMap))
            ?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : ResponseObserver<Any>() {
                override fun onSuccess(response: Any?) {
                    if (response != null) {
                        val strTips = StringUtils.getString(R.string.loginout_success)
                        showToast(strTips)
                        UserManager.clearUserInfo()
                    }
                }
            })
    }

    /**
     * 登出的简单提示
     */
    fun showDialogLoginOut(context: Context) {
        val resources = Utils.getApp()!!.resources
        val tips = resources.getString(R.string.dialog_tips_login_out)
        // The ensure callback is empty. Only the cancel button, labelled with R.string.out, starts
        // loginOut.
        EnsureCancelDialog(context, tips).apply {
            setEnsureTextRes(R.string.see_again)
            setCancelTextRes(R.string.out)
            setListener(object : EnsureCancelDialog.EnsureCancelCallback {
                override fun onSure() {

                }

                override fun onCancel() {
                    loginOut()
                }
            })
            show()
        }
    }
}
