/*
 * Builds the Retrofit and OkHttp setup that API calls go through. getOkHttpClientBuilder shapes
 * the client: 10-second timeouts, a 100 MiB disk cache under the app cache directory, application
 * interceptors run in order (logging, host rewriting from settings, then headers), plus a
 * network-level cache interceptor. Both getRetrofitBuilder overloads wrap that client with a Gson
 * converter and an RxJava 2 call adapter, but only the overload that takes a base URL sets it and
 * widens TLS on old devices.
 */
package com.brilerex.android.tv.net

import android.os.Build
import android.util.Log
import com.base.library.net.converter.GsonConverterFactory
import com.blankj.utilcode.util.Utils
import com.brilerex.android.tv.net.interceptor.HttpCacheInterceptor
import com.brilerex.android.tv.net.interceptor.HttpHeaderInterceptor
import com.brilerex.android.tv.utils.NormalUtil
import com.google.gson.GsonBuilder
import java.io.File
import java.util.concurrent.TimeUnit
import com.brilerex.android.tv.utils.Keys
import okhttp3.Cache
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ConnectionSpec
import okhttp3.OkHttpClient
import okhttp3.TlsVersion
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

object RetrofitService {

    /**
     * The base URL is left unset, so the caller must add one before build, which Retrofit
     * otherwise rejects.
     */
    fun getRetrofitBuilder(): Retrofit.Builder {
        val gson = GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").serializeNulls()
            .create()

        val client = getOkHttpClientBuilder().build()

        return Retrofit.Builder().client(client)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
    }

    fun getRetrofitBuilder(baseUrl: String): Retrofit.Builder {
        val gson = GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").serializeNulls()
            .create()

        val mOkBuilder = getOkHttpClientBuilder()

        // Below API 21, TLS 1.0 to 1.2 with every cipher suite the device offers is allowed, plus
        // plain-text connections; newer devices keep OkHttp's default specs.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            mOkBuilder.connectionSpecs(
                arrayListOf(
                    ConnectionSpec.Builder(ConnectionSpec.COMPATIBLE_TLS)
                        .tlsVersions(
                            TlsVersion.TLS_1_2,
                            TlsVersion.TLS_1_1, TlsVersion.TLS_1_0
                        )
                        .allEnabledCipherSuites().build(),
                    ConnectionSpec.Builder(ConnectionSpec.CLEARTEXT).build()
                )
            )
        }

        val client = mOkBuilder.build()

        return Retrofit.Builder().client(client)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .baseUrl(baseUrl)
    }

    fun getOkHttpClientBuilder(): OkHttpClient.Builder {
        val httpCacheDirectory = File(Utils.getApp().cacheDir, "cache")
        val cacheSize = (100 * 1024 * 1024).toLong()
        val cache = Cache(httpCacheDirectory, cacheSize)

        val logInterceptor = getLogInterceptor(HttpLoggingInterceptor.Level.BODY)
        return OkHttpClient.Builder()
            .readTimeout(10, TimeUnit.SECONDS)
            .connectTimeout(10, TimeUnit.SECONDS)
            .addInterceptor(logInterceptor)
            .addInterceptor(::toHostSetting)
            .addInterceptor(HttpHeaderInterceptor())
            .addNetworkInterceptor(HttpCacheInterceptor())
            .cache(cache)
    }

    /**
     * The stats and ads hosts, like the API host (keyReleaseBaseUrl), follow a setting when one is kept:
     * keyReleaseStatsUrl for stats.*, keyReleaseAdsUrl for ads.*
     */
    private fun toHostSetting(chain: Interceptor.Chain): Response {
        // The key comes from the host's first label: stats.some.host gives stats, then Stats, then
        // keyReleaseStatsUrl, and api.some.host looks up keyReleaseApiUrl.
        val url = chain.request().url
        val key = "keyRelease" + url.host.substringBefore('.').replaceFirstChar { it.uppercase() } + "Url"
        // When the setting is missing or does not parse as an http or https URL, the request goes
        // on untouched.
        val target = Keys.sp.getString(key, "").toHttpUrlOrNull() ?: return chain.proceed(chain.request())
        // Only scheme, host and port come from the setting; the original path and query stay as
        // built.
        val moved = url.newBuilder().scheme(target.scheme).host(target.host).port(target.port).build()
        return chain.proceed(chain.request().newBuilder().url(moved).build())
    }

    private fun getLogInterceptor(level: HttpLoggingInterceptor.Level): HttpLoggingInterceptor {
        val loggingInterceptor = HttpLoggingInterceptor {
            if (NormalUtil.isDebug()) {
                var message = it
                // Long messages are split into 4000-character pieces so logcat does not cut them;
                // a 9000-character body logs as 4000, 4000 and 1000. Nothing is written when
                // NormalUtil.isDebug() is false.
                while (message.length > 4000) {
                    Log.d("HttpData", message.substring(0, 4000))
                    message = message.substring(4000, message.length)
                }
                Log.d("HttpData", message)
            }
        }
        loggingInterceptor.level = level
        return loggingInterceptor
    }
}
