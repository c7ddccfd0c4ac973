/*
 * Holds a token string and a user number as an immutable data holder.
 */
package com.tx.txpda.bean.response

data class LoginResponse(
    val token: String,
    val userNo: String
)
