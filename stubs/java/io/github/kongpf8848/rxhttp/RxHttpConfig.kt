// Stand-in for RxHttp by kongpf8848 (io.github.kongpf8848:RxHttp, not served here): the client and retry settings.
package io.github.kongpf8848.rxhttp

import okhttp3.OkHttpClient

class RxHttpConfig private constructor() {
    internal var retries = 0
        private set
    internal var retryDelayMs = 0L
        private set
    private var builder: OkHttpClient.Builder? = null
    private var client: OkHttpClient? = null

    /** Further attempts after a failed request. */
    fun maxRetries(count: Int) = apply { retries = count }

    fun retryDelayMillis(millis: Long) = apply { retryDelayMs = millis }

    fun builder(builder: OkHttpClient.Builder) = apply {
        this.builder = builder
        client = null
    }

    @Synchronized
    internal fun client(): OkHttpClient = client ?: (builder ?: OkHttpClient.Builder()).build().also { client = it }

    companion object {
        @JvmStatic
        val instance: RxHttpConfig by lazy { RxHttpConfig() }
    }
}
