package com.tx.txpda.network.interceptor

import kotlin.annotation.AnnotationTarget

/**
 * 用于标识是否需要显示加载框
 */
@Target(AnnotationTarget.FUNCTION) //注解作用目标
@Retention(AnnotationRetention.RUNTIME) //注解存活时间
annotation class Loading
