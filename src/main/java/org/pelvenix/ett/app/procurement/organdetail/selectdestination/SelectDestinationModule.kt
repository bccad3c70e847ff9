/*
 * Supplies the select-destination objects for one fragment. Dagger builds
 * SelectDestinationInteractor from the two repositories and the scheduler provider, then passes it
 * into the presenter.
 */
package org.pelvenix.ett.app.procurement.organdetail.selectdestination

import dagger.Module
import dagger.Provides
import org.pelvenix.ett.app.dagger.fragment.FragmentModule
import org.pelvenix.ett.app.dagger.scope.FragmentScope
import org.pelvenix.ett.app.domain.repository.OPORepository
import org.pelvenix.ett.app.domain.repository.TransplantCenterRepository
import org.pelvenix.ett.app.presentation.interactor.SchedulerProvider

@Module
@FragmentScope
class SelectDestinationModule(fragment: SelectDestinationFragment): FragmentModule<SelectDestinationFragment>(fragment) {

    /**
     * This method is not scoped, so each request for a presenter, including each
     * component.presenter() call, builds a new one with its own interactor.
     */
    @Provides
    fun presenter(selectDestinationInteractor: SelectDestinationInteractor): SelectDestinationPresenter {
        return SelectDestinationPresenter(selectDestinationInteractor)
    }

    @Provides
    fun interactor(opoRepository: OPORepository, transplantCenterRepository: TransplantCenterRepository, schedulerProvider: SchedulerProvider): SelectDestinationInteractor {
        return SelectDestinationInteractor(opoRepository, transplantCenterRepository, schedulerProvider)
    }
}
