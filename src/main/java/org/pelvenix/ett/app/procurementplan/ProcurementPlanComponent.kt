/*
 * Declares the Dagger subcomponent that builds the procurement plan screen's graph from
 * ProcurementPlanModule, hands out its presenter and injects the fragment.
 */
package org.pelvenix.ett.app.procurementplan

import dagger.Subcomponent
import org.pelvenix.ett.app.dagger.fragment.FragmentComponent
import org.pelvenix.ett.app.dagger.fragment.FragmentComponentBuilder
import org.pelvenix.ett.app.dagger.scope.FragmentScope

@Subcomponent(modules = [ProcurementPlanModule::class])
@FragmentScope
interface ProcurementPlanComponent: FragmentComponent<ProcurementPlanFragment> {

    @Subcomponent.Builder
    interface Builder: FragmentComponentBuilder<ProcurementPlanModule, ProcurementPlanComponent>

    /**
     * ProcurementPlanFragment.inject calls this after inject(fragment) and uses the returned
     * presenter.
     */
    fun presenter(): ProcurementPlanPresenter

    fun inject(procurementPlanFragment: ProcurementPlanFragment)

}
