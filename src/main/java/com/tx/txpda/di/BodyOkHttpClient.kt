/*
 * Hilt qualifier that selects the ApiService built with Api.okhttpLogBody.
 */
package com.tx.txpda.di

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * Qualifiers only work when both provider and injection point use them.
 */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class BodyOkHttpClient
