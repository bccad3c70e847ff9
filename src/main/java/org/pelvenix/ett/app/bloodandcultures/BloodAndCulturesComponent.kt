/*
 * Fragment-scoped Dagger subcomponent for BloodAndCulturesFragment, built from a
 * BloodAndCulturesModule through its Builder. presenter() exposes the BloodAndCulturePresenter,
 * which is a single instance within that scope.
 */
package org.pelvenix.ett.app.bloodandcultures

import dagger.Subcomponent
import org.pelvenix.ett.app.dagger.fragment.FragmentComponent
import org.pelvenix.ett.app.dagger.fragment.FragmentComponentBuilder
import org.pelvenix.ett.app.dagger.scope.FragmentScope

@FragmentScope
@Subcomponent(modules = [BloodAndCulturesModule::class])
interface BloodAndCulturesComponent: FragmentComponent<BloodAndCulturesFragment> {
    fun presenter(): BloodAndCulturePresenter

    @Subcomponent.Builder
    interface Builder : FragmentComponentBuilder<BloodAndCulturesModule, BloodAndCulturesComponent>
}
