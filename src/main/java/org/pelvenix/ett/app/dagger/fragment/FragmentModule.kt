/*
 * Base for fragment modules, which carry the fragment passed to the constructor.
 */
package org.pelvenix.ett.app.dagger.fragment

import android.support.v4.app.Fragment
import dagger.Module
import dagger.Provides
import org.pelvenix.ett.app.dagger.scope.ActivityScope

@ActivityScope
@Module
abstract class FragmentModule<out T : Fragment>(val fragment: T) {

    /**
     * Lets bindings inside the subcomponent depend on the concrete fragment type T.
     */
    @Provides
    fun fragment(): T {
        return fragment
    }
}
