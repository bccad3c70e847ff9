/*
 * Declares a javax.inject scope annotation, retained at runtime, for scoped Dagger bindings.
 */
package org.pelvenix.ett.app.dagger.scope

import javax.inject.Scope
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class ActivityScope
