/*
 * Requests VIP plan data for the current user's VIP category and the device area code on an IO
 * thread. A non-null result is posted to mVipSetMealItems on the main thread.
 */
package com.brilerex.android.tv.activity.viewmodel

import androidx.lifecycle.MutableLiveData

import com.base.library.base.viewmodel.BaseViewModel
import com.base.library.net.common.ResponseObserver
import com.brilerex.android.tv.activity.model.VipSetMealModel
import com.brilerex.android.tv.net.RetrofitHelper
import com.brilerex.android.tv.utils.GlobalValue
import com.brilerex.android.tv.utils.NormalUtil

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class VipViewModel : BaseViewModel() {

    var mVipSetMealItems = MutableLiveData<VipSetMealModel>()

    fun loadVipSetMealData() {
        RetrofitHelper.getApiService()
            ?.getVipPayType(GlobalValue.userInfoBean?.vipCategoryId, NormalUtil.getAreaCode())
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : ResponseObserver<VipSetMealModel>() {

                override fun onSuccess(response: VipSetMealModel?) {
                    // A null response skips the update, so observers keep whatever value they last
                    // saw.
                    if (response != null) {
                        mVipSetMealItems.value = response
                    }
                }


            })

    }

}
