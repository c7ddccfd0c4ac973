/*
 * Pairs androidx async trace sections with Debug method-tracing files, keyed by method name.
 * initTrace must run first. It sets the output directory to the given path plus "/traces" and
 * creates it. Without it, files go under the relative placeholder "parentFilePath". begin
 * remembers the id for each name, opens the async section and starts file tracing. stop looks up
 * that id, stops tracing and closes the section.
 */
package com.seltavan.baselib.utils

import android.os.Debug
import androidx.tracing.Trace
import com.seltavan.baselib.utils.log.LogUtil
import java.io.File

object TraceUtils {
    private const val TAG="TraceUtils"
    //添加一个方法键值对
    private val traceKeyMap=HashMap<String, Int>()

    private val tracesFilePath="/traces"
    private val trace="trace"
    private var parentFilePath="parentFilePath"

    fun begin(methodName: String, uniqueId: Int) {
        LogUtil.info(TAG,"begin: methodName=$methodName, uniqueId=$uniqueId")
        // Calling begin again with the same name overwrites the stored id, so stop ends only the
        // latest id.
        traceKeyMap[methodName]=uniqueId
        Trace.beginAsyncSection(methodName, uniqueId)
        // 开始方法追踪，生成指定名称的 .trace 文件
        val tracePath = "$parentFilePath/${trace}-${methodName}-$uniqueId"
        // For path "/data/app", method "load" and id 7, this traces to
        // "/data/app/traces/trace-load-7", and Debug adds the ".trace" extension.
        Debug.startMethodTracing(tracePath)
    }

    fun initTrace(path: String) {
        parentFilePath="${path}${tracesFilePath}"
        val parentFile=File(parentFilePath)
        if(!parentFile.exists()){
            parentFile.mkdirs()
        }
    }

    fun stop(methodName: String) {
        LogUtil.info(TAG,"stop: methodName=$methodName")
        if (!traceKeyMap.containsKey(methodName)){
            LogUtil.error(TAG,"stop: traceKeyMap is not containsKey")
            return
        }
        // The entry is not removed here, so a second stop for the same name still stops tracing
        // and ends the section again.
        val uniqueId=traceKeyMap[methodName] ?: return
        Debug.stopMethodTracing()
        Trace.endAsyncSection(methodName, uniqueId)
    }
}
