/*
 * Holds one cached VideoApi and the server addresses stored in the AppSettings tv config.
 * getService builds the API on its first call and reuses it. setBaseUrl stores a different
 * non-empty URL and clears the cache, so the next getService call rebuilds against the new
 * address. buildRequestBody turns parameter maps into JSON bodies for these calls.
 */
@file:Suppress("DEPRECATION_ERROR")

package com.daltatra.android.tv.net

import com.blankj.utilcode.util.GsonUtils
import com.brilerex.android.tv.net.RetrofitService
import com.daltatra.android.tv.utils.AppSettings
import okhttp3.MediaType
import okhttp3.RequestBody

object ApiManager {
    private var service: VideoApi? = null
    private var defaultBaseUrl = "https://api.streamhost.example/"

    fun getService(): VideoApi? {
        if (service == null) {
            val isRelease = AppSettings.getTvConfig().getBoolean("isReleaseServer", true)
            // The built-in default is used only when keyAdAreaSwitch is on and isReleaseServer is
            // off. Otherwise the stored release URL is read.
            val url = if (AppSettings.getTvConfig().getBoolean("keyAdAreaSwitch", false) && !isRelease){
                defaultBaseUrl
            } else {
                getBaseUrl()
            }
                service = RetrofitService.getRetrofitBuilder(url).build()
                    .create(VideoApi::class.java)

        }
        return service
    }

    /*
    获取BaseURL
    * */
    fun getBaseUrl(): String{
        return AppSettings.getTvConfig().getString("keyReleaseBaseUrl",defaultBaseUrl)
    }

    fun getHost():String{
        return defaultBaseUrl.replace("https://","").replace("api.","").replace("test-api.","").replace("/","")
    }

    fun clearService() {
        service = null
    }

    fun buildRequestBody(params: Map<*, *>): RequestBody {
        val gson = GsonUtils.toJson(params)
        return RequestBody.create(MediaType.parse("application/json"), gson)
    }

    fun getSocketUrl(): String{
        // Storing a new socket URL does not clear the cached service.
        return AppSettings.getTvConfig().getString("keyReleaseSocketUrl", "https://chat."+ getHost())
    }

    fun setBaseUrl(baseUrl: String) {
        val oldHost = getBaseUrl()
        if (baseUrl.isEmpty().not() && baseUrl != oldHost){
            clearService()
            AppSettings.getTvConfig().put("keyReleaseBaseUrl",baseUrl)
        }
    }

    fun setSocketUrl(socketUrl: String) {
        val oldUrl = getSocketUrl()
        if (socketUrl.isEmpty().not() && oldUrl != socketUrl){
            AppSettings.getTvConfig().put("keyReleaseSocketUrl",socketUrl)
        }
    }

}
