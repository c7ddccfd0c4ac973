/*
 * Measures elapsed wall-clock milliseconds between paired begin and end calls that share a string
 * key, using process-wide singleton state. begin registers the key in an insertion-ordered list
 * and stamps the start time. end stamps the stop time under a separate derived key.
 * getTraceRecordReport turns every key that has both stamps into a duration and then discards the
 * raw stamps. The maps are plain HashMaps with no locking, so all calls need to come from one
 * thread.
 */
package com.seltavan.baselib.records

/**
 *
 * @description 行为记录表
 * 使用方法：
 * begin("key")  traceKey的key需要自己定义（最好是和业务有关），方便查找性能问题出在那一块
 * 。。。
 * 。。。
 * 代码逻辑 。。。
 * 。。。
 * 。。。
 * end("key")
 *
 */
object TraceManager {

    private const val testKey = "testKey";

    /**
     * 存放内容：key:时间戳
     */
    private val cacheHashMap = HashMap<String, Long>()
    /**
     * 解析后的数据
     */
    private val cacheResultMap = HashMap<String, Long>()

    /**
     * 存放原始key
     */
    private val cacheKeyList = ArrayList<String>()

    /**
     * The digit is appended to the key as text, so "upload" is stored as "upload0" at begin and
     * "upload1" at end.
     */
    private const  val beginSuffixKey = 0

    private const  val endSuffixKey = 1

    private fun getKeyFullName(key: String, isBeginSuffixName: Boolean): String {
        return key+ if(isBeginSuffixName)beginSuffixKey else endSuffixKey;
    }

    /**
     * Each call handles the first remaining key and recurses, so the recursion depth equals the
     * number of registered keys. Keys that lack either stamp are dropped from the report without
     * any error.
     */
    private fun handleParseResult() {
        if (cacheKeyList.isEmpty()) {
            return
        }
        // 获取一个原始的key,并获取获取开始时间的key和结束事件的key
        val key = cacheKeyList.first()
        val beginKey = getKeyFullName(key, true)
        val endKey = getKeyFullName(key, false)

        if (!cacheHashMap.containsKey(beginKey) || !cacheHashMap.containsKey(endKey)) {
            cacheKeyList.remove(key)
            handleParseResult()
            return
        }
        val endTime = cacheHashMap[endKey] ?: return
        val beginTime = cacheHashMap[beginKey] ?: return
        // For example, a begin at 1000 and an end at 1250 give a result of 250 ms.
        val runTime = endTime - beginTime
        cacheResultMap[key] = runTime
        cacheKeyList.remove(key)
        handleParseResult()
    }

    private fun insertOriginalKey(key: String) {
        // A repeated begin keeps a single list entry, while its timestamp is overwritten, so the
        // latest begin wins.
        if (cacheKeyList.contains(key)) {
            return
        }
        cacheKeyList.add(key)
    }


    private fun testBehavioralRecords() {
        begin(testKey)
        end(testKey)
    }




    fun begin(key: String) {
        insertOriginalKey(key)
        cacheHashMap[getKeyFullName(key, true)] = System.currentTimeMillis()
    }

    fun end(key: String) {
        // end does not register the key, so an end with no begin never appears in the report. A
        // repeated end overwrites the earlier stamp.
        cacheHashMap[getKeyFullName(key, false)] = System.currentTimeMillis()
    }



    fun getTraceRecordReport(): HashMap<String, Long> {
        // With no new stamps, the previous result is returned again. The returned map is the
        // internal instance, which the next report with data clears.
        if (cacheHashMap.isEmpty()) {
            return cacheResultMap
        }
        cacheResultMap.clear()
        handleParseResult()
        cacheHashMap.clear()
        cacheKeyList.clear()
        return cacheResultMap
    }



}
