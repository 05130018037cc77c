/*
 * Extends ShortVideoViewModel with per-video requests for like, dislike, collect, status and play
 * count, each sent through RetrofitHelper.getApiService() on the io scheduler with results
 * delivered on the main thread. Results land in MutableLiveData fields that the screen observes;
 * like and dislike share one handler that refreshes both statuses from a single response. Only the
 * status request keeps its Disposable, so getVideoStatus and cancelRequest can drop an earlier
 * call. If getApiService() returns null, the ?. chain skips the request and nothing is posted.
 */
package com.brilerex.android.tv.fragment.viewmodel

import androidx.lifecycle.MutableLiveData
import com.base.library.net.common.ResponseObserver
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.brilerex.android.tv.R
import com.brilerex.android.tv.activity.model.StatusActionModel
import com.brilerex.android.tv.activity.model.UserInfoModel
import com.brilerex.android.tv.activity.model.VideoStatusModel
import com.brilerex.android.tv.activity.viewmodel.IUpperViewModel
import com.brilerex.android.tv.net.RetrofitHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * 短视频全屏页：短视频列表（ShortVideoViewModel）之外的UP主信息、关注、点赞、点踩、收藏、状态与播放数
 */
class ShortVideoDetailViewModel : ShortVideoViewModel(), IUpperViewModel {
    override var mUpperInfo: MutableLiveData<UserInfoModel> = MutableLiveData()
    override var upperDisposable: Disposable? = null
    /**
     * Subscription of the latest getVideoStatus request, or null when none is running.
     */
    private var mVideoStatus: Disposable? = null

    var likeStatus = MutableLiveData<StatusActionModel>()
    var dislikeStatus = MutableLiveData<StatusActionModel>()
    var collectStatus = MutableLiveData<StatusActionModel>()
    var mVideoStatusModel = MutableLiveData<VideoStatusModel>()

    /**
     * integer defaults to 3 and is passed unchanged to getVideoLikes; dislikeShort always sends 3.
     */
    fun likeShort(mediaId: String, integer: Int? = 3) {
        RetrofitHelper.getApiService()?.getVideoLikes(mediaId, integer)?.subscribeOn(Schedulers.io())?.observeOn(
            AndroidSchedulers.mainThread()
        )?.subscribe(object : ResponseObserver<Map<String, Any>>() {
            override fun onFail(code: Int?, msg: String?) {
                super.onFail(code, msg)
                ToastUtils.showLong(msg)
            }

            override fun onSuccess(t: Map<String, Any>?) {
                setLikeAndDisLike(t)
            }
        })
    }

    fun dislikeShort(mediaId: String) {
        RetrofitHelper.getApiService()?.getVideoDislikes(mediaId, 3)?.subscribeOn(Schedulers.io())?.observeOn(
            AndroidSchedulers.mainThread()
        )?.subscribe(object : ResponseObserver<Map<String, Any>>() {
            override fun onFail(code: Int?, msg: String?) {
                super.onFail(code, msg)
                ToastUtils.showLong(msg)
            }

            override fun onSuccess(t: Map<String, Any>?) {
                setLikeAndDisLike(t)
            }
        })
    }

    /**
     * Each status is parsed by turning its map entry back into JSON and reading that as
     * StatusActionModel. dislikeStatus is set before likeStatus, so an observer of likeStatus
     * already sees the new dislike value.
     */
    private fun setLikeAndDisLike(map: Map<String, Any?>?) {
        dislikeStatus.value = GsonUtils.fromJson(GsonUtils.toJson(map?.get("dislike")), StatusActionModel::class.java)
        likeStatus.value = GsonUtils.fromJson(GsonUtils.toJson(map?.get("like")), StatusActionModel::class.java)
    }

    fun collectVideo(mediaId: String, i: Int) {
        RetrofitHelper.getApiService()?.addCollect(mediaId, i)?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : ResponseObserver<Map<String, Any>>() {
                override fun onSuccess(t: Map<String, Any>?) {
                    // A null body leaves collectStatus unchanged.
                    if (t == null) {
                        return
                    }
                    val status = GsonUtils.fromJson(GsonUtils.toJson(t), StatusActionModel::class.java)
                    collectStatus.value = status
                    // The toast appears only when selected is true, not when it is false or null.
                    if (status.selected == true) {
                        ToastUtils.showShort(R.string.collect_success)
                    }
                }
            })
    }

    fun getVideoStatus(mediaId: String) {
        // Disposing the earlier request first keeps an older, slower response from overwriting the
        // status of the current media.
        mVideoStatus?.dispose()
        RetrofitHelper.getApiService()?.getWorkStatus(mediaId)?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : ResponseObserver<VideoStatusModel>() {
                override fun onSuccess(t: VideoStatusModel?) {
                    mVideoStatus = null
                    mVideoStatusModel.value = t
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // An error posts null, so observers must handle a missing status.
                    mVideoStatusModel.value = null
                }

                override fun onFinish() {
                    mVideoStatus = null
                }

                // The Disposable arrives here before any result, which lets the next
                // getVideoStatus call or cancelRequest dispose it.
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    mVideoStatus = d
                }
            })
    }

    fun addPlayCount(mediaId: String) {
        RetrofitHelper.getApiService()?.updatePlayCount(mediaId)?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : ResponseObserver<Map<String, Any>>() {
                // The response body is not used.
                override fun onSuccess(response: Map<String, Any>?) {}
            })
    }

    override fun cancelRequest() {
        super.cancelRequest()
        // After the parent's cleanup, drops any status request still in flight.
        mVideoStatus?.dispose()
    }
}
