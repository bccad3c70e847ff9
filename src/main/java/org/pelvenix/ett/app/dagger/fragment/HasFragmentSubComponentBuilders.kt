/*
 * Gives the builder bound in the map for the given fragment class.
 */
package org.pelvenix.ett.app.dagger.fragment

import android.support.v4.app.Fragment

interface HasFragmentSubComponentBuilders {

    fun getBuilder(fragmentClass: Class<out Fragment>): FragmentComponentBuilder<*, *>
}
