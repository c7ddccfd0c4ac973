/*
 * Carries a single text message as a data-class event value.
 */
package com.seltavan.baselib.eventandstate

data class ResponseEvent(
    val message: String,
)
