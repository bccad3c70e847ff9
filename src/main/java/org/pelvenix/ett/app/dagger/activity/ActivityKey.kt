/*
 * Map key for activity builder bindings. Dagger turns the KClass value into a Class<out Activity>
 * map key.
 */
package org.pelvenix.ett.app.dagger.activity

import android.app.Activity
import dagger.MapKey
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention
import kotlin.reflect.KClass

@MapKey
@Retention(AnnotationRetention.RUNTIME)
annotation class ActivityKey(
        val value:KClass<out Activity>
)
