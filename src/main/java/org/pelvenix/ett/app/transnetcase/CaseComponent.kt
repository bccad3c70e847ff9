/*
 * Activity-scoped Dagger subcomponent for CaseActivity that combines CaseModule with fragment
 * bindings, exposes the CasePresenter and is created through a builder that takes a CaseModule.
 */
package org.pelvenix.ett.app.transnetcase

import dagger.Subcomponent

import org.pelvenix.ett.app.dagger.activity.ActivityComponent
import org.pelvenix.ett.app.dagger.activity.ActivityComponentBuilder
import org.pelvenix.ett.app.dagger.fragment.FragmentBindingModule
import org.pelvenix.ett.app.dagger.scope.ActivityScope

@Subcomponent(modules = arrayOf(
        CaseModule::class,
        FragmentBindingModule::class
))
@ActivityScope
interface CaseComponent : ActivityComponent<CaseActivity> {

    fun presenter(): CasePresenter

    @Subcomponent.Builder
    interface Builder : ActivityComponentBuilder<CaseModule, CaseComponent>

}
