package com.seltavan.baselib.helper

/**
 * 请求中对象封装
 *
 */
object RequestLoadingHelper {
    /**
     * 发送请求中状态
     */
    @Volatile
    var isSendRequestEvent = true

    /**
     * 其他请求中状态
     */
    @Volatile
    var isOtherRequestEvent = true
}
