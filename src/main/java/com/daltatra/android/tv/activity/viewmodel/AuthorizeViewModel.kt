/*
 * Drives a code check: getCode fetches an image together with a key, and validate sends that key
 * along with the user's typed text. The calls must run in that order, since validate reads the key
 * stored by getCode and the textInput set by the caller. Success or failure ends up in isValid as
 * true or false.
 */
package com.daltatra.android.tv.activity.viewmodel

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import androidx.lifecycle.MutableLiveData
import com.base.library.base.viewmodel.BaseViewModel
import com.base.library.net.common.ResponseObserver
import com.daltatra.android.tv.activity.model.SecurityMdoel
import com.daltatra.android.tv.net.ApiManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class AuthorizeViewModel : BaseViewModel() {
    val mResponse = MutableLiveData<Bitmap>()
    val isValid = MutableLiveData<Boolean>()

    var key = ""
    var textInput = ""
    fun getCode() {
        ApiManager.getService()?.let {
            it.getSecurityCode(4, "number")
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(object : ResponseObserver<SecurityMdoel?>() {
                    override fun onSuccess(mdoel: SecurityMdoel?) {
                        if (mdoel != null && mdoel.pageByte != null) {
                            // The key is stored before decoding so validate can pair it with this
                            // image; `!!` throws if the key is missing while pageByte is present.
                            key = mdoel.key!!
                            val bytes = Base64.decode(mdoel.pageByte, Base64.DEFAULT)
                            // BitmapFactory returns null if the decoded bytes are not an image,
                            // and that null is posted as it is.
                            mResponse.value = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
                        }
                    }
                })
        }
    }

    fun validate() {
        ApiManager.getService()?.let {
            it.verificationCode(key, textInput, "1")
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(object : ResponseObserver<Any>() {
                    override fun onSuccess(t: Any?) {
                        isValid.value = true
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        isValid.value = false
                    }
                })
        }
    }
}
