/*
 * Fetches version-update info and can show an update dialog. checkVersion runs the request on the
 * io scheduler and handles the result on the main thread. It stores the result in mUpdateModel
 * and, when showDialog is true, calls showUpdate. showUpdate shows UpdateVersionDialog only when
 * the stored model has a non-empty updateUrl, and it can be called again later to reuse that
 * stored result.
 */
package com.daltatra.android.tv.activity.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.base.library.base.viewmodel.BaseViewModel
import com.base.library.net.common.ResponseObserver
import com.daltatra.android.tv.activity.model.UpdateModel
import com.daltatra.android.tv.net.ApiManager
import com.daltatra.android.tv.widget.dialog.UpdateVersionDialog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 版本更新
 */
open class UpdateViewModel : BaseViewModel() {
    val mUpdateModel = MutableLiveData<UpdateModel?>()
    fun checkVersion(context: Context, showDialog: Boolean) {
        // If ApiManager.service is null, no request is made and mUpdateModel keeps its previous
        // value.
        ApiManager.service?.run {
            checkVersion()
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(object : ResponseObserver<Any?>() {
                    override fun onSuccess(result: Any?) {
                        val updateModel = result as UpdateModel?
                        mUpdateModel.value = updateModel
                        if (showDialog) {
                            showUpdate(context)
                        }
                    }
                })
        }
    }

    fun showUpdate(context: Context) {
        if (mUpdateModel.value != null) {
            // A null or empty updateUrl counts as no new version, so no dialog is shown.
            val hasNewVersion = !mUpdateModel.value!!.updateUrl.isNullOrEmpty()
            if (hasNewVersion) {
                UpdateVersionDialog(context, mUpdateModel.value!!).show()
            }
        }
    }
}
