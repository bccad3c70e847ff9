/*
 * Dagger subcomponent for the VCA labels print dialog. Its Builder takes a PrintVCALabelsModule,
 * and presenter() returns the PrintVCALabelsPresenter it provides.
 */
package org.pelvenix.ett.app.printing.vca

import dagger.Subcomponent
import org.pelvenix.ett.app.dagger.fragment.FragmentComponent
import org.pelvenix.ett.app.dagger.fragment.FragmentComponentBuilder
import org.pelvenix.ett.app.dagger.scope.FragmentScope

@Subcomponent(modules = [(PrintVCALabelsModule::class)])
@FragmentScope
interface PrintVCALabelsComponent: FragmentComponent<PrintVCALabelsDialogFragment> {

    fun presenter(): PrintVCALabelsPresenter

    @Subcomponent.Builder
    interface Builder : FragmentComponentBuilder<PrintVCALabelsModule, PrintVCALabelsComponent>
}
