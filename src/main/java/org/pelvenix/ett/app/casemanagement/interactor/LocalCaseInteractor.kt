/*
 * Exposes the case repository's create, update, fetch, delete and list calls, wrapping each
 * returned stream so that both subscription and result delivery happen on the scheduler given by
 * schedulerProvider.ui(). fetchBlocking is the one call that passes the repository result through
 * without any scheduling.
 */
package org.pelvenix.ett.app.casemanagement.interactor

import org.pelvenix.ett.app.domain.model.CaseModel
import org.pelvenix.ett.app.domain.repository.CaseRepository
import org.pelvenix.ett.app.presentation.interactor.Interactor
import org.pelvenix.ett.app.presentation.interactor.SchedulerProvider

/**
 * schedulerProvider is handed to the Interactor base, and the methods below read it from there.
 */
class LocalCaseInteractor(val caseRepository: CaseRepository,
                          schedulerProvider: SchedulerProvider) : Interactor(schedulerProvider) {

    fun createCase(caseModel: CaseModel) =
            caseRepository.create(caseModel)
                    .subscribeOn(schedulerProvider.ui())
                    .observeOn(schedulerProvider.ui())

    fun updateCase(caseModel: CaseModel) =
            caseRepository.update(caseModel)
                    .subscribeOn(schedulerProvider.ui())
                    .observeOn(schedulerProvider.ui())

    fun fetchCase(donorId: String) =
            caseRepository.fetch(donorId)
                    .subscribeOn(schedulerProvider.ui())
                    .observeOn(schedulerProvider.ui())


    /**
     * Unlike the other methods, no scheduler is applied here, so the repository call runs on
     * whatever thread the caller uses.
     */
    fun fetchBlocking(donorId: String) = caseRepository.fetchBlocking(donorId)

    fun deleteCase(caseModel: CaseModel) =
            caseRepository.delete(caseModel)
                    .subscribeOn(schedulerProvider.ui())
                    .observeOn(schedulerProvider.ui())

    fun getAllCases() =
            caseRepository.list()
                    .subscribeOn(schedulerProvider.ui())
                    .observeOn(schedulerProvider.ui())

}
