/*
 * Builds the OkHttp clients and Retrofit builders for API calls. createRetrofitBuilder starts from
 * createOkHttpClientBuilder. Before Android 5.0 it adds a TLS setup, and on newer devices it adds
 * a DNS-over-HTTPS resolver when the preference enables one. It then wraps the client with a Gson
 * converter and an RxJava 2 call adapter. A single SignInterceptor instance goes into every
 * client, so setAuthKeys also reaches clients already built.
 */
package com.daltatra.android.tv.net

import android.os.Build
import android.util.Log
import com.base.library.net.converter.GsonConverterFactory
import com.google.gson.GsonBuilder
import com.daltatra.android.tv.net.interceptor.HeaderInterceptor
import com.daltatra.android.tv.net.interceptor.SignInterceptor
import com.daltatra.android.tv.net.interceptor.TwoFactorInterceptor
import com.daltatra.android.tv.utils.AppSettings
import com.daltatra.android.tv.utils.CountFormatter
import java.net.InetAddress
import java.util.concurrent.TimeUnit
import okhttp3.ConnectionSpec
import okhttp3.Dns
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.TlsVersion
import okhttp3.dnsoverhttps.DnsOverHttps
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

object HttpClientFactory {

    private val commonInterceptor: SignInterceptor = SignInterceptor()

// 定义一个懒加载的 DnsOverHttps 属性
    private val dnsLazy: Lazy<DnsOverHttps?> = lazy {
        // The preference is read once, on first access. A later change has no effect on the cached
        // value for the life of the process.
        if (AppSettings.preferences().getBoolean(AppSettings.dnsOverHttpsKey(), false)) {
            // This is a plain client without the app's interceptors, used only to reach the
            // resolver.
            val dohClient = OkHttpClient.Builder().build()
            // The bootstrap addresses let the resolver's own host be found without the system DNS.
            DnsOverHttps.Builder()
                .client(dohClient)
                .url(HttpUrl.parse("https://cloudflare-dns.com/dns-query"))
                .bootstrapDnsHosts(
                    InetAddress.getByName("1.1.1.1"),
                    InetAddress.getByName("1.0.0.1")
                )
                .build()
        } else {
            null
        }
    }

    // 提供 getDnsOverHttps() 方法
    private fun getDnsOverHttps(): DnsOverHttps? {
        return dnsLazy.value
    }

    // 创建 HttpLoggingInterceptor
    private fun createLoggingInterceptor(level: HttpLoggingInterceptor.Level): HttpLoggingInterceptor {
        val loggingInterceptor = HttpLoggingInterceptor { message ->
            // 将请求和响应日志分块输出
            logChunked(message)
        }
        loggingInterceptor.setLevel(level)
        return loggingInterceptor
    }

    private fun logChunked(message: String) {
        // Outside debug mode nothing is logged, though the interceptor still runs at BODY level.
        if (CountFormatter.instance.isDebugMode()) {
            var remainingMessage = message
            // A 9000-character message is logged as 4000, 4000 and 1000 characters. A message of
            // exactly 4000 is logged in one call.
            val maxLogSize = 4000 // 根据实际情况设置合适的分块大小
            while (remainingMessage.length > maxLogSize) {
                val chunk = remainingMessage.substring(0, maxLogSize)
                Log.d("HttpData", chunk)
                remainingMessage = remainingMessage.substring(maxLogSize, remainingMessage.length)
            }
            Log.d("HttpData", remainingMessage)
        }
    }

    fun getDns(): Dns? {
        return  getDnsOverHttps()
    }

    // 创建 OkHttpClient.Builder
    fun createOkHttpClientBuilder(): OkHttpClient.Builder {
        val loggingInterceptor = createLoggingInterceptor(HttpLoggingInterceptor.Level.BODY)
        // Application interceptors run in the order they are added. The logger therefore sees each
        // request before signing, headers and two-factor handling are applied.
        return OkHttpClient.Builder()
            .readTimeout(10, TimeUnit.SECONDS)
            .connectTimeout(10, TimeUnit.SECONDS)
            .addInterceptor(loggingInterceptor)
            .addInterceptor(commonInterceptor)
            .addInterceptor(HeaderInterceptor())
            .addInterceptor(TwoFactorInterceptor())
    }

    // 创建 Retrofit.Builder
    fun createRetrofitBuilder(baseUrl: String): Retrofit.Builder {
        val gson = GsonBuilder()
            .setDateFormat("yyyy-MM-dd HH:mm:ss")
            .serializeNulls()
            .create()

        val okHttpClientBuilder = createOkHttpClientBuilder()

        // 在 Android 5.0 之前的版本中启用 TLS 1.2
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            val spec = ConnectionSpec.Builder(ConnectionSpec.COMPATIBLE_TLS)
                .tlsVersions(TlsVersion.TLS_1_2, TlsVersion.TLS_1_1, TlsVersion.TLS_1_0)
                .allEnabledCipherSuites()
                .build()

            val specs = listOf(spec, ConnectionSpec.Builder(ConnectionSpec.CLEARTEXT).build())

            okHttpClientBuilder.connectionSpecs(specs)
        } else {
            // 尝试使用 DNS over HTTPS 的配置
            if (getDns() != null) {
                okHttpClientBuilder.dns(getDns()!!)
            }
        }
        val okHttpClient = okHttpClientBuilder.build()
        // The builder is returned unbuilt, so callers can add more settings before calling build.
        return Retrofit.Builder()
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .baseUrl(baseUrl)
    }

    fun setAuthKeys(public: String, private: String) {
        commonInterceptor.setPublicKey(public)
        commonInterceptor.setPrivateKey(private)
    }

}
