/*
 * Dagger subcomponent scoped to one SelectDestinationFragment. It is built through its Builder
 * with a SelectDestinationModule, injects the fragment and exposes the presenter that module
 * provides.
 */
package org.pelvenix.ett.app.procurement.organdetail.selectdestination

import dagger.Subcomponent
import org.pelvenix.ett.app.dagger.fragment.FragmentComponent
import org.pelvenix.ett.app.dagger.fragment.FragmentComponentBuilder
import org.pelvenix.ett.app.dagger.scope.FragmentScope

@Subcomponent(modules = [ (SelectDestinationModule::class) ])
@FragmentScope
interface SelectDestinationComponent: FragmentComponent<SelectDestinationFragment> {

    fun presenter(): SelectDestinationPresenter

    @Subcomponent.Builder interface Builder : FragmentComponentBuilder<SelectDestinationModule, SelectDestinationComponent>

}
