package com.seltavan.baselib.ext

import com.google.gson.Gson

/**
 * One shared Gson for the app.
 */
val gson = Gson()

/**
 * Null gives "null".
 */
fun Any?.toJson(): String = gson.toJson(this)
