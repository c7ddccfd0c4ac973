package com.tx.txpda.di

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * 使用注入okhttpclient，指定使用header传入参数的client
 */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class HeaderOkHttpClient
