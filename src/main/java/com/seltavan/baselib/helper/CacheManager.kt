/*
 * Stores string values in a CacheDao-backed database, with a HashMap in front of it so repeated
 * reads skip the database. encode writes through both layers. The decode methods read through
 * findData and convert the text to the requested type, falling back to a default. Until init
 * supplies the DAO, writes land only in the map, and reads of keys not in the map return empty.
 */
package com.seltavan.baselib.helper

import com.seltavan.baselib.db.dao.CacheDao
import com.seltavan.baselib.utils.log.LogUtil

import java.util.HashMap

/**
 * Describe : 使用数据库缓存数据
 */
@Suppress("unused")
object CacheManager {
    const val TAG = "CacheManager"
    private val cacheHashMap = HashMap<String, String>()
    private var cacheDao: CacheDao? = null

    fun init(dao: CacheDao) {
        cacheDao = dao
    }

    // 优先从Map容器取值

    private fun findData(dataKey: String, isUseCache: Boolean): String {
        // With isUseCache false the map is bypassed, and the database result refreshes the map
        // entry.
        if (cacheHashMap.containsKey((dataKey)) && isUseCache){
            return cacheHashMap[dataKey].toString()
        }else{
            val cacheValue = cacheDao?.findData(dataKey)
            if (cacheValue != null) {
                cacheHashMap[dataKey] = cacheValue

                return cacheValue
            }
        }
        // A key missing from the database, or a missing DAO, yields an empty string, which the
        // decode methods treat as absent.
        return ""
    }

    // 不存在缓存数据就插入
    // 存在数据就更新
    private fun insertData(dataKey: String, dataValue: String) {

        val cacheCount = cacheDao?.findCount(dataKey)
        // The map is updated before the database, even when no DAO is set.
        cacheHashMap[dataKey] = dataValue

        // A count of 0 inserts a new row; any other result, including null when no DAO is set,
        // takes the update path.
        if (cacheCount != null && cacheCount == 0) {
            cacheDao?.insert(dataKey, dataValue)
        } else {
            cacheDao?.update(dataKey, dataValue)
        }
    }

    /**
     * 缓存数据  通过数据库更新或插入数据实现
     */
    fun encode(key: String, value: Any?) {
        // A null value is stored as the text "null".
        insertData(key, value.toString())

    }

    /**
     * get cache string
     */
    fun decodeString(key: String, defaultValue: String = "", isUseCache: Boolean = true): String {
        val stringValue = findData(key, isUseCache)
        // A stored empty string cannot be told apart from a missing key, so it also yields
        // defaultValue.
        return stringValue.ifEmpty { defaultValue }
    }

    /**
     * get cache int
     */
    fun decodeInt(key: String, defaultValue: Int, isUseCache: Boolean = true): Int {

        val stringValue = findData(key, isUseCache)

        return if (stringValue.isEmpty()) {
            defaultValue
        } else {
            try {
                // "12" gives 12, while "abc" or "3.5" throws NumberFormatException and the default
                // is returned.
                stringValue.toInt()
            } catch (e: Exception) {
                LogUtil.error(TAG, "decodeInt: key=$key, Exception message=${e.message}")
                defaultValue
            }
        }
    }

    /**
     * get cache boolean
     */
    fun decodeBoolean(key: String, defaultValue: Boolean = false, isUseCache: Boolean = true): Boolean {

        val stringValue = findData(key, isUseCache)

        return if (stringValue.isEmpty()) {
            defaultValue
        } else {
            try {
                // Gives true only for "true" in any letter case; other text such as "1" or "yes"
                // gives false, not the default.
                stringValue.toBoolean()
            } catch (e: Exception) {
                LogUtil.error(TAG, "decodeBoolean: key=$key, Exception message=${e.message}")
                defaultValue
            }
        }
    }

    /**
     * get cache long
     */
    fun decodeLong(key: String, defaultValue: Long = 0, isUseCache: Boolean = true): Long {

        val stringValue = findData(key, isUseCache)

        return if (stringValue.isEmpty()) {
            defaultValue
        } else {
            try {
                // Values outside the Long range also throw and fall back to the default.
                stringValue.toLong()
            } catch (e: Exception) {
                LogUtil.error(TAG, "decodeLong: key=$key, Exception message=${e.message}")
                defaultValue
            }
        }
    }
}
