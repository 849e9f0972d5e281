/*
 * Qualifier that marks the OkHttpClient behind the Retrofit services, keeping it apart from the
 * WebSocket client.
 */
package com.oblevel.queqmedfin.app

import javax.inject.Qualifier

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.MustBeDocumented
import kotlin.annotation.Retention

@Qualifier
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class ApiClient
