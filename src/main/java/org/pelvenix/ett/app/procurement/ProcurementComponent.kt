/*
 * Dagger subcomponent, scoped to one fragment, that builds ProcurementModule's graph and hands out
 * the ProcurementPresenter; ProcurementFragment.inject looks up its nested Builder to create it.
 */
package org.pelvenix.ett.app.procurement

import dagger.Subcomponent
import org.pelvenix.ett.app.dagger.fragment.FragmentComponent
import org.pelvenix.ett.app.dagger.fragment.FragmentComponentBuilder
import org.pelvenix.ett.app.dagger.scope.FragmentScope

@Subcomponent(modules = arrayOf(ProcurementModule::class))
@FragmentScope
interface ProcurementComponent : FragmentComponent<ProcurementFragment> {

    fun presenter(): ProcurementPresenter

    @Subcomponent.Builder
    interface Builder : FragmentComponentBuilder<ProcurementModule, ProcurementComponent>
}
