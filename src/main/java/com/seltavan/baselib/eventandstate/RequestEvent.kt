/*
 * Wraps an OkHttp Call so it can travel as one event value.
 */
package com.seltavan.baselib.eventandstate

import okhttp3.Call

data class RequestEvent(
    val call: Call,
)
