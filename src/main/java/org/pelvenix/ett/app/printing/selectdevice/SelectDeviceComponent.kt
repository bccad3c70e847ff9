/*
 * Dagger component at fragment scope that builds SelectDeviceModule bindings on top of
 * AppComponent and injects SelectDeviceDialogFragment.
 */
package org.pelvenix.ett.app.printing.selectdevice

import dagger.Component
import org.pelvenix.ett.app.application.AppComponent
import org.pelvenix.ett.app.dagger.scope.FragmentScope

@FragmentScope
@Component(modules = [SelectDeviceModule::class], dependencies = [AppComponent::class])
interface SelectDeviceComponent {

    fun inject(selectDeviceDialogFragment: SelectDeviceDialogFragment)
}
