/*
 * Renders text as a QR code bitmap with ZXing, optionally with a logo drawn over its center, and
 * decodes Base64 image data into a bitmap of a requested size. createQRImage encodes the content
 * into a bit matrix of the requested pixel size and copies it row by row into a black-and-white
 * pixel array. It passes that bitmap to addLogo when a logo is given. Failures are printed to
 * standard output rather than thrown.
 */
package com.ys.tools.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.util.Base64
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import com.google.zxing.qrcode.QRCodeWriter
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import java.util.HashMap

/**
 * 二维码 操作
 */
object QrCode {
    /**
     * Opaque black in ARGB (0xFF000000) for set modules; BACKGROUND_COLOR is opaque white
     * (0xFFFFFFFF).
     */
    private const val FOREGROUND_COLOR: Int = -0x1000000
    private const val BACKGROUND_COLOR: Int = -0x1
    private const val IMAGE_HALFWIDTH: Int = 25

    /**
     * @param content           字符串内容
     * @param widthPix          图片宽度
     * @param heightPix         图片高度
     * @param logoBm            二维码中心的Logo图标（可以为null）
     * @return bitmap
     */
    fun createQRImage(
        content: String?, widthPix: Int, heightPix: Int, logoBm: Bitmap?
    ): Bitmap? {
        var bitmap: Bitmap? = null
        try {
            if (content == null || "" == content) {
                return null
            }
            //配置参数
            val hst = HashMap<EncodeHintType, Any>()
            hst[EncodeHintType.CHARACTER_SET] = "utf-8"
            //容错级别 一共四级，纠错信息最多的
            hst[EncodeHintType.ERROR_CORRECTION] = ErrorCorrectionLevel.H
            //生成二维矩阵,编码时指定大小
            val matrix = QRCodeWriter().encode(
                content, BarcodeFormat.QR_CODE, widthPix, heightPix, hst
            )
            //二维矩阵转为一维像素数组,也就是一直横着排了
            val pixels = IntArray(widthPix * heightPix)
            for (y in 0 until heightPix) {
                for (x in 0 until widthPix) {
                    if (matrix[x, y]) {
                        // Row-major index: with widthPix 300, the module at x 5, y 2 lands at 2 *
                        // 300 + 5 = 605.
                        pixels[y * widthPix + x] = FOREGROUND_COLOR
                    } else {
                        pixels[y * widthPix + x] = BACKGROUND_COLOR
                    }
                }
            }
            //生成二维码图片的格式，使用RGB_565
            bitmap = Bitmap.createBitmap(widthPix, heightPix, Bitmap.Config.RGB_565)
            bitmap.setPixels(pixels, 0, widthPix, 0, 0, widthPix, heightPix)
            if (logoBm != null) {
                // If addLogo fails it returns null, and that null replaces the plain code bitmap.
                bitmap = addLogo(bitmap, logoBm)
            }
            return bitmap
        } catch (e: WriterException) {
            System.out.println("sjc--------createQRImage:${e.message}")
        } catch (e: Exception) {
            System.out.println("sjc--------createQRImage :${e.message}")
        }
        return bitmap
    }


    /**
     * 在二维码中间添加Logo图案
     */
    private fun addLogo(src: Bitmap?, logo: Bitmap?): Bitmap? {
        if (src == null) {
            return null
        }
        if (logo == null) {
            return src
        }
        //获取图片的宽高
        val srcWidth = src.width
        val srcHeight = src.height
        val logoWidth = logo.width
        val logoHeight = logo.height
        if (srcWidth == 0 || srcHeight == 0) {
            return null
        }
        if (logoWidth == 0 || logoHeight == 0) {
            return src
        }
        //logo宽度为二维码宽度的1/5
        val scaleFactor = srcWidth * 1.0f / 5 / logoWidth
        val bitmap =  Bitmap.createBitmap(srcWidth, srcHeight, Bitmap.Config.ARGB_8888)
        var mBitmap: Bitmap? = null
        try {
            val canvas = Canvas(bitmap)
            canvas.drawBitmap(src, 0f, 0f, null)
            // Scaling around the bitmap center before drawing makes the logo shrink or grow toward
            // the middle of the code rather than toward the top-left corner.
            canvas.scale(scaleFactor, scaleFactor, (srcWidth / 2).toFloat(), (srcHeight / 2).toFloat())

            canvas.drawBitmap(
                logo,
                ((srcWidth - logoWidth) / 2).toFloat(),
                ((srcHeight - logoHeight) / 2).toFloat(),
                null
            )
            // mBitmap is set only after both draws succeed, so a drawing failure yields null.
            mBitmap=bitmap
        }catch (e:Exception){
            System.out.println("sjc--------addLogo createQRImage :${e.message}")
        }

        return mBitmap
    }


    /**
     * Base64 String -》 图标
     * @param base64String  base64String
     * @param width 图标宽度
     * @param height 图标高度
     */
    //base64  string  to   bitmap
    fun base64ToBitmap(base64String: String?, width: Int, height: Int): Bitmap? {
        var bitMap: Bitmap? = null
        try {
            // decodeByteArray gives null for bytes that are not an image; reading its width then
            // throws into the catch below.
            val imageByte = Base64.decode(base64String, Base64.DEFAULT)
            bitMap = BitmapFactory.decodeByteArray(imageByte, 0, imageByte.size)
            val imageWidth: Int = bitMap.width
            val imageHeight: Int = bitMap.height
            System.out.println("sjc--------base64ToBitmap:$imageWidth $imageHeight ");
            // Separate x and y factors stretch the image to exactly width by height. A 200 by 100
            // image asked for 100 by 100 scales by 0.5 and 1.0, so the aspect ratio is not kept.
            val scaleWidth = width.toFloat() / imageWidth
            val scaleHeight = height.toFloat() / imageHeight
            val matrix = Matrix()
            matrix.postScale(scaleWidth, scaleHeight)
            bitMap =  Bitmap.createBitmap(
                bitMap, 0, 0, imageWidth, imageHeight, matrix, true
            )
        } catch (e: Exception) {
            // After a failure, bitMap holds null if decoding failed, or the unscaled decoded image
            // if only scaling failed.
            e.printStackTrace()
        }
        return bitMap
    }
}
