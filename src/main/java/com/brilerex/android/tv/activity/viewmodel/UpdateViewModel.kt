/*
 * Fetches version info on an IO thread and stores it in mUpdateModel on the main thread,
 * optionally opening an update dialog. showUpdate reads only that stored value, so it does nothing
 * until a check has succeeded.
 */
package com.brilerex.android.tv.activity.viewmodel

import android.content.Context

import androidx.lifecycle.MutableLiveData

import com.base.library.base.viewmodel.BaseViewModel
import com.base.library.net.common.ResponseObserver
import com.brilerex.android.tv.activity.model.UpdateModel
import com.brilerex.android.tv.net.RetrofitHelper
import com.brilerex.android.tv.widget.dialog.UpdateVersionDialog

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

open class UpdateViewModel : BaseViewModel() {

    val mUpdateModel = MutableLiveData<UpdateModel>()

    fun checkVersion(context: Context, isShowDialog: Boolean) {
        // If getApiService returns null, the safe calls skip the request entirely.
        RetrofitHelper.getApiService()?.checkVersion()
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : ResponseObserver<UpdateModel?>() {
                override fun onSuccess(t: UpdateModel?) {
                    //更新
                    mUpdateModel.value = t
                    // The value is set first because showUpdate reads it back rather than taking
                    // t.
                    if (isShowDialog) {
                        showUpdate(context = context)
                    }
                }
            })
    }

    fun showUpdate(context: Context) {
        mUpdateModel.value?.let {
            // A null or empty updateUrl means no dialog.
            if (!it.updateUrl.isNullOrEmpty()) {
                //启动升级
                UpdateVersionDialog(context, it).show()
            }
        }
    }

}
