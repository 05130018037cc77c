package com.daltatra.android.tv.utils

import com.blankj.utilcode.util.SPUtils

object AppSettings {
    private var userInfoKey = "userInfo"

    private var switchJumpVideoKey = userInfoKey + "switchJumpVideoHeader"

    private var dnsOverHttpsKey = "dns_over_https"

    private var vipDialogShowTimeKey = userInfoKey + "keyVipDialogShowTime"

    private var cidMapperKey = "cidMapper"

    fun setUserInfoKey(key: String) {
        userInfoKey = key
    }

    fun getUserInfoKey() = userInfoKey

    fun getCidMapperKey() = cidMapperKey

    fun getDnsOverHttpsKey() = dnsOverHttpsKey

    fun getSwitchJumpVideoKey() = switchJumpVideoKey

    fun getVipDialogShowTimeKey() = vipDialogShowTimeKey

    fun getTvConfig(): SPUtils = SPUtils.getInstance("tvConfig")
}
