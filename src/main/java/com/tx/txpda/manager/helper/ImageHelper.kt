/*
 * Turns images into files and bitmaps: it re-encodes pictures into the app's private zipImage
 * folder, writes bitmaps to a public pictures folder, renders QR codes and scales or extracts
 * bitmaps. compressImage and bitmapToFile both take their target from getImageZipFile. That file's
 * extension comes from getEnd, and getCompressFormat picks the matching encoder, so a file's
 * suffix agrees with its content. The only shared state is parentFileDir, which is fixed once when
 * the object is first used. The other helpers keep no state.
 */
package com.tx.txpda.manager.helper

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.widget.ImageView
import com.tx.txpda.app.BaseApplication
import com.tx.txpda.manager.UserManager
import com.seltavan.baselib.utils.log.LogUtil
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Hashtable
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import com.journeyapps.barcodescanner.BarcodeEncoder

object ImageHelper {
    private const val png = ".png"
    private const val jpg = ".jpg"
    private const val webP = ".webp"

    private const val quality = 75

    private const val TAG = "ImageHelper"

    /**
     * This is evaluated when the object is first initialized, so BaseApplication.context must
     * already be set before any member of ImageHelper is touched.
     */
    private val parentFileDir: String = "${BaseApplication.context.filesDir.path}/zipImage/"

    /**
     * Matches the extension case-insensitively. For example, "A.PNG" gives PNG and "b.webp" gives
     * a WebP format, while ".jpeg", ".gif" or no extension all give JPEG, the same fallback getEnd
     * uses.
     */
    private fun getCompressFormat(imagePath: String): Bitmap.CompressFormat {
        return when {
            imagePath.lowercase().endsWith(png) -> {
                Bitmap.CompressFormat.PNG
            }

            imagePath.lowercase().endsWith(webP) -> {
                // The WEBP_LOSSLESS constant exists only from API 30 (R), so earlier releases use
                // the older WEBP constant.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
                    Bitmap.CompressFormat.WEBP_LOSSLESS
                else Bitmap.CompressFormat.WEBP
            }

            else -> {
                Bitmap.CompressFormat.JPEG
            }
        }
    }

    /**
     * Output extension: .png and .webp are kept, and every other input falls back to .jpg.
     */
    private fun getEnd(imagePath: String): String {
        return when {
            imagePath.lowercase().endsWith(png) -> {
                png
            }

            imagePath.lowercase().endsWith(webP) -> {
                webP
            }

            else -> {
                jpg
            }
        }
    }

    /**
     * Decodes the full-size image and re-encodes it at quality 75 into a new file under zipImage.
     * PNG ignores the quality value. Any failure returns null; an unreadable path returns null
     * before any file is created.
     */
    fun compressImage(imagePath: String): File? {
        try {
            val options = BitmapFactory.Options().apply {
                // Decodes every pixel at the source's full resolution with no sampling, so the
                // output keeps the original dimensions and only the encoding changes.
                inJustDecodeBounds = false
            }

            val decodeFile = BitmapFactory.decodeFile(imagePath, options) ?: return null

            // The target file is created only after decoding has succeeded.
            val imageZipFile = getImageZipFile(imagePath)

            FileOutputStream(imageZipFile).use { fos ->
                // 将bitmap压缩到文件输出流
                decodeFile.compress(
                    getCompressFormat(imagePath),
                    quality,
                    fos
                ) // 75%质量

                fos.flush() // 刷新输出流
            }

            return imageZipFile
        } catch (e: Exception) {
            return null
        }
    }

    fun bitmapToFile(bitmap: Bitmap?): File? {

        // Passing png as the path makes getEnd return ".png", so the name ends in .png and matches
        // the PNG encoder used below.
        val imageZipFile = getImageZipFile(png)

        try {
            // With a null bitmap nothing is written, and the empty file is still returned.
            FileOutputStream(imageZipFile).use { fos ->
                bitmap?.compress(
                    Bitmap.CompressFormat.PNG,
                    quality,
                    fos
                )
                fos.flush() // 刷新输出流
            }

        } catch (e: Exception) {
            return null
        }

        return imageZipFile
    }

    fun getImageZipFile(imagePath: String): File {
        //获取当前的时间戳,作为当前的file的名称
        val file = "${UserManager.getUserNo()}${System.currentTimeMillis()}${getEnd(imagePath)}"

        val parentFile = File(parentFileDir)
        if (!parentFile.exists()) {
            // mkdir creates only the final level, which is enough because filesDir is the existing
            // parent.
            parentFile.mkdir()
        }

        val imageFile = File(parentFileDir, file)
        if (!imageFile.exists()) {
            imageFile.createNewFile()
        }

        return File(parentFileDir, file)
    }

    /**
     * UTF-8 lets non-ASCII content be encoded. Level L gives the most data capacity and the least
     * damage recovery. The margin is counted in modules, and the default 0 leaves no quiet zone.
     * Any encoding failure, such as content too long for the symbol, is logged and yields null.
     */
    fun createQrCode(content: String, width: Int, height: Int, margin: Int = 0): Bitmap? {
        val hints = Hashtable<EncodeHintType, Any?>().apply {
            put(EncodeHintType.CHARACTER_SET, "UTF-8") // 设置字符编码
            put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.L) // 设置错误校正级别
            put(EncodeHintType.MARGIN, margin) // 设置边距
        }
        try {
            val bitMatrix = QRCodeWriter().encode(
                content,
                BarcodeFormat.QR_CODE,
                width,
                height,
                hints
            )
            return BarcodeEncoder().createBitmap(bitMatrix)
        } catch (e: Exception) {
            LogUtil.error(TAG, "createQrCode: Error ->${e.message}")
            return null
        }

    }

    fun getImageBitmap(imageView: ImageView): Bitmap? {
        val drawable = imageView.drawable
        // A null drawable also fails the type check, so it returns null just like a vector or
        // colour drawable.
        if (drawable !is BitmapDrawable) {
            return null
        }
        return drawable.bitmap
    }

    fun resizeBitmap(sourceBitmap: Bitmap, newWidth: Int, newHeight: Int): Bitmap {
        val matrix = Matrix()
        // Each axis is scaled on its own, so the aspect ratio is not kept. For example, 200x100
        // scaled to 100x100 uses factors 0.5 and 1.0. Passing filter false below gives unsmoothed
        // scaling.
        matrix.postScale(
            newWidth.toFloat() / sourceBitmap.width,
            newHeight.toFloat() / sourceBitmap.height
        )
        return Bitmap.createBitmap(
            sourceBitmap,
            0,
            0,
            sourceBitmap.width,
            sourceBitmap.height,
            matrix,
            false
        )
    }

    /**
     * Returns false when the image could not be written, as where the public pictures folder is
     * closed to the app.
     */
    fun saveBitmapToGallery(context: Context, bitmap: Bitmap): Boolean {
        val externalStoragePublicDirectory = Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_PICTURES
        )
        // This produces a name such as "IMG_sample_qr_code_12345.jpg" in the public pictures
        // folder.
        val title = "IMG_sample_qr_code_" + System.currentTimeMillis() + jpg
        val imageFile = File(externalStoragePublicDirectory, title)

        try {
            // The bitmap is written as JPEG at full quality, and JPEG stores no alpha channel.
            FileOutputStream(imageFile).use { fileOutputStream ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream) // 100%质量
                fileOutputStream.flush()
            }

            // DATA holds the absolute path, so the media entry points at the file just written.
            val contentValues = ContentValues().apply {
                put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis()) // 当前时间
                put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
                put(MediaStore.Images.Media.TITLE, title)
                put(MediaStore.Images.Media.DATA, imageFile.absolutePath)
            }

            // 保存到公共媒体
            context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
            // The Uri returned by insert is not checked, so true means only that the file was
            // written. Only an IOException is turned into false.
            return true
        } catch (e: IOException) {
            LogUtil.error(TAG, "saveBitmapToGallery: IOException ->${e.message}")
            return false
        }
    }
}
