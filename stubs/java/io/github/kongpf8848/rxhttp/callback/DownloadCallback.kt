// Stand-in for RxHttp by kongpf8848 (io.github.kongpf8848:RxHttp, not served here): download events, on the main thread.
package io.github.kongpf8848.rxhttp.callback

import io.github.kongpf8848.rxhttp.bean.DownloadInfo

/** onStart, then onProgress as bytes arrive, then onNext + onComplete on success, or onError. */
abstract class DownloadCallback {
    abstract fun onStart()
    abstract fun onNext(response: DownloadInfo)
    abstract fun onProgress(readBytes: Long, totalBytes: Long)
    abstract fun onError(e: Throwable)
    abstract fun onComplete()
}
