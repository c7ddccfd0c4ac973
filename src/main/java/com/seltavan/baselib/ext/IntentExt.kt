/*
 * Reads typed Parcelable or Serializable extras from an Intent. Each returns null when the key is
 * absent, and uses the class-taking getter on Android 13 (API 33) and newer.
 */
package com.seltavan.baselib.ext

import android.content.Intent
import android.os.Build
import android.os.Parcelable
import java.io.Serializable

inline fun <reified T: Parcelable> Intent.asParcelableExtra(key: String) : T?{
    if (!hasExtra(key))  return null
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
        getParcelableExtra(key, T::class.java)
    }else {
        // The cast uses the reified type, so a stored value of another type throws
        // ClassCastException here.
        getParcelableExtra(key) as T?
    }
}

inline fun <reified T: Serializable> Intent.asSerializableExtra(key: String) : T?{
    if (!hasExtra(key))  return null
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
        getSerializableExtra(key, T::class.java)
    }else {
        getSerializableExtra(key) as T?
    }
}
