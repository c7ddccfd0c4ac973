/*
 * A thin facade over CacheManager for key-value storage: every write goes through the value's
 * string form, and each typed read passes its key and fallback straight to CacheManager.
 */
package com.tx.txpda.manager.db

import com.seltavan.baselib.helper.CacheManager

object DataStorageManager {
    /**
     * This uses Kotlin's nullable toString, so a null value is stored as the text "null".
     */
    fun encode(key: String, value: Any?) {
        CacheManager.encode(key, value.toString())
    }

    /**
     * 获取字符串
     * @param key String
     * @param defaultValue String
     * @return String
     */
    fun decodeString(key: String, defaultValue: String = ""): String {
        return CacheManager.decodeString(key, defaultValue)
    }

    fun decodeBoolean(key: String, defaultValue: Boolean = false): Boolean {
        return CacheManager.decodeBoolean(key, defaultValue)
    }

    fun decodeInt(key: String, defaultValue: Int): Int {
        return CacheManager.decodeInt(key, defaultValue)
    }

    fun decodeLong(key: String, defaultValue: Long = 0L): Long {
        return CacheManager.decodeLong(key, defaultValue)
    }
}
