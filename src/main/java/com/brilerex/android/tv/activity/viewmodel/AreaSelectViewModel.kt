/*
 * Loads the full area list and a hot-area list from the API service and exposes each through its
 * own LiveData, updated on the main thread. getAreaList also caches the server's current default
 * area and the save time in Keys.sp, and keeps that default in mDefaultCodeTel. The two requests
 * are independent and may be called in any order.
 */
package com.brilerex.android.tv.activity.viewmodel

import androidx.lifecycle.MutableLiveData

import com.base.library.base.viewmodel.BaseViewModel
import com.base.library.net.common.ResponseObserver
import com.blankj.utilcode.util.StringUtils
import com.brilerex.android.tv.R
import com.brilerex.android.tv.activity.model.AreaModel
import com.brilerex.android.tv.activity.model.LoginAreaModel
import com.brilerex.android.tv.net.RetrofitHelper
import com.brilerex.android.tv.net.response.ListResp
import com.brilerex.android.tv.utils.Keys

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

open class AreaSelectViewModel: BaseViewModel() {

    var mAreaList = MutableLiveData<MutableList<AreaModel>>()

    var mHotArea = MutableLiveData<List<AreaModel>>()

    /**
     * Stays empty until getAreaList succeeds, and also stays empty when the response has no
     * current value.
     */
    var mDefaultCodeTel=""

    fun getAreaList() {
        RetrofitHelper.getApiService()?.getAreaList()
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(object : ResponseObserver<LoginAreaModel>() {
                    override fun onSuccess(data: LoginAreaModel?) {
                        if (data != null) {
                            // The cache is written before mAreaList is set, so an observer
                            // reacting to the new list can already read the default area and
                            // timestamp from Keys.sp.
                            Keys.sp.put("defaultcountryAreaInfo",data.current)//缓存
                            Keys.sp.put("saveAreaTime",System.currentTimeMillis())
                            mDefaultCodeTel=data.current?:""
                            mAreaList.value = data.country
                        } else {
                            // A null payload shows a toast and leaves both mAreaList and
                            // mDefaultCodeTel unchanged.
                            showToast(StringUtils.getString(R.string.data_exception))
                        }
                    }
                })
    }

    fun getHotArea() {
        RetrofitHelper.getApiService()?.getHotArea()
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(object : ResponseObserver<ListResp<AreaModel>>() {
                    override fun onSuccess(data: ListResp<AreaModel>?) {
                        mHotArea.value = data?.list
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        // Both a failed request and a success with null data leave mHotArea at
                        // null, so observers get a change in either case.
                        mHotArea.value = null
                    }
                })
    }
}
