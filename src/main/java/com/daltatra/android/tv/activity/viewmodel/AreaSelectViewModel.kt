/*
 * Loads the country list and the hot-region list for area selection, and exposes each through its
 * own LiveData. getAreaList also stores the server's current area and the fetch time in
 * AppSettings preferences. getHotArea publishes null on failure, so observers can tell an error
 * apart from a request that has not finished. Both requests run on an IO thread and deliver on the
 * main thread, and nothing happens when ApiManager.apiService is null.
 */
package com.daltatra.android.tv.activity.viewmodel

import androidx.lifecycle.MutableLiveData
import com.base.library.base.viewmodel.BaseViewModel
import com.base.library.net.common.ResponseObserver
import com.blankj.utilcode.util.StringUtils
import com.daltatra.android.tv.activity.model.AreaModel
import com.daltatra.android.tv.activity.model.LoginAreaModel
import com.daltatra.android.tv.net.ApiManager
import com.daltatra.android.tv.net.response.ListResp
import com.daltatra.android.tv.utils.AppSettings
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import tv.ifvod.classic.R

open class AreaSelectViewModel : BaseViewModel() {
    var mAreaList = MutableLiveData<List<AreaModel>?>()
    var mHotArea = MutableLiveData<List<AreaModel>?>()
    var mDefaultCodeTel = "";

    fun getAreaList() {
        ApiManager.apiService?.let {
            it.countryList
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(object : ResponseObserver<LoginAreaModel>() {
                    override fun onSuccess(loginAreaModel: LoginAreaModel?) {
                        if (loginAreaModel != null) {
                            // The current area and saveAreaTime are written together, so the
                            // stored timestamp is the System.currentTimeMillis() of this same
                            // write.
                            AppSettings.preferences().put("defaultcountryAreaInfo", loginAreaModel.current)
                            AppSettings.preferences().putLong("saveAreaTime", System.currentTimeMillis())
                            mAreaList.value = loginAreaModel.country
                        } else {
                            // A null body publishes nothing to mAreaList; the user only sees the
                            // data-exception toast.
                            showToast(StringUtils.getString(R.string.data_exception))
                        }
                    }
                })

        }
    }

    fun getHotArea() {
        ApiManager.apiService?.let {
            it.myRegion
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(object : ResponseObserver<ListResp<AreaModel>?>() {
                    override fun onSuccess(listResp: ListResp<AreaModel>?) {
                        mHotArea.value = listResp?.list
                    }

                    // super.onError keeps the base observer's handling before null is posted.
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        mHotArea.value = null
                    }
                })
        }
    }
}
