/*
 * Manages a log directory and a sibling archive directory under a parent path given to initPath,
 * which must run first; until then logPath is null and the getters return null. The getters return
 * File objects inside the log directory, creating the directory or file where needed. getEventFile
 * also deletes a legacy event file and dated event files older than seven days. zipFolder walks
 * the log directory recursively through ZipFiles into one archive per day, and clearLog deletes
 * log files on the IO dispatcher according to a mode number.
 */
package com.seltavan.baselib.utils.log

import com.seltavan.baselib.ext.timeFormatDate
import com.seltavan.baselib.ext.timeFormatMillis
import com.seltavan.baselib.utils.TraceUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

object LogFileManager {

    /**
     * Log directory path set by initPath; zipFolder reads it to find what to archive.
     */
    private var parentFilePath: String = "parentFilePath"
    private var packageName: String = "packageName"

    //单个log目录
    const val format = "yyyyMMdd"
    /**
     * Set last in initPath; every getter treats null as not initialized and returns null.
     */
    internal var logPath : File? = null
    const val eventOldName = "EventLog.txt"
    const val eventName = "Event"
    const val crashName = "Crash"


    //压缩log目录
    private var parentZipFilePath = "parentZipFilePath"
    const val zipLogFilePath = "zipLogFiles"
    const val zipName = "CustomZIPLog"
    const val zipSuffix = ".zip"
    private const val suffix = ".txt"
    private const val saveMaxDay = 7


    /**
     * Creates parentPath/name for logs and parentPath/zipLogFiles for archives as siblings, and
     * hands the log path to TraceUtils.initTrace.
     */
    fun initPath(
        packageName : String,
        parentPath : String,
        name : String){

        this.packageName = packageName

        //初始化log日志
        val parentFile = File(parentPath, name)
        if(!parentFile.exists()) parentFile.mkdirs()
        parentFilePath = parentFile.path
        TraceUtils.initTrace(parentFilePath)

        //初始化压缩log
        val parentZipFile = File(parentPath, zipLogFilePath)
        if(!parentZipFile.exists()) parentZipFile.mkdirs()
        parentZipFilePath = parentZipFile.path

        logPath = parentFile
    }




    /**
     * Returns a fixed CrashLog.txt path, recreating the directory if it was removed; the file
     * itself is not created here.
     */
    fun getCrashLog(): File? {
        if (logPath == null) return null
        val log = logPath
        if (log != null) {
            if (!log.exists()) log.mkdirs()
        }
        return File(log,"CrashLog.txt")
    }

    /**
     * Each call builds a new name of "Crash_", a millisecond timestamp and "_Log.txt", so separate
     * crashes get separate files, and clearLog mode 1 matches them by crashName.
     */
    fun getZipCrashLog(): File? {
        if (logPath == null) return null
        val log = logPath
        if (log != null) {
            if (!log.exists()) log.mkdirs()
        }
        return File(
            log,
            crashName+"_"+ System.currentTimeMillis().timeFormatDate("yyyy-MM-dd HH:mm:ss:SSS")+"_Log.txt"
        )
    }

    fun getEventLog(): File? {
        if (logPath == null) return null
        val log = logPath
        if (log != null) {
            if (!log.exists()) log.mkdirs()
        }
        return File(log,"EventLog.txt")
    }

    /**
     * Names the day's file "Event", then the day in yyyyMMdd, then ".txt", and returns the
     * existing match or a newly created file.
     */
    fun getEventFile(fileTimeName : String = System.currentTimeMillis().timeFormatDate(format)): File? {
        if (logPath == null) return null
        val eventFileName = eventName+fileTimeName+suffix
        // File.list returns null when the path is not a readable directory; the file is then
        // created without any cleanup.
        val files = logPath?.list()?: return createFile(logPath!!,eventFileName)
        val oldFileName = files.firstOrNull { file -> file == eventOldName }
        oldFileName?.let {
            File(logPath, it).delete()
        }
        //删除7天前的log 可能会有一些问题
        if(files.size > saveMaxDay){
            try {
                // Formatting the current time to the day pattern and parsing it back drops the
                // time of day. A file named eight days earlier then differs by 691,200,000 ms,
                // over the 604,800,000 limit, and is deleted; one seven days earlier equals the
                // limit and is kept.
                val currentTimeDay = System.currentTimeMillis().timeFormatDate(format).timeFormatMillis(format)
                val removeTimeLogs = ArrayList<String>()
                files.forEach { fileName ->
                    val fileNameTime = fileName.replace(eventName,"",false).removeSuffix(suffix).timeFormatMillis(format)
                    // A name without a date (-1), such as CrashLog.txt, is kept. 1000*60*60*24*7 =
                    // 604,800,000 ms, which still fits in an Int.
                    if(fileNameTime != -1L && currentTimeDay - fileNameTime > 1000*60*60*24*7) removeTimeLogs.add(fileName)
                }
                removeTimeLogs.forEach {
                    File(logPath, it).delete()
                }
            }catch (_ : Exception){}


        }
        // Searches the listing taken before deletions; today's file is never old enough to be
        // pruned.
        val newFileName = files.firstOrNull { file ->
            file.contains(eventFileName)
        }

        return if(newFileName == null || newFileName.isEmpty()){
            createFile(logPath!!,eventFileName)
        }else{
            File(logPath, newFileName)
        }
    }

    /**
     * createNewFile runs only when the file is absent, so existing content is kept.
     */
    private fun createFile(path: File,fileName: String): File {
        val file = File(path, fileName)
        if (!file.exists()) file.createNewFile()
        return file
    }

    fun allLogFile(): File? {
        return logPath
    }

    fun getZIPFile(): File? {
        if (logPath == null) return null
        return zipFolder()
    }

    fun zipFolder(): File? {
        // One name per day, so repeated calls on one day overwrite the same archive, because
        // FileOutputStream truncates it.
        val dateName = "$zipName${System.currentTimeMillis().timeFormatDate(format)}$zipSuffix"
        try {
            val zip = File(parentZipFilePath, dateName)
            if (!zip.exists()) {
                zip.delete()
                zip.createNewFile()
            }

            val stream = ZipOutputStream(
                FileOutputStream(
                    zip
                )
            )
            val folderFile = File(
                parentFilePath
            )
            // Entry names are relative to the log directory's parent, so the archive's top folder
            // is the log directory's own name.
            val parentFilePath = folderFile.parent?.let { it + File.separator } ?: ""
            val folderName = folderFile.name
            ZipFiles(parentFilePath, folderName, stream)
            // finish writes the zip's closing records and use then closes the stream.
            stream.use { it.finish() }
            return zip
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Adds a regular file as one entry, or recurses into a directory's children; an empty
     * directory gets an entry ending in the separator so it still appears in the archive.
     * folderString must end with a separator because paths are joined by concatenation.
     */
    private fun ZipFiles(
        folderString: String,
        fileString: String,
        zipOutputSteam: ZipOutputStream?
    ) {
        if (zipOutputSteam == null) return
        try {
            val file = File(folderString + fileString)
            if (file.isFile) {
                val zipEntry = ZipEntry(fileString)
                FileInputStream(file).use { inputStream ->
                    zipOutputSteam.putNextEntry(zipEntry)
                    // Copies in 4 KB chunks until read returns -1.
                    val buffer = ByteArray(4096)
                    var i: Int
                    while (inputStream.read(buffer).also { i = it } != -1) {
                        zipOutputSteam.write(buffer, 0, i)
                    }
                }
                zipOutputSteam.closeEntry()
            } else {
                val fileList = file.list()
                if (fileList == null || fileList.isEmpty()) {
                    val zipEntry = ZipEntry(fileString + File.separator)
                    zipOutputSteam.putNextEntry(zipEntry)
                    zipOutputSteam.closeEntry()
                } else {
                    for (s in fileList) {
                        ZipFiles(folderString + fileString + "/", s, zipOutputSteam)
                    }
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Mode 0 deletes every entry, 1 only names containing "Crash", 2 only names containing
     * "Event"; any other value, or a call before initPath, deletes nothing.
     */
    suspend fun clearLog(isAll : Int = 0){
        withContext(Dispatchers.IO) {
            logPath?.also {log->
                when(isAll){
                    0->{log.list()?.forEach {
                        File(log, it).delete()
                    }}
                    1->{log.list()?.forEach {
                        if(it.contains(crashName)) File(log, it).delete()
                    }}
                    2->{log.list()?.forEach {
                        if(it.contains(eventName)) File(log, it).delete()
                    }}
                }
            }
        }
    }

}
