/*
 * Dagger subcomponent, scoped to a fragment, that injects a TissueVesselFragment and exposes the
 * presenter provided by TissueVesselModule. The nested Builder lets a parent component create it.
 */
package org.pelvenix.ett.app.tissuevessels

import dagger.Subcomponent
import org.pelvenix.ett.app.dagger.fragment.FragmentComponent
import org.pelvenix.ett.app.dagger.fragment.FragmentComponentBuilder
import org.pelvenix.ett.app.dagger.scope.FragmentScope

@Subcomponent(modules = [(TissueVesselModule::class)])
@FragmentScope
interface TissueVesselComponent : FragmentComponent<TissueVesselFragment> {
    @Subcomponent.Builder
    interface Builder: FragmentComponentBuilder<TissueVesselModule, TissueVesselComponent>

    fun presenter(): TissueVesselPresenter
}
