/*
 * Forwards reads and writes to CacheManager: each decode method passes its key and default
 * unchanged, while encode turns any value into a string first.
 */
package com.tx.txpda.utils

import com.seltavan.baselib.helper.CacheManager

object DataStorageManager {

    /**
     * @description 从缓存读取Int值
     */
    fun decodeInt(key: String, defaultValue: Int): Int {
        return CacheManager.decodeInt(key, defaultValue)
    }

    /**
     * @description 从缓存读取String值
     */
    fun decodeString(key: String, defaultValue: String = ""): String {
        return CacheManager.decodeString(key, defaultValue)
    }
    /**
     * @description 从缓存读取Boolean值
     */
    fun decodeBoolean(key: String, defaultValue: Boolean = false): Boolean {
        return CacheManager.decodeBoolean(key,defaultValue)
    }

    /**
     * @description 从缓存读取Long值
     */
    fun decodeLong(key: String, defaultValue: Long = 0): Long {
        return CacheManager.decodeLong(key, defaultValue)
    }

    /**
     * @description 以字符串形式保存到缓存
     */
    fun encode(key: String, value: Any?) {
        // Kotlin's toString on a nullable value never throws: encode("n", 5) writes "5", and a
        // null value writes the text "null".
        CacheManager.encode(key, value.toString())
    }

}
