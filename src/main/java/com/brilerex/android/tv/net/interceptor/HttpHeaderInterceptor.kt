/*
 * Adds app, device and, when a user is logged in, session token headers to every outgoing OkHttp
 * request, then hands the rebuilt request on down the chain. intercept reads package and device
 * data from AppUtils and DeviceUtils and the session from GlobalValue. In debug builds
 * addLogHeader writes one log line with the same values, except that it masks sign and token and
 * leaves out DeviceId. The two methods read GlobalValue separately, so the log shows the login
 * state as it was when the log line was built.
 */
package com.brilerex.android.tv.net.interceptor

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.LogUtils
import com.brilerex.android.tv.utils.GlobalValue
import com.brilerex.android.tv.utils.NormalUtil
import okhttp3.Interceptor
import okhttp3.Response

class HttpHeaderInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // header() replaces any value already set under that name. The addHeader calls in the
        // login block append instead, so a request that already carries one of those headers sends
        // both values.
        val headerBuilder = chain.request().newBuilder().apply {
            header("BundleId", AppUtils.getAppPackageName())
            header("AppVersion", AppUtils.getAppVersionName())
            header("DeviceInfo", "${DeviceUtils.getManufacturer()} ${DeviceUtils.getModel()}")
            header("Version", "TV")
            header("System", "TV")
            header("DeviceId", DeviceUtils.getUniqueDeviceId())
            if (GlobalValue.isLogin()) {
                GlobalValue.userInfoBean?.token?.expire?.let { addHeader("expire", it) }
                // gid and uid go through toString on a nullable chain, so a missing token sends
                // the literal text "null". expire, sign and token are skipped when they are null.
                addHeader("gid", GlobalValue.userInfoBean?.token?.gid.toString())
                GlobalValue.userInfoBean?.token?.sign?.let { addHeader("sign", it) }
                GlobalValue.userInfoBean?.token?.token?.let { addHeader("token", it) }
                addHeader("uid", GlobalValue.userInfoBean?.token?.uid.toString())
            }
        }

        // Logging runs before proceed and does not touch the request being sent.
        if (NormalUtil.isDebug()) addLogHeader()

        return chain.proceed(headerBuilder.build())
    }

    private fun addLogHeader() {
        val builder = StringBuffer()
        builder.append("BundleId :${AppUtils.getAppPackageName()}",)
        builder.append(" ,")
        builder.append("AppVersion :${AppUtils.getAppVersionName()}")
        builder.append(" ,")
        builder.append("DeviceInfo :${DeviceUtils.getManufacturer()} ${DeviceUtils.getModel()}")
        builder.append(" ,")
        builder.append("Version :TV")
        builder.append(" ,")
        builder.append("System :TV")
        builder.append(" ,")

        if (GlobalValue.isLogin()) {
            GlobalValue.userInfoBean?.token?.expire?.let { builder.append("expire :$it").append(" ,") }
            builder.append("gid :${GlobalValue.userInfoBean?.token?.gid}").append(" ,")
            // Credentials are masked so they never end up in the log
            GlobalValue.userInfoBean?.token?.sign?.let { builder.append("sign :***").append(" ,") }
            GlobalValue.userInfoBean?.token?.token?.let { builder.append("token :***").append(" ,") }
            builder.append("uid :${GlobalValue.userInfoBean?.token?.uid}").append(" ,")
        }
        // The result reads like "HttpData-->>HeadersBundleId :…, AppVersion :…", and the separator
        // is also appended after the last entry.
        LogUtils.d("HttpData-->>Headers$builder")
    }
}
