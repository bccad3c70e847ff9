/*
 * Declares the fragment-scoped Dagger subcomponent for the infectious-disease screen, exposing its
 * presenter, the ValidationPresenter and member injection for the screen's ValidationLayout.
 */
package org.pelvenix.ett.app.infectiousdisease

import dagger.Subcomponent
import org.pelvenix.ett.app.dagger.fragment.FragmentComponent
import org.pelvenix.ett.app.dagger.fragment.FragmentComponentBuilder
import org.pelvenix.ett.app.dagger.scope.FragmentScope
import org.pelvenix.ett.app.validation.ValidationLayout
import org.pelvenix.ett.app.validation.ValidationPresenter

@Subcomponent(modules = arrayOf(InfectiousDiseaseModule::class))
@FragmentScope
interface InfectiousDiseaseComponent : FragmentComponent<InfectiousDiseaseFragment> {

    @Subcomponent.Builder
    interface Builder : FragmentComponentBuilder<InfectiousDiseaseModule, InfectiousDiseaseComponent>

    fun presenter(): InfectiousDiseasePresenter
    /**
     * The fragment calls this after inflation, because the ValidationLayout comes from the
     * data-bound layout rather than from Dagger.
     */
    fun inject(validationLayout: ValidationLayout)
    fun validationPresenter(): ValidationPresenter

}
