/*
 * A Dagger subcomponent scoped to one activity that installs ScanShippingLabelsModule.
 * ScanShippingLabelsActivity gets its Builder from App, builds it, and injects the presenter into
 * itself.
 */
package org.pelvenix.ett.app.scanning.importdonor

import dagger.Subcomponent

import org.pelvenix.ett.app.dagger.activity.ActivityComponent
import org.pelvenix.ett.app.dagger.activity.ActivityComponentBuilder
import org.pelvenix.ett.app.dagger.scope.ActivityScope

@ActivityScope
@Subcomponent(modules = arrayOf(ScanShippingLabelsModule::class))
interface ScanShippingLabelsComponent : ActivityComponent<ScanShippingLabelsActivity> {

    /**
     * Takes the module instance through ActivityComponentBuilder, as onCreate passes it in with
     * module(...).
     */
    @Subcomponent.Builder
    interface Builder : ActivityComponentBuilder<ScanShippingLabelsModule, ScanShippingLabelsComponent>

}
