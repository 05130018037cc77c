/*
 * Keeps the current user in memory and mirrors it to preferences as Base64-encoded UTF-8 JSON
 * under "userInfo". Any non-null assignment saves the user, calls SocketClient.userLogin() and
 * posts LoginEvent(true). Logout clears memory, disconnects and removes the stored keys.
 */
package com.brilerex.android.tv.utils

import com.blankj.utilcode.util.EncodeUtils
import com.brilerex.android.tv.SocketClient
import com.brilerex.android.tv.activity.model.UserInfoModel
import com.brilerex.android.tv.event.LoginEvent
import com.google.gson.Gson

import org.greenrobot.eventbus.EventBus

object GlobalValue {
    var userInfoBean: UserInfoModel? = null
        set(value) {
            field = value
            // A null assignment only clears the field and leaves the stored copy in place.
            value?.let {
                Keys.sp.put(
                    "userInfo", EncodeUtils.base64Encode2String(
                        Gson().toJson(it).toByteArray(Charsets.UTF_8)
                    )
                )
                SocketClient.userLogin()
                EventBus.getDefault().post(LoginEvent(true))
            }
        }

    fun initStaticValue() {
        val userInfo = Keys.sp.getString("userInfo")
        if (!userInfo.isNullOrEmpty()) {
            // This goes through the setter, so restoring re-saves the user, logs the socket in and
            // posts the event.
            userInfoBean = Gson().fromJson(
                EncodeUtils.base64Decode(userInfo).toString(Charsets.UTF_8),
                UserInfoModel::class.java
            )
            userInfoBean?.let {
                Keys.KEY_BASE = it.nickName
            }
        }
    }

    /**
     * 是否vip用户
     */
    fun isVipUser(): Boolean {
        return userInfoBean?.let {
            // A missing vipLevel counts as 0, so the user is not VIP.
            val userVip = it.vipLevel ?: 0
            userVip > 0
        } ?: run {
            false
        }
    }

    /**
     * 是否登录
     */
    fun isLogin(): Boolean {
        // False for a null user, a null token or an empty token string.
        return !(userInfoBean?.token?.token.isNullOrEmpty())
    }

    /**
     * 退出登录
     */
    fun loginOut() {
        destroy()
        SocketClient.disconnect()
        // The earlier null assignment does not touch preferences, so the stored user is removed
        // here.
        Keys.sp.remove("userInfo")
        Keys.sp.remove("keyLastClarity")
        Keys.sp.remove("keyLastMediaId")
        EventBus.getDefault().post(LoginEvent(false))
    }

    fun destroy() {
        userInfoBean = null
    }
}
