/*
 * Keeps one lazily built ApiService and turns maps into JSON request bodies. getApiService reads
 * server settings only when it holds no instance: it picks mPreUrl only when keyAdAreaSwitch is on
 * and isReleaseServer is off, and otherwise uses keyReleaseBaseUrl. release drops the instance, so
 * the next call rebuilds it from current settings.
 */
@file:Suppress("DEPRECATION_ERROR")

package com.brilerex.android.tv.net

import com.blankj.utilcode.util.GsonUtils
import com.brilerex.android.tv.utils.Keys
import okhttp3.MediaType
import okhttp3.RequestBody

object RetrofitHelper {
    private var mApiService: ApiService? = null
    private var mPreUrl = "https://pre-api.tvapp.example/"

    fun getApiService(): ApiService? {
        if (mApiService == null) {
            val isRelease = Keys.sp.getBoolean("isReleaseServer", true)

            val isPreAd = Keys.sp.getBoolean("keyAdAreaSwitch", false)

            val baseUrl = if (isPreAd && !isRelease) mPreUrl else Keys.sp.getString("keyReleaseBaseUrl", "https://api.tvapp.example/")

            mApiService = RetrofitService.getRetrofitBuilder(baseUrl).build()
                .create(ApiService::class.java)
        }
        return mApiService
    }

    fun release() {
        mApiService = null
    }

    fun getRequestBody(params: Map<String, Any?>): RequestBody {
        // The create(MediaType, String) form is deprecated at error level in OkHttp 4, and the
        // file-level suppression is what lets it compile.
        return RequestBody.create(
            MediaType.parse("application/json"),
            GsonUtils.toJson(params)
        )
    }
}
