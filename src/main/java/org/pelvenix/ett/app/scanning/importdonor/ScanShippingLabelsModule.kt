/*
 * Supplies the import scan objects. With @ActivityScope, each component makes one scanner and one
 * presenter, and that presenter receives that same scanner.
 */
package org.pelvenix.ett.app.scanning.importdonor

import dagger.Module
import dagger.Provides

import org.pelvenix.ett.app.dagger.activity.ActivityModule
import org.pelvenix.ett.app.dagger.scope.ActivityScope

@Module
class ScanShippingLabelsModule : ActivityModule<ScanShippingLabelsActivity>() {

    @ActivityScope
    @Provides
    fun scanner(): ScanShippingLabelsScanner {
        return ScanShippingLabelsScanner()
    }

    @ActivityScope
    @Provides
    fun presenter(scanShippingLabelsScanner: ScanShippingLabelsScanner): ScanImportLabelsPresenter {
        return ScanImportLabelsPresenter(scanShippingLabelsScanner)
    }

}
