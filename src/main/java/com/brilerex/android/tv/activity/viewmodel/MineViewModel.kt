/*
 * Backs the personal center screen. It loads the watch-record list from the server or from the
 * local database, loads the collected-video list, and logs the user out. Each list is published
 * through its own LiveData. On failure the list is set to an empty list, while a null server
 * response leaves it unchanged. mPage and mSize hold the paging state shared by all three list
 * loaders. Logout can be started directly or from a confirmation dialog, and on success it clears
 * the global login and notifies observers through mLoginOutAction.
 */
package com.brilerex.android.tv.activity.viewmodel

import android.content.Context

import androidx.lifecycle.MutableLiveData

import com.base.library.net.common.ResponseObserver
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.Utils
import com.brilerex.android.tv.R
import com.brilerex.android.tv.database.bean.WatchRecordModel
import com.brilerex.android.tv.database.manager.WatchRecordManger
import com.brilerex.android.tv.fragment.model.VideoModel
import com.brilerex.android.tv.net.RetrofitHelper
import com.brilerex.android.tv.net.response.ListResp
import com.brilerex.android.tv.utils.DaoUtil
import com.brilerex.android.tv.utils.GlobalValue
import com.brilerex.android.tv.widget.dialog.TipsDialog
import com.google.gson.internal.LinkedTreeMap

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList
import java.util.HashMap

/**
 * @Description:个人中心数据和逻辑
 */
class MineViewModel : UpdateViewModel() {
    //追剧记录数据
    private val mDramaSeriesRecordItems = MutableLiveData<List<VideoModel>>()

    //追剧收藏数据
    private val mDramaSeriesCollectItems = MutableLiveData<List<VideoModel>>()

    //退出登录数据
    private val mLoginOutAction = MutableLiveData<LinkedTreeMap<Any, Any>>()
    /**
     * Exposes the mutable LiveData itself, so callers can also set values on it.
     */
    fun getMDramaSeriesRecordItems(): MutableLiveData<List<VideoModel>> {
        return mDramaSeriesRecordItems
    }

    fun getMDramaSeriesCollectItems(): MutableLiveData<List<VideoModel>> {
        return mDramaSeriesCollectItems
    }

    fun getMLoginOutAction(): MutableLiveData<LinkedTreeMap<Any, Any>> {
        return mLoginOutAction
    }

    /**
     * The page starts at 1. The two server list calls pass mPage and mSize in different argument
     * orders.
     */
    var mPage = 1
    var mSize = 5

    //加载追剧记录数据
    fun loadDramaSeriesRecordData() {
        RetrofitHelper.getApiService()?.getPlayRecordList(1, mSize, mPage)
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : ResponseObserver<ListResp<VideoModel>>() {
                // A null response keeps the previous list, while a response with a null list
                // publishes null.
                override fun onSuccess(response: ListResp<VideoModel>?) {
                    if (response != null) {
                        mDramaSeriesRecordItems.value = response.list
                    }
                }

                // Publishes an empty list after the base error handling, so observers clear stale
                // records.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    mDramaSeriesRecordItems.value = ArrayList()
                }
            })
    }

    //加载追剧记录数据  本地数据
    fun loadDramaSeriesRecordLocalData() {
        // Runs the database query off the main thread. For example, with mPage 2 the offset passed
        // is (2 - 1) * 5 = 5. The emitter calls onNext once and never calls onComplete.
        Observable.create<List<WatchRecordModel>> {
            it.onNext(
                WatchRecordManger.getInstance()
                    .selectOffsetByIsNormalVideoData(1, mSize, (mPage - 1) * 5)
            )
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : Observer<List<WatchRecordModel>> {
                override fun onSubscribe(disposable: Disposable) {

                }

                override fun onNext(response: List<WatchRecordModel>) {
                    mDramaSeriesRecordItems.value = DaoUtil.watchRecordModelToVideoModel(response)
                }

                // An exception thrown by the query inside create reaches this handler, which
                // publishes an empty list.
                override fun onError(throwable: Throwable) {
                    mDramaSeriesRecordItems.value = ArrayList()
                }

                override fun onComplete() {

                }
            })
    }

    //加载追剧收藏数据
    fun loadDramaSeriesCollectData() {
        // Follows the same success and error rules as the record loader, but with a leading
        // argument of 2 and page before size.
        RetrofitHelper.getApiService()?.getMyScjVideoList(2, mPage, mSize)
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : ResponseObserver<ListResp<VideoModel>>() {
                override fun onSuccess(response: ListResp<VideoModel>?) {
                    if (null != response) mDramaSeriesCollectItems.value = response.list;
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    mDramaSeriesCollectItems.value = ArrayList()
                }
            })
    }

    /**
     * 退出登录
     */
    fun loginOut() {
        val userInfoBean = GlobalValue.userInfoBean
        // Each token field is sent as its string form, so a null field is sent as the text "null".
        val token = userInfoBean!!.token!!
        val param = HashMap<String, Any>()
        param.apply {
            put("expire", token.expire.toString())
            put("gid", token.gid.toString())
            put("sign", token.sign.toString())
            put("token", token.token.toString())
            put("uid", token.uid.toString())
        }

        RetrofitHelper.getApiService()?.logouts(RetrofitHelper.getRequestBody(param))
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : ResponseObserver<Any>() {
                // Local logout, the LiveData update and the toast happen only for a non-null
                // response. A null response changes nothing.
                override fun onSuccess(response: Any?) {
                    if (response != null) {
                        GlobalValue.loginOut()
                        mLoginOutAction.value = response as LinkedTreeMap<Any, Any>?
                        showToast(StringUtils.getString(R.string.loginout_success))
                    }
                }
            })
    }


    /**
     * dialog退出确认提示dialog
     */
    fun showDialogLoginOut(context: Context) {
        // Strings come from the application context, while the dialog is built with the given
        // context.
        val res = Utils.getApp().resources
        val tipsDialog = TipsDialog(context, res.getString(R.string.dialog_tips_login_out))
        tipsDialog.setEnsureText(R.string.see_again)
        tipsDialog.setCancelText(R.string.out)
        tipsDialog.setOnClickCallBack(object : TipsDialog.OnClickCallback {
            override fun onEnsureCallBack() {}
            // Logout is wired to the cancel callback, whose button shows the "out" label. The
            // ensure button only closes the dialog.
            override fun onCancelCallBack() {
                loginOut()
            }
        })
        tipsDialog.show()
    }
}
