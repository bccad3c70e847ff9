/*
 * Map key for fragment builder bindings. Dagger turns the KClass value into a Class<out Fragment>
 * map key.
 */
package org.pelvenix.ett.app.dagger.fragment

import android.support.v4.app.Fragment
import dagger.MapKey
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention
import kotlin.reflect.KClass

@MapKey
@Retention(AnnotationRetention.RUNTIME)
annotation class FragmentKey(
        val value: KClass<out Fragment>
)
