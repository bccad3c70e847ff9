/*
 * Dagger subcomponent that builds the scan screen's graph from ScanVCASL4Module; ActivityScope
 * keeps one presenter per component, so presenter() and the injected field share one instance.
 */
package org.pelvenix.ett.app.scanning.vca

import dagger.Subcomponent
import org.pelvenix.ett.app.dagger.activity.ActivityComponent
import org.pelvenix.ett.app.dagger.activity.ActivityComponentBuilder
import org.pelvenix.ett.app.dagger.scope.ActivityScope

@ActivityScope
@Subcomponent(modules = [ScanVCASL4Module::class])
interface ScanVCASL4Component : ActivityComponent<ScanVCASL4Activity> {
    fun presenter() : ScanVCASL4Presenter

    @Subcomponent.Builder
    interface Builder : ActivityComponentBuilder<ScanVCASL4Module, ScanVCASL4Component>
}
