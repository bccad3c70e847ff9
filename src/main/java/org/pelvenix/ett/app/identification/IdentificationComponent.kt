/*
 * Declares the fragment-scoped Dagger subcomponent for the identification screen, built from
 * IdentificationModule and able to inject an IdentificationFragment.
 */
package org.pelvenix.ett.app.identification

import dagger.Subcomponent
import org.pelvenix.ett.app.dagger.fragment.FragmentComponent
import org.pelvenix.ett.app.dagger.fragment.FragmentComponentBuilder
import org.pelvenix.ett.app.dagger.scope.FragmentScope

@Subcomponent(modules = arrayOf(IdentificationModule::class))
@FragmentScope
interface IdentificationComponent : FragmentComponent<IdentificationFragment> {

    @Subcomponent.Builder
    interface Builder : FragmentComponentBuilder<IdentificationModule, IdentificationComponent>

    /**
     * Returns the presenter bound in IdentificationModule; both carry FragmentScope, so it is one
     * instance per component.
     */
    fun presenter(): IdentificationPresenter

}
