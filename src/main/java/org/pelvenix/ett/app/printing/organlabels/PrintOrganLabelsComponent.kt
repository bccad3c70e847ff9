/*
 * Dagger subcomponent for the print-organ-labels dialog, carrying FragmentScope; its Builder takes
 * a PrintOrganLabelsModule, and presenter() returns the PrintOrganLabelsPresenter that module
 * provides.
 */
package org.pelvenix.ett.app.printing.organlabels

import dagger.Subcomponent

import org.pelvenix.ett.app.dagger.fragment.FragmentComponent
import org.pelvenix.ett.app.dagger.fragment.FragmentComponentBuilder
import org.pelvenix.ett.app.dagger.scope.FragmentScope

@Subcomponent(modules = [PrintOrganLabelsModule::class])
@FragmentScope
interface PrintOrganLabelsComponent : FragmentComponent<PrintOrganLabelsDialogFragment> {
    fun presenter(): PrintOrganLabelsPresenter

    @Subcomponent.Builder
    interface Builder : FragmentComponentBuilder<PrintOrganLabelsModule, PrintOrganLabelsComponent>
}
