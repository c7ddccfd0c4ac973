/*
 * Reads a Serializable from a Bundle through the typed getter on API 33 and later, otherwise
 * through an unchecked cast.
 */
package com.seltavan.baselib.ext

import android.os.Build
import android.os.Bundle
import java.io.Serializable

inline fun <reified T : Serializable> Bundle.asSerializableBundleExtra(key: String): T? {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getSerializable(key, T::class.java)
    } else {
        @Suppress("DEPRECATION")
        getSerializable(key) as T?
    }
}
