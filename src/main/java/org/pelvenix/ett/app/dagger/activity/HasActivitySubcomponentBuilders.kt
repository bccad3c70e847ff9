/*
 * Gives the builder bound in the map for the given activity class.
 */
package org.pelvenix.ett.app.dagger.activity

import android.app.Activity

interface HasActivitySubcomponentBuilders {

    fun getBuilder(activityClass: Class<out Activity>): ActivityComponentBuilder<*, *>
}
