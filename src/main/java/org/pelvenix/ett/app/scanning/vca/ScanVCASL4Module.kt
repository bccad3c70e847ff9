/*
 * Provides the scan presenter, built with a new VCALabelScanner, once per activity-scoped
 * component, so the injected presenter is shared.
 */
package org.pelvenix.ett.app.scanning.vca

import dagger.Module
import dagger.Provides
import org.pelvenix.ett.app.dagger.activity.ActivityModule
import org.pelvenix.ett.app.dagger.scope.ActivityScope

@Module
class ScanVCASL4Module : ActivityModule<ScanVCASL4Activity>() {
    @Provides
    @ActivityScope
    fun presenter(): ScanVCASL4Presenter {
        return ScanVCASL4Presenter(VCALabelScanner())
    }
}
