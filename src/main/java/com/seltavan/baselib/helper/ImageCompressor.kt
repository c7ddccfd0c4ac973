package com.seltavan.baselib.helper

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import com.seltavan.baselib.utils.log.LogUtil
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Locale
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * 图片压缩工具类
 *
 * 功能：压缩图片至指定尺寸、按EXIF方向自动旋转
 * 输出格式随源文件扩展名（默认JPEG，支持PNG/WEBP）
 */
object ImageCompressor {
    /**
     * Output format follows the source extension, and pixels are rotated to match the EXIF
     * orientation.
     */
    private const val TAG = "ImageCompressor"

    // 调整质量范围
    private fun adjustQuality(format: Bitmap.CompressFormat, quality: Int): Int {
        return when (format) {
            // PNG is lossless, so the quality argument has no effect and 100 is passed.
            Bitmap.CompressFormat.PNG -> 100 // PNG忽略质量参数
            else -> max(0.0, min(quality.toDouble(), 100.0)).toInt()
        }
    }

    // 计算inSampleSize（压缩比例）
    private fun calculateSampleSize(
        originalWidth: Int,
        originalHeight: Int,
        maxWidth: Int,
        maxHeight: Int
    ): Int {
        var inSampleSize = 1
        // If neither side exceeds its limit, 1 is kept and the image decodes at full resolution.
        if (originalWidth > maxWidth || originalHeight > maxHeight) {
            val halfWidth = originalWidth / 2
            val halfHeight = originalHeight / 2
            // Doubles while both halved sides still reach their limits, so the result is a power
            // of two. Example: 8000x6000 with limits 1080x1920 gives halves 4000x3000. At 1 both
            // pass, so the value becomes 2. At 2 the height gives 1500, which is below 1920, so
            // the result is 2 and the decode is 4000x3000. This limits decode memory only; compress
            // then scales the decoded image down to the limits.
            while ((halfWidth / inSampleSize) >= maxWidth &&
                    (halfHeight / inSampleSize) >= maxHeight
            ) {
                inSampleSize *= 2
            }
        }
        return inSampleSize
    }

    // 获取输出格式
    private fun getOutputFormat(path: String): Bitmap.CompressFormat {
        // With no dot, lastIndexOf gives -1 and the whole path becomes the "extension", which
        // falls through to JPEG. Example: "a.PNG" gives "png".
        val ext = path.substring(path.lastIndexOf(".") + 1)
            .lowercase(Locale.getDefault())
        return when (ext) {
            "png" -> Bitmap.CompressFormat.PNG
            "webp" -> Bitmap.CompressFormat.WEBP
            else -> Bitmap.CompressFormat.JPEG
        }
    }

    // 获取EXIF旋转角度
    @Throws(IOException::class)
    private fun getRotationAngle(path: String): Int {
        // Throws IOException on an unreadable file, which makes compress return null.
        val exif = ExifInterface(path)
        val orientation = exif.getAttributeInt(
            ExifInterface.TAG_ORIENTATION,
            ExifInterface.ORIENTATION_NORMAL
        )
        // Mirrored and transposed orientations map to 0, so no flip is applied.
        return when (orientation) {
            ExifInterface.ORIENTATION_ROTATE_90 -> 90
            ExifInterface.ORIENTATION_ROTATE_180 -> 180
            ExifInterface.ORIENTATION_ROTATE_270 -> 270
            else -> 0
        }
    }

    // 旋转Bitmap
    private fun rotateBitmap(src: Bitmap?, degrees: Int): Bitmap? {
        if (degrees == 0 || src == null) return src
        val matrix = Matrix().apply { postRotate(degrees.toFloat()) }
        // filter = true smooths the rotated result. src is not recycled here.
        return Bitmap.createBitmap(src, 0, 0, src.width, src.height, matrix, true)
    }

    /**
     * 压缩图片并保存到指定文件
     *
     * @param srcPath 源图路径
     * @param destFile 目标文件
     * @param maxWidth 最大输出宽度（默认1080）
     * @param maxHeight 最大输出高度（默认1920）
     * @return 压缩后文件（失败返回null）
     */
    fun compress(
        srcPath: String,
        destFile: File,
        maxWidth: Int = 1080,
        maxHeight: Int = 1920
    ): File? {
        try {
            // 1. 获取旋转角度
            val rotation = getRotationAngle(srcPath)
            LogUtil.info(TAG, "compress: rotation=$rotation")

            // 2. 获取图片尺寸
            val options = BitmapFactory.Options().apply {
                // A bounds-only decode fills outWidth/outHeight without allocating pixels.
                inJustDecodeBounds = true
            }
            BitmapFactory.decodeFile(srcPath, options)

            // 3. 计算压缩比例
            options.apply {
                inSampleSize = calculateSampleSize(
                    options.outWidth,
                    options.outHeight,
                    maxWidth,
                    maxHeight
                )
                // Must be reset before the real decode, or the second decodeFile also returns no
                // bitmap.
                inJustDecodeBounds = false
                // Requests 2 bytes per pixel instead of 4. There is no alpha channel, so
                // transparent PNG/WEBP sources come out opaque.
                inPreferredConfig = Bitmap.Config.RGB_565
            }

            // 4. 解码并旋转图片
            val bitmap = BitmapFactory.decodeFile(srcPath, options)
            val rotated = rotateBitmap(bitmap, rotation) ?: return null
            // The power-of-two decode can still exceed the limits, so it is scaled down to fit them.
            val scale = min(maxWidth.toFloat() / rotated.width, maxHeight.toFloat() / rotated.height)
            val output = if (scale < 1) Bitmap.createScaledBitmap(
                rotated, (rotated.width * scale).roundToInt(), (rotated.height * scale).roundToInt(), true
            ) else rotated

            // 5. 保存压缩图片
            val format = getOutputFormat(srcPath)
            saveToFile(
                bitmap = output,
                file = destFile,
                format = format,
                quality = adjustQuality(format, 85)
            )
            destFile.absolutePath.let {
                // Must run after saveToFile because it reopens the written file. An IOException
                // here still returns null, even though destFile is already written.
                preserveExif(srcPath, it) // 已按方向旋转，重置目标文件EXIF方向
            }
            return destFile
        } catch (e: IOException) {
            // Only IOException is caught. Other exceptions propagate to the caller.
            LogUtil.error(TAG, "compress: IOException -> ${e.message}")
            return null
        }
    }

    // 保存到文件
    @Throws(IOException::class)
    private fun saveToFile(
        bitmap: Bitmap?,
        file: File,
        format: Bitmap.CompressFormat,
        quality: Int
    ) {
        FileOutputStream(file).use { fos ->
            BufferedOutputStream(fos).use { bos ->
                bitmap!!.compress(format, quality, bos)
                bos.flush()
            }
        }
    }

    // 重置目标文件EXIF方向
    @Throws(IOException::class)
    private fun preserveExif(srcPath: String, destPath: String) {
        ExifInterface(srcPath)
        val destExif = ExifInterface(destPath)

        destExif.setAttribute(ExifInterface.TAG_ORIENTATION, "1") // 设为正常方向
        destExif.saveAttributes()
    }

}
