/*
 * Runtime-retained scope annotation; bindings marked MainScope share one instance per component of
 * that scope.
 */
package com.oblevel.queqmedfin.app

import javax.inject.Scope
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.MustBeDocumented

@MustBeDocumented
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class MainScope
