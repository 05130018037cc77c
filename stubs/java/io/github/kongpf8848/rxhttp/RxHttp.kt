// Stand-in for RxHttp by kongpf8848 (io.github.kongpf8848:RxHttp, not served here): entry point for downloads.
package io.github.kongpf8848.rxhttp

import android.content.Context
import io.github.kongpf8848.rxhttp.request.DownloadRequest

class RxHttp private constructor() {
    fun download(context: Context) = DownloadRequest(context)

    companion object {
        @JvmStatic
        val instance: RxHttp by lazy { RxHttp() }
    }
}
