/*
 * Declares the fragment-scoped Dagger subcomponent for the organ detail screen. It builds its
 * graph from OrganDetailModule, injects the fragment and exposes the presenter.
 */
package org.pelvenix.ett.app.procurement.organdetail

import dagger.Subcomponent

import org.pelvenix.ett.app.dagger.fragment.FragmentComponent
import org.pelvenix.ett.app.dagger.fragment.FragmentComponentBuilder
import org.pelvenix.ett.app.dagger.scope.FragmentScope

@Subcomponent(modules = [OrganDetailModule::class])
@FragmentScope
interface OrganDetailComponent : FragmentComponent<OrganDetailFragment> {

    fun presenter(): OrganDetailPresenter

    @Subcomponent.Builder
    interface Builder : FragmentComponentBuilder<OrganDetailModule, OrganDetailComponent>
}
