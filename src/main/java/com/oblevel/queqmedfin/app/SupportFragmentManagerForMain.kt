/*
 * Runtime-retained qualifier annotation that keeps SupportFragmentManagerForMain bindings apart
 * from other bindings of the same type.
 */
package com.oblevel.queqmedfin.app

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.MustBeDocumented

@MustBeDocumented
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class SupportFragmentManagerForMain
