/*
 * Supplies the tissue-vessel screen's fragment-scoped objects: the presenter, and the
 * ShipTissueVessel interactor that Dagger builds first to hand to it.
 */
package org.pelvenix.ett.app.tissuevessels

import dagger.Module
import dagger.Provides
import org.pelvenix.ett.app.application.AuditLogManager
import org.pelvenix.ett.app.dagger.fragment.FragmentModule
import org.pelvenix.ett.app.dagger.scope.FragmentScope
import org.pelvenix.ett.app.domain.model.Profile
import org.pelvenix.ett.app.domain.network.TransNetAPI
import org.pelvenix.ett.app.presentation.interactor.SchedulerProvider
import org.pelvenix.ett.app.printing.Printable
import org.pelvenix.ett.app.tissuevessels.legacy.LegacyShipTissueVesselInteractor
import org.pelvenix.ett.app.tissuevessels.legacy.ShipTissueVessel
import org.pelvenix.ett.app.transnetcase.CaseSubject

@Module class TissueVesselModule(fragment: TissueVesselFragment) : FragmentModule<TissueVesselFragment>(fragment) {

    /**
     * Parameters are declared in a different order from the constructor's. Because arguments are
     * passed by position, the call must keep shipTissueVessel second and profile fourth.
     */
    @Provides @FragmentScope fun presenter(auditLogManager: AuditLogManager,
                                           profile: Profile,
                                           printable: Printable,
                                           caseSubject: CaseSubject,
                                           shipTissueVessel: ShipTissueVessel) = TissueVesselPresenter(auditLogManager, shipTissueVessel, printable, profile, caseSubject)


    /**
     * Binds ShipTissueVessel to the legacy interactor. FragmentScope keeps one instance per
     * component, and the presenter receives that same instance.
     */
    @Provides @FragmentScope fun shipTissueVessel(transNetAPI: TransNetAPI, schedulerProvider: SchedulerProvider): ShipTissueVessel {
        return LegacyShipTissueVesselInteractor(transNetAPI, schedulerProvider)
    }

}
