/*
 * Renders text as a QR code bitmap with ZXing and can draw a logo in its center. createQrCode
 * encodes the content into a bit matrix and paints each module in the foreground or background
 * color. When a logo is given, it passes the bitmap to overlayLogo, which copies the code onto a
 * new bitmap and draws the scaled logo over it.
 */
package com.daltatra.android.tv.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Hashtable;

/**
 * 二维码生成的工具方法
 */
public final class QrCodeUtils {

    public static final QrCodeUtils INSTANCE = new QrCodeUtils();

    private QrCodeUtils() {
    }

    /**
     * @param bitmap 二维码图片
     * @param logo   需要叠加在二维码上的图片
     * @param scale  叠加图片拉伸大小
     */
    private Bitmap overlayLogo(Bitmap bitmap, Bitmap logo, float scale) {
        if (bitmap == null) {
            return null;
        }
        if (logo == null) {
            return bitmap;
        }
        // A scale outside 0 to 1 falls back to 0.2.
        if (scale < 0.0f || scale > 1.0f) {
            scale = 0.2f;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int logoWidth = logo.getWidth();
        int logoHeight = logo.getHeight();
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(bitmap, 0.0f, 0.0f, null);
        int centerX = width / 2;
        int centerY = height / 2;
        // Scaling about the center makes the logo span scale of each side. For a 400 by 400 code,
        // a 100 by 100 logo and scale 0.2, the factor is 0.8, so the logo drawn at 150 to 250
        // lands at 160 to 240, which is 80 pixels.
        canvas.scale((width * scale) / logoWidth, (height * scale) / logoHeight, centerX, centerY);
        canvas.drawBitmap(logo, centerX - (logoWidth / 2), centerY - (logoHeight / 2), null);
        return result;
    }

    /**
     * 生成二维码图片
     */
    public final Bitmap createQrCode(String content, int width, int height, int foregroundColor, int backgroundColor,
            Bitmap logo, float logoScale) {
        Bitmap result = null;
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        // Empty content or a negative size yields null instead of a bitmap.
        if (width < 0 || height < 0) {
            return null;
        }
        try {
            Hashtable hints = new Hashtable();
            //二维码的内容设置为utf-8
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            //设置二维码的纠错级别L
            hints.put(EncodeHintType.ERROR_CORRECTION, "L");
            // A margin of 0 leaves no quiet zone, so the code fills the full bitmap.
            hints.put(EncodeHintType.MARGIN, "0");
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (matrix.get(x, y)) {
                        // Pixels are stored row-major at index y * width + x, which matches the
                        // stride of width passed to setPixels.
                        pixels[(y * width) + x] = foregroundColor;
                    } else {
                        pixels[(y * width) + x] = backgroundColor;
                    }
                }
            }
            Bitmap qrBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            qrBitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            if (logo != null && (result = INSTANCE.overlayLogo(qrBitmap, logo, logoScale)) != null) {
                qrBitmap = result;
            }
            return qrBitmap;
        } catch (WriterException e) {
            e.printStackTrace();
            // Only encode throws WriterException, and result is still null at that point, so an
            // encoding failure returns null.
            return result;
        }
    }
}
