/*
 * Holds the current user in memory and stores it as Base64-encoded Gson JSON under the "userInfo"
 * key through AppSettings. restoreUser reloads it at startup and picks the per-user key: prefix
 * plus id, or "userInfo" when no user is found.
 */
package com.daltatra.android.tv.utils

import com.blankj.utilcode.util.EncodeUtils
import com.google.gson.Gson
import com.daltatra.android.tv.RoomManager
import com.daltatra.android.tv.activity.model.UserInfoModel
import event.LoginEvent

object UserManager {
    private var currentUser: UserInfoModel? = null

    fun getUser(): UserInfoModel? = currentUser

    fun clearUser() {
        setUser(null)
    }

    fun restoreUser() {
        val text = AppSettings.getInstance().j("userInfo")
        if (text.isNullOrEmpty()) {
            AppSettings.setUserKey("userInfo")
            return
        }
        val gson = Gson()
        val bytes = EncodeUtils.base64Decode(text)
        // setUser also re-saves the user, calls RoomManager.onLogin and sends LoginEvent(true), so
        // restoring has the same side effects as a login.
        setUser(gson.fromJson(String(bytes), UserInfoModel::class.java))
        if (currentUser == null) {
            AppSettings.setUserKey("userInfo")
        } else {
            val key = AppSettings.getKeyPrefix()
            AppSettings.setUserKey(key + currentUser!!.id)
        }
    }

    fun isLoggedIn(): Boolean {
        // True only when the nested token string is non-empty.
        return currentUser?.token?.token?.length ?: 0 > 0
    }

    fun isVip(): Boolean {
        return (currentUser?.vipLevel ?: 0) > 0
    }

    fun logout() {
        // Clears only memory, because setUser(null) skips saving; the stored keys are handled by
        // the w calls below.
        clearUser()
        RoomManager.onLogout()
        AppSettings.getInstance().w("userInfo")
        AppSettings.getInstance().w("keyLastClarity")
        AppSettings.getInstance().w("keyLastMediaId")
        // 通知退出
        i3.c_2.c().l(LoginEvent(false))
    }

    fun setUser(user: UserInfoModel?) {
        this.currentUser = user
        if (user != null) {
            val json = Gson().toJson(user)
            AppSettings.getInstance().s(
                "userInfo",
                EncodeUtils.base64Encode2String(json.toString().toByteArray())
            )

            RoomManager.onLogin()
            // 通知登陆成功
            i3.c_2.c().l(LoginEvent(true))
        }
    }
}
