/*
 * Dagger subcomponent with fragment scope, built from OtherLabelsModule, that injects
 * OtherLabelsFragment and provides its presenter.
 */
package org.pelvenix.ett.app.otherlabels

import dagger.Subcomponent
import org.pelvenix.ett.app.dagger.fragment.FragmentComponent
import org.pelvenix.ett.app.dagger.fragment.FragmentComponentBuilder
import org.pelvenix.ett.app.dagger.scope.FragmentScope

@FragmentScope
@Subcomponent(modules = [OtherLabelsModule::class])
interface OtherLabelsComponent : FragmentComponent<OtherLabelsFragment> {
    fun presenter():OtherLabelsPresenter
    /**
     * Builder through which Dagger creates this subcomponent from the module.
     */
    @Subcomponent.Builder
    interface  Builder: FragmentComponentBuilder<OtherLabelsModule,OtherLabelsComponent>
}
