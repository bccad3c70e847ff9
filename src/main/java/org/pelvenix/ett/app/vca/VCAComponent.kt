/*
 * Dagger subcomponent scoped to one VCA fragment. It is built from VCAModule through its Builder,
 * injects the fragment and exposes that fragment's scoped VCAPresenter.
 */
package org.pelvenix.ett.app.vca

import dagger.Subcomponent
import org.pelvenix.ett.app.dagger.fragment.FragmentComponent
import org.pelvenix.ett.app.dagger.fragment.FragmentComponentBuilder
import org.pelvenix.ett.app.dagger.scope.FragmentScope

@FragmentScope
@Subcomponent(modules = [VCAModule::class])
interface VCAComponent: FragmentComponent<VCAFragment>{
    fun presenter(): VCAPresenter

    @Subcomponent.Builder
    interface Builder: FragmentComponentBuilder<VCAModule, VCAComponent> { }
}
