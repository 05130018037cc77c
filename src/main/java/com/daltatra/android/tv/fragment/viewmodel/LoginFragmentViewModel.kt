/*
 * Runs two sign-in flows for the login screen. In the QR-code flow, getQrCode fills mQrCode, then
 * getAuthInfo polls with the key taken from it and invalidKey discards that key. In the password
 * flow, login reads credentials from the view binding that matches mRegType. Each request runs on
 * the io scheduler and delivers its result on the main thread, so LiveData is set directly. A
 * non-null user is saved through UserSession, a toast is shown and finish() is called, while a
 * null result shows the data_exception toast.
 */
package com.daltatra.android.tv.fragment.viewmodel

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import com.base.library.net.common.ResponseObserver
import com.base.library.net.exception.ServerResponseException
import com.blankj.utilcode.util.EncryptUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.h_2
import com.blankj.utilcode.util.s_2
import com.google.gson.internal.LinkedTreeMap
import com.daltatra.android.tv.activity.model.AreaModel
import com.daltatra.android.tv.activity.model.UserInfoModel
import com.daltatra.android.tv.activity.viewmodel.AreaSelectViewModel
import com.daltatra.android.tv.databinding.FragmentLoginAccountEmailBinding
import com.daltatra.android.tv.databinding.FragmentLoginPhoneBinding
import com.daltatra.android.tv.net.ApiManager
import com.daltatra.android.tv.utils.CountFormatter
import com.daltatra.android.tv.utils.UserSession
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import tv.ifvod.classic.R

class LoginFragmentViewModel : AreaSelectViewModel() {
    /**
     * Both bindings are lateinit, so they must be assigned before login runs, because login and
     * its error handler read from them.
     */
    lateinit var mBingEmailView: FragmentLoginAccountEmailBinding
    lateinit var mBingPhoneView: FragmentLoginPhoneBinding
    var mSelectedArea: AreaModel? = null
    var mRegType: Int? = 2// 2: 电话, 其他: 邮箱
    /**
     * Holds the value found under "key" in the getQrCode response. While it is null or empty,
     * getAuthInfo and invalidKey only log and return.
     */
    var mQrCode: MutableLiveData<String> = MutableLiveData()
    /**
     * Receives either the authorized user or, for server error code 7002, a placeholder whose id
     * is -1000, so observers can tell the two apart by id.
     */
    var mAuthInfo: MutableLiveData<UserInfoModel> = MutableLiveData()


    /***
     * 获取授权登录的二维码及key
     */
    fun getQrCode() {
        ApiManager.getService()?.getQrCode()?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : ResponseObserver<Any?>() {
                override fun onSuccess(data: Any?) {
                    // The response is read as a Gson map; any other shape leaves mQrCode unchanged
                    // and shows the data_exception toast.
                    if (data is LinkedTreeMap<*, *>) {
                        mQrCode.value = data["key"]?.toString()
                    } else {
                        this@LoginFragmentViewModel.showToast(R.string.data_exception)
                    }

                }
            })
    }

    /***
     * 获取授权登录信息
     */
    fun getAuthInfo() {
        if (mQrCode.value.isNullOrEmpty()) {
            s_2.i("未获得授权登录二维码")
            return
        }
        // The stored value is parsed as a URI and its key query parameter is sent, so a value
        // ending in ?key=abc sends abc.
        val key = Uri.parse(mQrCode.value).getQueryParameter("key")
        ApiManager.getService()?.getAuthInfo(key.toString())?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : ResponseObserver<UserInfoModel?>() {
                override fun onSuccess(resp: UserInfoModel?) {
                    onAuthInfoLoaded(resp)
                }

                override fun onError(e: Throwable) {
                    // Only a ServerResponseException with code 7002 changes state; other errors
                    // skip the default handling and leave mAuthInfo as it was.
                    if (e is ServerResponseException) {
                        if (e.errorCode == 7002) {
                            val tempInfo = UserInfoModel()
                            tempInfo.id = -1000 // 做个记号的意思
                            mAuthInfo.value = tempInfo
                        }
                    }
                }

                private fun onAuthInfoLoaded(resp: UserInfoModel?) {
                    if (resp != null){
                        // mAuthInfo is posted before the session is saved and finish() is called.
                        mAuthInfo.value = resp
                        UserSession.saveUserInfo(resp)
                        this@LoginFragmentViewModel.showToast(StringUtils.getString(R.string.login_success))
                        finish()
                    } else {
                        this@LoginFragmentViewModel.showToast(StringUtils.getString(R.string.data_exception))
                    }

                }
            })
    }

    /***
     * 使key值失效
     */
    fun invalidKey() {
        if (mQrCode.value.isNullOrEmpty()) {
            s_2.i("未获得授权登录二维码")
            return
        }
        val key = Uri.parse(mQrCode.value).getQueryParameter("key")
        ApiManager.getService()?.invalidKey(key.toString())
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : ResponseObserver<Any?>() {
                override fun onSuccess(resp: Any?) {
                    // Only a null response is reported; a non-null one needs no action.
                    if (resp == null) this@LoginFragmentViewModel.showToast(StringUtils.getString(R.string.data_exception))
                }
            })
    }

    fun login() {
        val postData = hashMapOf<String, Any>()
        postData.put("RegType", mRegType!!)
        // Any RegType other than 2 reads the email binding; 2 reads the phone binding and also
        // adds AreaCode.
        if (mRegType == null || mRegType != 2) {
            postData.put("AccountName", mBingEmailView.loginPhoneNumberEdit.text.toString().trim())
            postData.put("UserPwd", mBingEmailView.loginPasswordEdit.text.toString().trim())
        } else {
            if (mSelectedArea != null) {
                // codeTel gets a plus sign, so 86 becomes "+86"; with no selection, the inherited
                // mDefaultCodeTel is prefixed the same way.
                postData.put("AreaCode", "+" + mSelectedArea!!.codeTel)
            } else {
                postData.put("AreaCode", "+$mDefaultCodeTel")
            }
            postData.put("AccountName", mBingPhoneView.loginPhoneNumberEdit.text.toString().trim())
            postData.put("UserPwd", mBingPhoneView.loginPasswordEdit.text.toString().trim())
        }
        // deviceID is added only when h_2.r() is false and CountFormatter allows sending it, and
        // it holds the MD5 hex digest of h_2.c().
        if (!h_2.r()) {
            if (CountFormatter.Instance.isSendDeviceId()) {
                val deviceID: String = EncryptUtils.encryptMD5ToString(h_2.c())
                postData["deviceID"] = deviceID
            }
        }
        ApiManager.getService()?.login(ApiManager.buildRequestBody(postData))
            ?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : ResponseObserver<UserInfoModel?>() {
                override fun onSuccess(resp: UserInfoModel?) {
                    onLoginLoaded(resp)
                }

                override fun onError(e: Throwable) {
                    // A cause with a message is shown in errorTips of the binding chosen by the
                    // same RegType rule; anything else falls back to ResponseObserver's default
                    // handling.
                    if (e.cause != null && e.cause!!.message != null) {
                        if (mRegType == null || mRegType != 2) {
                            mBingEmailView.errorTips.text = e.cause!!.message
                        } else {
                            mBingPhoneView.errorTips.text = e.cause!!.message
                        }

                    } else {
                        super.onError(e)
                    }
                }

                // Unlike onAuthInfoLoaded, this does not post to mAuthInfo.
                private fun onLoginLoaded(resp: UserInfoModel?) {
                    if (resp != null){
                        UserSession.saveUserInfo(resp)
                        this@LoginFragmentViewModel.showToast(StringUtils.getString(R.string.login_success))
                        finish()
                    } else {
                        this@LoginFragmentViewModel.showToast(StringUtils.getString(R.string.data_exception))
                    }
                }
            })
    }
}
