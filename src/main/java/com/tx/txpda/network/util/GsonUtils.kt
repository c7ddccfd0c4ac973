/*
 * Thin helpers over the shared gson instance.
 */
package com.tx.txpda.network.util

import com.google.gson.reflect.TypeToken
import com.seltavan.baselib.ext.gson
import java.lang.reflect.Type

/**
 * Gson 解析
 */
object GsonUtils {

    fun <T> fromJson(json: String, clazz: Class<T>): T = gson.fromJson(json, clazz)

    fun <T> fromJson(json: String?, type: Type): T = gson.fromJson(json, type)

    /**
     * Builds List<clazz> at run time, e.g. getListType(Foo::class.java) lets fromJson(json, type)
     * return List<Foo>.
     */
    fun getListType(clazz: Class<*>): Type = TypeToken.getParameterized(List::class.java, clazz).type
}
