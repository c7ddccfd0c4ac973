/*
 * Builds a random nonce and an MD5 signature; generateSign turns a parameter map into a sorted
 * query-style string ending in the key, then hashes it.
 */
package com.tx.txpda.utils

import java.security.MessageDigest
import java.util.Formatter
import java.util.Locale
import java.util.TreeMap
import java.util.UUID

object WXApiUtils {

    /**
     * @description 创建随机字符串
     */
    fun createNonceStr(): String {
        // A UUID gives 36 characters; removing the four hyphens leaves 32 hex digits, made
        // uppercase.
        return UUID.randomUUID().toString().replace("-".toRegex(), "").uppercase(Locale.getDefault())
    }

    /**
     * @description 生成签名：参数按名称字母排序，跳过sign和空值，拼接后追加key=商户的key，再取MD5
     */
    fun generateSign(params: Map<String, String>, key: String): String? {
        val sortedParams: MutableMap<String, String> = TreeMap(params)
        val sb = StringBuilder()
        for ((name, value) in sortedParams) {
            if (name == "sign" || value == null) continue
            if (value.isNotEmpty()) {
                // Example: {b=2, a=1, c=} with key k becomes "a=1&b=2&key=k".
                sb.append(name).append("=").append(value).append("&")
            }
        }
        sb.append("key=").append(key)
        try {
            val md = MessageDigest.getInstance("MD5")
            val digest = md.digest(sb.toString().toByteArray())
            val formatter = Formatter()
            for (b in digest) {
                // Each byte becomes two lowercase hex digits, so the result is 32 characters.
                formatter.format("%02x", b)
            }
            val ret = formatter.toString()
            formatter.close()
            return ret
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }
}
