/*
 * Marker base type that bounds the module type a builder accepts.
 */
package org.pelvenix.ett.app.dagger.activity

import android.app.Activity
import dagger.Module

@Module
abstract class ActivityModule<T: Activity>
