// Stand-in for RxHttp by kongpf8848 (io.github.kongpf8848:RxHttp, not served here): a finished download.
package io.github.kongpf8848.rxhttp.bean

import java.io.File

data class DownloadInfo(val url: String, val file: File, val total: Long)
