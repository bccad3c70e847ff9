/*
 * Supplies the dialog's presenter, built on the printer preference obtained from PreferenceFactory
 * with the PRINTER key.
 */
package org.pelvenix.ett.app.printing.selectdevice

import dagger.Module
import dagger.Provides
import org.pelvenix.ett.app.dagger.scope.FragmentScope
import org.pelvenix.ett.app.data.preference.PreferenceFactory

@Module
@FragmentScope
class SelectDeviceModule {

    @Provides
    fun presenter(preferenceFactory: PreferenceFactory) =
            SelectDevicePresenter(preferenceFactory.create(PreferenceFactory.PreferenceKey.PRINTER))

}
