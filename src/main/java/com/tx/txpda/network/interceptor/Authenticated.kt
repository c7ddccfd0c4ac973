/*
 * Retained at runtime so AuthInterceptor can detect it by reflection.
 */
package com.tx.txpda.network.interceptor

import kotlin.annotation.AnnotationTarget

@Target(AnnotationTarget.FUNCTION) //注解作用目标
@Retention(AnnotationRetention.RUNTIME) //注解存活时间
annotation class Authenticated
