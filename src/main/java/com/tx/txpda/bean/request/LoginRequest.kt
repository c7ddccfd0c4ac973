package com.tx.txpda.bean.request

/**
 * 登录请求
 */
data class LoginRequest(
    /**
     * 账号
     */
    val account: String,
    /**
     * 密码
     */
    val password: String
)
