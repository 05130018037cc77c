/*
 * Builds a QR code bitmap from text. ZXing encodes the content into a bit matrix of the requested
 * size, each cell becomes a pixel in the given dark or light colour, and addLogo can scale an
 * optional logo over the centre. Empty content, a negative size or a WriterException yields null.
 */
package com.brilerex.android.tv.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.text.TextUtils
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import com.google.zxing.qrcode.QRCodeWriter
import java.util.Hashtable

object QRCodeUtil {

    /**
     * 生成二维码，内容可以是地址或字符串, 可以是中文
     */
    fun createQRCodeBitmap(content: String?, width: Int, height: Int, colorBlack: Int, colorWhite: Int, logoBitmap: Bitmap?, logoPercent: Float): Bitmap? {
        // 字符串内容判空
        if (TextUtils.isEmpty(content)) {
            return null
        }
        // 宽和高>=0
        if (width < 0 || height < 0) {
            return null
        }
        try {
            /**
             * 1.设置二维码相关配置
             */
            val hints = Hashtable<EncodeHintType, String>()
            // UTF-8 lets non-ASCII text such as Chinese be encoded, L is the lowest
            // error-correction level, and margin 0 removes the blank border.
            hints[EncodeHintType.CHARACTER_SET] = "UTF-8"
            // 字符转码格式设置
            hints[EncodeHintType.ERROR_CORRECTION] = "L"
            // 容错级别设置
            hints[EncodeHintType.MARGIN] = "0"
            // 空白边距设置

            /**
             * 2.将配置参数传入到QRCodeWriter的encode方法生成BitMatrix(位矩阵)对象
             */
            val bitMatrix = QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints)

            /**
             * 3.创建像素数组,并根据BitMatrix(位矩阵)对象为数组元素赋颜色值
             */
            val pixels = IntArray(width * height)
            for (y in 0 until height) {
                for (x in 0 until width) {
                    //bitMatrix.get(x,y)方法返回true是黑色色块，false是白色色块
                    if (bitMatrix.get(x, y)) {
                        // Pixels are stored row by row, so cell (x, y) sits at y * width + x,
                        // matching the stride of width passed to setPixels.
                        pixels[y * width + x] = colorBlack
                        //黑色色块像素设置
                    } else {
                        pixels[y * width + x] = colorWhite
                        //白色色块像素设置
                    }
                }
            }

            /**
             * 4.创建Bitmap对象,根据像素数组设置Bitmap每个像素点的颜色值,并返回Bitmap对象
             */
            var bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height)
            if (logoBitmap != null) {
                // addLogo returns null only for a null source, and in that case the plain QR
                // bitmap is kept.
                addLogo(bitmap, logoBitmap, logoPercent)?.let {
                    bitmap = it
                }
            }
            return bitmap
        } catch (e: WriterException) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * logo二维码
     */
    private fun addLogo(srcBitmap: Bitmap?, logoBitmap: Bitmap?, logoPercent: Float): Bitmap? {
        if (srcBitmap == null) {
            return null
        }
        if (logoBitmap == null) {
            return srcBitmap
        }
        // 传值不合法时使用默认值
        val percent = if (logoPercent < 0F || logoPercent > 1F) {
            0.2F
        } else {
            logoPercent
        }
        //获取原图片和Logo图片各自的宽、高值
        val srcWidth = srcBitmap.width
        val srcHeight = srcBitmap.height
        val logoWidth = logoBitmap.width
        val logoHeight = logoBitmap.height
        //创建一个新的Bitmap
        val bitmap: Bitmap = Bitmap.createBitmap(srcWidth, srcHeight, Bitmap.Config.ARGB_8888)
        //创建一个新的画布
        val canvas = Canvas(bitmap)
        //将原图片画进画布
        canvas.drawBitmap(srcBitmap, 0f, 0f, null)
        //计算Logo图标的缩放比例及缩放位置
        val scaleWidth: Float = srcWidth * percent / logoWidth
        val scaleHeight: Float = srcHeight * percent / logoHeight
        val centerX = (srcWidth / 2).toFloat()
        val centerY = (srcHeight / 2).toFloat()
        //Logo图标进行缩放
        canvas.scale(scaleWidth, scaleHeight, centerX, centerY)
        //计算Logo图标的边距
        val left = (srcWidth / 2 - logoWidth / 2).toFloat()
        val top = (srcHeight / 2 - logoHeight / 2).toFloat()
        //Logo图标画进画布
        canvas.drawBitmap(logoBitmap, left, top, null)
        //返回新的Bitmap对象
        return bitmap
    }

}
