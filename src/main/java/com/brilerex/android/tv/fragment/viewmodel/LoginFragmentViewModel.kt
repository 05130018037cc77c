/*
 * Signs a user in on a TV app, either with an account or phone number plus password, or through a
 * QR code whose key is polled for the signed-in user. The fragment must set mRegType and the two
 * view bindings before calling login, which posts a map of fields and writes server errors into
 * the matching binding's errorTips. The QR path shares state through mQrCode: getQrCode fills it,
 * and invalidKey and getAuthInfo return early while it is null or empty. Each successful login
 * stores the user in GlobalValue.userInfoBean, shows a toast and calls finish().
 */
package com.brilerex.android.tv.fragment.viewmodel

import android.net.Uri

import androidx.lifecycle.MutableLiveData

import com.base.library.net.common.ResponseObserver
import com.base.library.net.exception.ServerResponseException
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.EncryptUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.StringUtils
import com.brilerex.android.tv.R
import com.brilerex.android.tv.activity.model.AreaModel
import com.brilerex.android.tv.activity.model.UserInfoModel
import com.brilerex.android.tv.activity.viewmodel.AreaSelectViewModel
import com.brilerex.android.tv.databinding.FragmentLoginAccountEmailBinding
import com.brilerex.android.tv.databinding.FragmentLoginPhoneBinding
import com.brilerex.android.tv.net.RetrofitHelper
import com.brilerex.android.tv.utils.GlobalValue
import com.brilerex.android.tv.utils.NormalUtil
import com.google.gson.internal.LinkedTreeMap

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class LoginFragmentViewModel : AreaSelectViewModel() {

    var mSelectedArea: AreaModel? = null
    /**
     * 2 selects phone login; any other value, null included, selects the account binding in both
     * login and its error handler.
     */
    var mRegType: Int? = 2
    var mQrCode: MutableLiveData<String> = MutableLiveData()
    var mAuthInfo: MutableLiveData<UserInfoModel?> = MutableLiveData()
    /**
     * Both lateinit bindings must be assigned before login runs, or reading them throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mBingEmailView: FragmentLoginAccountEmailBinding
    lateinit var mBingPhoneView: FragmentLoginPhoneBinding

    fun login() {
        // 登录参数
        val map = HashMap<String, Any>()
        // 登录方法  2 手机登录
        map["RegType"] = mRegType!!
        if (null == mRegType || mRegType != 2) { // 用户名+密码登录
            //账号
            map["AccountName"] = mBingEmailView.loginPhoneNumberEdit.text.toString().trim()
            //密码
            map["UserPwd"] = mBingEmailView.loginPasswordEdit.text.toString().trim()
        } else { // 手机号+密码登录
            //区域编码
            if (mSelectedArea != null) {
                // The area's telephone code gets a plus sign, so a codeTel of 86 is sent as "+86".
                map["AreaCode"] = "+${mSelectedArea!!.codeTel}"
            } else {
                // With no area chosen, the inherited mDefaultCodeTel is used in the same "+" form.
                map["AreaCode"] = "+${mDefaultCodeTel}"
            }
            map["AccountName"] = mBingPhoneView.loginPhoneNumberEdit.text.toString().trim()
            //密码
            map["UserPwd"] = mBingPhoneView.loginPasswordEdit.text.toString().trim()
        }

        // 设备唯一id
        if (!DeviceUtils.isEmulator() && NormalUtil.isTV()) {
            // The device ID is the MD5 hex string of the MAC address and is only sent from a real
            // TV device; emulators and non-TV devices omit the field.
            map["deviceID"] = EncryptUtils.encryptMD5ToString(DeviceUtils.getMacAddress())
        }
        //请求
        RetrofitHelper.getApiService()?.login(RetrofitHelper.getRequestBody(map))
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : ResponseObserver<UserInfoModel?>() {
                override fun onSuccess(response: UserInfoModel?) {
                    if (null != response) {
                        GlobalValue.userInfoBean = response
                        showToast(StringUtils.getString(R.string.login_success))
                        finish()
                    } else {
                        showToast(StringUtils.getString(R.string.data_exception))
                    }
                }

                override fun onError(e: Throwable) {
                    // If the error is not itself a ServerResponseException, its wrapped cause is
                    // used instead.
                    val cause = e as? ServerResponseException ?: e.cause // the server's message
                    if (cause != null && cause!!.message != null) {
                        if (null == mRegType || mRegType != 2) {
                            mBingEmailView.errorTips.text = cause!!.message
                        } else {
                            mBingPhoneView.errorTips.text = cause!!.message
                        }
                    } else {
                        // When no message is available, the base observer's error handling runs
                        // instead of the tip text.
                        super.onError(e)
                    }
                }
            })
    }

    //APP获取二维码
    fun getQrCode() {
        RetrofitHelper.getApiService()?.getQrCode()?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : ResponseObserver<Any>() {
                override fun onSuccess(response: Any?) {
                    // Gson turns an untyped JSON object into a LinkedTreeMap, so any other shape
                    // counts as bad data.
                    if (null != response && response is LinkedTreeMap<*, *>) {
                        // Holds the "key" entry as text, or null when the map has no such entry.
                        mQrCode.value = response["key"]?.toString()
                    } else {
                        showToast(R.string.data_exception)
                    }

                }
            })
    }

    //APP用户废除二维码
    fun invalidKey() {
        // Without a stored QR value there is nothing to revoke, so only a debug log is written.
        if (mQrCode.value.isNullOrEmpty()) {
            LogUtils.d("未获得授权登录二维码")
            return
        }
        RetrofitHelper.getApiService()?.invalidKey(mQrCode.value!!)
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : ResponseObserver<Any>() {
                override fun onSuccess(response: Any?) {
                    if (null == response) {
                        showToast(StringUtils.getString(R.string.data_exception))
                    }
                }
            })
    }

    //获取用户信息
    fun getAuthInfo() {
        if (mQrCode.value.isNullOrEmpty()) {
            LogUtils.d("未获得授权登录二维码")
            return
        }
        // Unlike invalidKey, which sends the whole stored value, this reads the "key" query
        // parameter from it as a URI; if that parameter is absent, the template below sends the
        // text "null".
        val key = Uri.parse(mQrCode.value).getQueryParameter("key")
        RetrofitHelper.getApiService()?.getAuthInfo("$key")?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : ResponseObserver<UserInfoModel>() {
                override fun onSuccess(response: UserInfoModel?) {
                    if (null != response) {
                        // mAuthInfo is published before finish() so observers see the user.
                        mAuthInfo.value = response
                        GlobalValue.userInfoBean = response
                        showToast(StringUtils.getString(R.string.login_success))
                        finish()
                    } else {
                        showToast(StringUtils.getString(R.string.data_exception))
                    }
                }

                // The empty override stops the base observer's error handling, so polling failures
                // stay silent.
                override fun onError(e: Throwable) {
                }
            })
    }
}
