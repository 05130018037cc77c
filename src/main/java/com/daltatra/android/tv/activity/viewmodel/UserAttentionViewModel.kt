/*
 * Loads the followed-user list page by page. Each call requests page mPage of mPageSize entries
 * and posts that page alone, not an accumulated list, to mAttentionList. mDispose marks a request
 * in flight and blocks overlapping calls: it is set on subscribe and cleared on error or finish.
 * mPage advances only when a full page arrives.
 */
package com.daltatra.android.tv.activity.viewmodel

import androidx.lifecycle.MutableLiveData
import com.base.library.base.viewmodel.BaseViewModel
import com.base.library.net.common.ResponseObserver
import com.brilerex.android.tv.activity.model.UserInfoModel
import com.daltatra.android.tv.net.ApiManager
import com.brilerex.android.tv.net.response.ListResp
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class UserAttentionViewModel : BaseViewModel() {

    /**
     * 分页信息
     */
    val mPageSize = 30//分页大小
    var mPage = 1//当前页码

    val mAttentionList = MutableLiveData<List<UserInfoModel?>>()

    var mDispose: Disposable? = null

    fun getUserAttention() {
        // Skips the call while a request is running, or when the last posted page was non-empty
        // but short. For example, 12 of 30 entries means the end was reached. An empty or null
        // page does not block.
        if (mDispose != null ||
            (mAttentionList.value != null && mAttentionList.value!!.isNotEmpty() && mAttentionList.value!!.size != mPageSize)
        )
            return

        ApiManager.getService()?.run {
            getUserAttentionList(mPage, mPageSize)
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(object : ResponseObserver<Any>() {

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        mDispose = d
                    }

                    override fun onSuccess(result: Any?) {
                        val listResp = result as ListResp<UserInfoModel>?
                        mAttentionList.value = listResp?.list


                        // A short or missing page leaves mPage unchanged, so any later allowed
                        // call asks for the same page again.
                        if (listResp?.list != null && listResp.list!!.size == mPageSize) {
                            mPage += 1//还有更多，page+1
                        }
                    }


                    override fun onError(e: Throwable) {
                        super.onError(e)
                        // Also cleared on error, so a failed request does not block later calls.
                        mDispose = null
                    }

                    override fun onFinish() {
                        mDispose = null
                    }
                })
        }
    }
}
