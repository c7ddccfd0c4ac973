/*
 * Measures and clears the app's internal and external cache directories. getTotalCacheSize adds up
 * file lengths recursively with getFolderSize and turns the byte total into text with
 * getFormatSize. It counts the external cache only when external storage reports MEDIA_MOUNTED.
 * clearAllCache walks the same two directories with deleteDir.
 */
package com.tx.txpda.manager

import android.content.Context
import android.os.Environment
import java.io.File

object CacheDataManager {


    /**
     * 获取总的缓存大小
     * @param context
     * @return
     */
    fun getTotalCacheSize(context: Context): String {
        //获取缓存文件夹
        val cacheDir = context.cacheDir
        var cacheSize = getFolderSize(cacheDir)
        //判断SD卡是否已挂载
        if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
            //获取外部扩展卡缓存
            cacheSize = cacheSize + (context.externalCacheDir?.let { getFolderSize(it) } ?: 0L)
        }
        return getFormatSize(cacheSize.toDouble())
    }

    /**
     * 获取文件夹大小（递归）
     * @param file
     * @return
     */
    private fun getFolderSize(file: File): Long {
        var size: Long = 0
        try {
            // listFiles returns null for a non-directory or an unreadable folder, which gives 0.
            // Any exception keeps the partial sum reached so far.
            val fileList = file.listFiles() ?: return 0
            for (f in fileList) {
                size = if (f.isDirectory) {
                    size + getFolderSize(f)
                } else {
                    size + f.length()
                }
            }
        } catch (e: Exception) {
        }
        return size
    }

    fun getFormatSize(size: Double): String {
        val kiloByte = size / 1024.0
        // Each step divides by 1024, so anything under 1024 bytes prints as "0K". Example: 1536
        // bytes is 1.5 KB, which prints as "1.50K" after rounding half-up to two places.
        if (kiloByte < 1) {
            return "0K"
        }
        val megaByte = kiloByte / 1024.0
        if (megaByte < 1) {
            val result1 = java.math.BigDecimal(kiloByte)
            return result1.setScale(2, java.math.BigDecimal.ROUND_HALF_UP).toPlainString() + "K"
        }
        val gigaByte = megaByte / 1024.0
        if (gigaByte < 1) {
            val result2 = java.math.BigDecimal(megaByte)
            return result2.setScale(
                2,
                java.math.BigDecimal.ROUND_HALF_UP
            ).toPlainString() + "M"
        }
        val teraBytes = gigaByte / 1024.0
        if (teraBytes < 1) {
            val result3 = java.math.BigDecimal(gigaByte)
            return result3.setScale(
                2,
                java.math.BigDecimal.ROUND_HALF_UP
            ).toPlainString() + "GB"
        }
        val result4 = java.math.BigDecimal(teraBytes)
        return (result4.setScale(2, java.math.BigDecimal.ROUND_HALF_UP).toPlainString()
                + "TB")
    }


    //清除缓存
    fun clearAllCache(context: Context) {
        deleteDir(context.cacheDir)
        if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
            deleteDir(context.externalCacheDir)
        }
    }

    /**
     * Deletes depth-first, so each directory is empty before its own delete. The results of child
     * deletions are ignored and only the final delete of the given directory is returned, so the
     * directory itself is removed too.
     */
    private fun deleteDir(dir: File?): Boolean {
        if (dir == null) {
            return false
        }
        if (!dir.isDirectory) {
            return dir.delete()
        } else {
            // A null listing returns false without deleting anything.
            val list = dir.list() ?: return false
            for (s in list) {
                deleteDir((File(dir, s)))
            }
        }
        return dir.delete()
    }
}
