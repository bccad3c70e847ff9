/*
 * Supplies the organ detail screen's presenter and its two interactors to a fragment-scoped graph.
 * The module is built by hand with the fragment and a container item type. That type is not
 * injected; it is passed straight into the presenter and selects which shipping container the
 * presenter edits. The parent graph supplies the presenter's other dependencies, plus the API,
 * repository and scheduler provider the interactors need.
 */
package org.pelvenix.ett.app.procurement.organdetail

import dagger.Module
import dagger.Provides

import org.pelvenix.ett.app.application.AuditLogManager
import org.pelvenix.ett.app.dagger.fragment.FragmentModule
import org.pelvenix.ett.app.dagger.scope.FragmentScope
import org.pelvenix.ett.app.domain.model.Profile
import org.pelvenix.ett.app.domain.model.enums.ContainerItemType
import org.pelvenix.ett.app.domain.network.TransNetAPI
import org.pelvenix.ett.app.domain.repository.OPORepository
import org.pelvenix.ett.app.presentation.interactor.SchedulerProvider
import org.pelvenix.ett.app.printing.Printable
import org.pelvenix.ett.app.procurement.organdetail.legacy.LegacyShipOrganInteractor
import org.pelvenix.ett.app.procurement.organdetail.legacy.ShipOrgan
import org.pelvenix.ett.app.transnetcase.CaseSubject

@Module
class OrganDetailModule(fragment: OrganDetailFragment, val containerItemType: ContainerItemType)
    : FragmentModule<OrganDetailFragment>(fragment) {

    @FragmentScope
    @Provides
    fun presenter(printable: Printable,
                  profile: Profile,
                  auditLogManager: AuditLogManager,
                  shipOrgan: ShipOrgan,
                  getOPOForCaseInteractor: GetOPOForCaseInteractor,
                  caseSubject: CaseSubject): OrganDetailPresenter {
        // The arguments follow the presenter constructor's order, which takes caseSubject before
        // the OPO interactor, not the order of this method's parameters.
        return OrganDetailPresenter(printable, profile, auditLogManager, shipOrgan, caseSubject, getOPOForCaseInteractor, containerItemType)
    }

    @FragmentScope
    @Provides
    fun shipOrganInteractor(transNetAPI: TransNetAPI,
                            schedulerProvider: SchedulerProvider): ShipOrgan {
        // Every ShipOrgan requested in this scope is the legacy interactor, built on the TransNet
        // API.
        return LegacyShipOrganInteractor(transNetAPI, schedulerProvider)
    }

    @FragmentScope
    @Provides
    fun getOPOForCaseInteractor(schedulerProvider: SchedulerProvider,
                                opoRepository: OPORepository): GetOPOForCaseInteractor {
        // The constructor takes the repository first, the reverse of this method's parameter
        // order.
        return GetOPOForCaseInteractor(opoRepository, schedulerProvider)
    }

}
