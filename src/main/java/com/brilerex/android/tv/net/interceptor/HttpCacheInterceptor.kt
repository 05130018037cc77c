package com.brilerex.android.tv.net.interceptor

import okhttp3.Interceptor
import okhttp3.Response

/**
 * GET 请求的结果按请求里的 Cache-Control 缓存, 服务端没有给出时不缓存
 */
class HttpCacheInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)
        val cacheControl = request.cacheControl.toString()
        return if (request.method == "GET" && cacheControl.isNotEmpty()) {
            response.newBuilder().header("Cache-Control", cacheControl).removeHeader("Pragma").build()
        } else {
            response
        }
    }
}
