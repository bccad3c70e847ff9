/*
 * Fetches the OPO named by a case's opoCode and opoType from the repository and unwraps the result
 * with get(). It returns the OPO as a Single that subscribes and delivers on the UI scheduler.
 */
package org.pelvenix.ett.app.procurement.organdetail

import io.reactivex.Single

import org.pelvenix.ett.app.domain.model.CaseModel
import org.pelvenix.ett.app.domain.model.OPO
import org.pelvenix.ett.app.domain.repository.OPORepository
import org.pelvenix.ett.app.presentation.interactor.Interactor
import org.pelvenix.ett.app.presentation.interactor.SchedulerProvider

class GetOPOForCaseInteractor(private val opoRepository: OPORepository, schedulerProvider: SchedulerProvider)
    : Interactor(schedulerProvider) {

    fun getOPO(caseModel: CaseModel): Single<OPO> {
        // RxJava turns anything thrown inside map, including by get(), into an error on the
        // returned Single.
        return opoRepository.fetch(caseModel.opoCode, caseModel.opoType)
                .map { it.get() }
                .subscribeOn(schedulerProvider.ui())
                .observeOn(schedulerProvider.ui())
    }
}
