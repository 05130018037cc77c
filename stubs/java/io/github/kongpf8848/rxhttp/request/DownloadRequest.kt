// Stand-in for RxHttp by kongpf8848 (io.github.kongpf8848:RxHttp, not served here): a file download through OkHttp.
package io.github.kongpf8848.rxhttp.request

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import io.github.kongpf8848.rxhttp.RxHttpConfig
import io.github.kongpf8848.rxhttp.bean.DownloadInfo
import io.github.kongpf8848.rxhttp.callback.DownloadCallback
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.security.MessageDigest
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Downloads [url] to dir/filename on OkHttp's executor with RxHttpConfig's client, resuming a partial file
 * when breakpoint is set (Range request), checking the md5 when one is given, retrying maxRetries times.
 */
class DownloadRequest internal constructor(private val context: Context) {
    private var dir: String? = null
    private var filename: String? = null
    private var breakpoint = false
    private var md5: String? = null
    private var url: String? = null
    private var tag: Any? = null

    fun dir(dir: String?) = apply { this.dir = dir }
    fun filename(filename: String?) = apply { this.filename = filename }
    fun breakpoint(breakpoint: Boolean) = apply { this.breakpoint = breakpoint }
    fun md5(md5: String?) = apply { this.md5 = md5 }
    fun url(url: String?) = apply { this.url = url }
    fun tag(tag: Any?) = apply { this.tag = tag }

    fun enqueue(callback: DownloadCallback) {
        val config = RxHttpConfig.instance
        val client = config.client()
        val main = Handler(Looper.getMainLooper())
        main.post { callback.onStart() }
        client.dispatcher.executorService.execute {
            var attempt = 0
            while (true) {
                try {
                    val info = fetch(client, main, callback)
                    main.post {
                        callback.onNext(info)
                        callback.onComplete()
                    }
                    return@execute
                } catch (e: Exception) {
                    if (attempt++ >= config.retries) {
                        main.post { callback.onError(e) }
                        return@execute
                    }
                    Thread.sleep(config.retryDelayMs)
                }
            }
        }
    }

    private fun fetch(client: OkHttpClient, main: Handler, callback: DownloadCallback): DownloadInfo {
        val link = url?.takeIf { it.isNotEmpty() } ?: throw IllegalArgumentException("url is empty")
        val folder = File(dir?.takeIf { it.isNotEmpty() } ?: context.cacheDir.path).apply { mkdirs() }
        val file = File(folder, filename?.takeIf { it.isNotEmpty() } ?: link.substringBefore('?').substringAfterLast('/'))
        val have = if (breakpoint && file.exists()) file.length() else 0L
        val request = Request.Builder().url(link).tag(tag)
            .apply { if (have > 0) header("Range", "bytes=$have-") }.build()
        client.newCall(request).execute().use { response ->
            if (response.code == 416 && have > 0) return@use // the partial file is already whole
            if (!response.isSuccessful) throw IOException("HTTP ${response.code} for $link")
            val body = response.body ?: throw IOException("empty body for $link")
            val start = if (response.code == 206) have else 0L
            val total = if (body.contentLength() >= 0) start + body.contentLength() else -1L
            var read = start
            var lastPost = 0L
            FileOutputStream(file, start > 0).use { out ->
                val buffer = ByteArray(8192)
                body.byteStream().use { input ->
                    while (true) {
                        val n = input.read(buffer)
                        if (n < 0) break
                        out.write(buffer, 0, n)
                        read += n
                        val now = SystemClock.uptimeMillis()
                        if (now - lastPost >= 100 || read == total) {
                            lastPost = now
                            val bytes = read
                            main.post { callback.onProgress(bytes, total) }
                        }
                    }
                }
            }
        }
        val expected = md5?.takeIf { it.isNotEmpty() }
        if (expected != null && !expected.equals(md5Of(file), ignoreCase = true)) {
            file.delete()
            throw IOException("md5 mismatch for ${file.name}")
        }
        return DownloadInfo(link, file, file.length())
    }

    private fun md5Of(file: File): String {
        val digest = MessageDigest.getInstance("MD5")
        file.inputStream().use { input ->
            val buffer = ByteArray(8192)
            while (true) {
                val n = input.read(buffer)
                if (n < 0) break
                digest.update(buffer, 0, n)
            }
        }
        return digest.digest().joinToString("") { "%02x".format(it) }
    }
}
