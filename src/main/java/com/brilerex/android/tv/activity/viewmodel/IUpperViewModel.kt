/*
 * Supplies default network actions for a screen that shows one uploader's profile; an implementing
 * view model gets them by supplying the two state properties. Each request runs on the io
 * scheduler and delivers on the main thread. Results reach the UI through mUpperInfo or through
 * EventBus posts: a StatusActionModel after a focus request, and a BlackListEvent after a removal
 * from the block list. showBlackTips reads the id from mUpperInfo when the user confirms, so
 * getUpperInfo must have delivered a profile first or confirming sends nothing.
 */
package com.brilerex.android.tv.activity.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.base.library.net.common.ResponseObserver
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.StringUtils
import com.brilerex.android.tv.R
import com.brilerex.android.tv.activity.model.StatusActionModel
import com.brilerex.android.tv.activity.model.UserInfoModel
import com.brilerex.android.tv.event.BlackListEvent
import com.brilerex.android.tv.net.RetrofitHelper
import com.brilerex.android.tv.widget.dialog.TipsDialog
import org.greenrobot.eventbus.EventBus
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

interface IUpperViewModel {
    /**
     * Interfaces hold no state, so the implementer owns this holder; getUpperInfo writes it and
     * showBlackTips reads its id.
     */
    var mUpperInfo: MutableLiveData<UserInfoModel>

    /**
     * Handle of the profile request in flight. onSubscribe sets it and onFinish clears it, so the
     * next getUpperInfo call can cancel a request that is still pending.
     */
    var upperDisposable: Disposable?

    fun focusUpper(upperId: Int) {
        // If getApiService returns null, the safe calls skip the whole chain and no request or
        // callback happens.
        RetrofitHelper.getApiService()
            ?.focusUpper(upperId)
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : ResponseObserver<StatusActionModel>() {
                override fun onSuccess(result: StatusActionModel?) {
                    handleStatus(result)
                }

                fun handleStatus(status: StatusActionModel?) {
                    status?.also {
                        EventBus.getDefault().post(it)
                    }
                }

                override fun onFail(code: Int?, msg: String?) {
                    super.onFail(code, msg)
                    ToastUtils.showLong(msg)
                }
            })

    }

    fun getUpperInfo(upperId: Int) {
        // Cancels an earlier lookup so a slower older response cannot overwrite the profile of a
        // newer upperId.
        upperDisposable?.dispose()

        RetrofitHelper.getApiService()
            ?.getUpperInfo(upperId)
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : ResponseObserver<UserInfoModel>() {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    upperDisposable = d
                }

                override fun onSuccess(result: UserInfoModel?) {
                    handleUpperInfo(result)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // Setting null on error lets observers tell a failed lookup apart from a stale
                    // profile.
                    mUpperInfo.value = null
                }

                override fun onFinish() {
                    upperDisposable = null
                }

                private fun handleUpperInfo(userInfo: UserInfoModel?) {
                    mUpperInfo.value = userInfo
                }
            })
    }

    fun showBlackTips(context: Context) {
        val tips = StringUtils.getString(R.string.black_list_tips)
        val dialog = TipsDialog(context, tips)
        dialog.setOnClickCallBack(object : TipsDialog.OnClickCallback {
            override fun onCancelCallBack() {
                dialog.dismiss()
            }

            override fun onEnsureCallBack() {
                dialog.dismiss()
                // Uses the id of the loaded profile, not a parameter; with no profile or a null
                // id, no request is made.
                mUpperInfo.value?.id?.also { removeBlack(it) }
            }
        })
        dialog.show()
    }

    fun removeBlack(upperId: Int) {
        RetrofitHelper.getApiService()
            ?.removeBlackList(upperId, false)
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : ResponseObserver<Map<String, Any?>>() {
                override fun onSuccess(result: Map<String, Any?>?) {
                    handleStatusMap(result)
                }

                private fun handleStatusMap(map: Map<String, Any?>?) {
                    (map?.get("status") as? Boolean)?.also {
                        EventBus.getDefault().post(BlackListEvent(it))
                    }
                }
            })

    }
}
