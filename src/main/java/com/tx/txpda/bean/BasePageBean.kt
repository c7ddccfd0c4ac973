package com.tx.txpda.bean

/**
 * <pre>
 *     @desc   : 网络请求返回分页
 * </pre>
 */
data class BasePageBean<out T>(
    val data: T?,
    val total_page: Int,
    val current_page: Int,
    val total_count: Int,
    val page_size: Int
)
