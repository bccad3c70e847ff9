/*
 * Dagger subcomponent in fragment scope, built with DonorSetupModule, that provides
 * DonorSetupFragment's presenters and injects validation layouts.
 */
package org.pelvenix.ett.app.donorsetup

import dagger.Subcomponent
import org.pelvenix.ett.app.dagger.fragment.FragmentComponent
import org.pelvenix.ett.app.dagger.fragment.FragmentComponentBuilder
import org.pelvenix.ett.app.dagger.scope.FragmentScope
import org.pelvenix.ett.app.validation.ValidationLayout
import org.pelvenix.ett.app.validation.ValidationPresenter

@FragmentScope
@Subcomponent(modules = [DonorSetupModule::class])
interface DonorSetupComponent : FragmentComponent<DonorSetupFragment> {
    /**
     * Dagger generates this builder; its type arguments tie it to DonorSetupModule and to this
     * component.
     */
    @Subcomponent.Builder
    interface Builder : FragmentComponentBuilder<DonorSetupModule, DonorSetupComponent> {}

    fun presenter(): DonorSetupPresenter

    fun validationPresenter(): ValidationPresenter

    fun inject(validationLayout: ValidationLayout)
}
