/*
 * Loads VIP package data for the current user and publishes it to mVipSetMealItems. The request
 * sends the user's vipCategoryId and the platform from CountFormatter. It runs on the io scheduler
 * and delivers on the main thread.
 */
package com.daltatra.android.tv.activity.viewmodel

import androidx.lifecycle.MutableLiveData
import com.base.library.base.viewmodel.BaseViewModel
import com.base.library.net.common.ResponseObserver
import com.daltatra.android.tv.activity.model.VipSetMealModel
import com.daltatra.android.tv.net.ApiManager
import com.daltatra.android.tv.utils.CountFormatter
import com.daltatra.android.tv.utils.UserSession
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

// 会员  实体 ..
class VipViewModel : BaseViewModel() {

    var mVipSetMealItems = MutableLiveData<VipSetMealModel>()


    fun loadVipSetMealData() {
        ApiManager.service?.run {
            // Without user info, categoryId is null and is still passed to getVipPayType.
            val categoryId = UserSession.getUserInfo()?.vipCategoryId
            val platform = CountFormatter.getPlatform()
            getVipPayType(categoryId, platform)
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(object : ResponseObserver<Any?>() {
                    override fun onSuccess(result: Any?) {
                        val vipSetMealModel = result as VipSetMealModel?
                        if (vipSetMealModel != null) {
                            mVipSetMealItems.value = vipSetMealModel
                        }
                    }
                })
        }
    }
}
