// Stand-in for SVGAPlayer-Android (com.opensource.svgaplayer, not served here): decodes .svga assets.
package com.opensource.svgaplayer

import android.content.Context
import android.os.Handler
import android.os.Looper
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.concurrent.Executors
import java.util.zip.InflaterInputStream
import java.util.zip.ZipInputStream
import org.json.JSONObject

/**
 * Reads an asset off the main thread and decodes the movie params of both .svga formats: 2.x (zlib-deflated
 * protobuf MovieEntity) and 1.x (zip holding movie.binary or movie.spec JSON). The result, or onError when the
 * asset is missing or not an svga file, is delivered on the main thread.
 */
class SVGAParser(context: Context?) {
    private val context = context?.applicationContext

    interface ParseCompletion {
        fun onComplete(videoItem: SVGAVideoEntity)
        fun onError()
    }

    fun decodeFromAssets(name: String, callback: ParseCompletion?) {
        val ctx = context
        executor.execute {
            val entity = try {
                ctx?.assets?.open(name)?.use { decode(it.readBytes()) }
            } catch (e: Exception) {
                null
            }
            mainHandler.post { if (entity != null) callback?.onComplete(entity) else callback?.onError() }
        }
    }

    private fun decode(bytes: ByteArray): SVGAVideoEntity? {
        if (bytes.size > 4 && bytes[0] == 'P'.code.toByte() && bytes[1] == 'K'.code.toByte()) {
            ZipInputStream(ByteArrayInputStream(bytes)).use { zip ->
                while (true) {
                    val entry = zip.nextEntry ?: return null
                    when (entry.name) {
                        "movie.binary" -> return fromProto(zip.readBytes())
                        "movie.spec" -> return fromJson(JSONObject(String(zip.readBytes())))
                    }
                }
            }
        }
        val out = ByteArrayOutputStream()
        InflaterInputStream(ByteArrayInputStream(bytes)).use { it.copyTo(out) }
        return fromProto(out.toByteArray())
    }

    private fun fromJson(json: JSONObject): SVGAVideoEntity {
        val movie = json.getJSONObject("movie")
        val box = movie.getJSONObject("viewBox")
        return SVGAVideoEntity(box.getDouble("width"), box.getDouble("height"), movie.getInt("fps"), movie.getInt("frames"))
    }

    /** MovieEntity field 2 = MovieParams {1 viewBoxWidth float, 2 viewBoxHeight float, 3 fps int, 4 frames int}. */
    private fun fromProto(bytes: ByteArray): SVGAVideoEntity? {
        val params = fields(ByteBuffer.wrap(bytes))[2] as? ByteBuffer ?: return null
        val p = fields(params)
        return SVGAVideoEntity(
            ((p[1] as? Int)?.let(java.lang.Float::intBitsToFloat) ?: 0f).toDouble(),
            ((p[2] as? Int)?.let(java.lang.Float::intBitsToFloat) ?: 0f).toDouble(),
            (p[3] as? Long)?.toInt() ?: 15,
            (p[4] as? Long)?.toInt() ?: 0,
        )
    }

    /** Top-level protobuf fields by number: varint -> Long, fixed32 -> Int, length-delimited -> ByteBuffer. */
    private fun fields(buf: ByteBuffer): Map<Int, Any> {
        buf.order(ByteOrder.LITTLE_ENDIAN)
        val map = HashMap<Int, Any>()
        while (buf.hasRemaining()) {
            val key = varint(buf)
            val value: Any = when ((key and 7).toInt()) {
                0 -> varint(buf)
                1 -> buf.getLong()
                2 -> varint(buf).toInt().let { n -> buf.slice().also { it.limit(n); buf.position(buf.position() + n) } }
                5 -> buf.getInt()
                else -> throw IllegalArgumentException("not an svga movie")
            }
            map[(key ushr 3).toInt()] = value
        }
        return map
    }

    private fun varint(buf: ByteBuffer): Long {
        var result = 0L
        var shift = 0
        while (true) {
            val b = buf.get().toInt()
            result = result or ((b and 0x7f).toLong() shl shift)
            if (b and 0x80 == 0) return result
            shift += 7
        }
    }

    private companion object {
        val executor = Executors.newCachedThreadPool()
        val mainHandler = Handler(Looper.getMainLooper())
    }
}
