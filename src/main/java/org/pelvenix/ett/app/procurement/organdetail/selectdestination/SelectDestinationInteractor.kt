/*
 * Loads the OPO list and the transplant-center list from their repositories and combines them into
 * one Single of a pair, so a caller receives both lists at once. Both sources are subscribed and
 * observed on the ui scheduler.
 */
package org.pelvenix.ett.app.procurement.organdetail.selectdestination

import io.reactivex.Single
import io.reactivex.functions.BiFunction
import org.pelvenix.ett.app.domain.model.OPO
import org.pelvenix.ett.app.domain.model.TransplantCenter
import org.pelvenix.ett.app.domain.repository.OPORepository
import org.pelvenix.ett.app.domain.repository.TransplantCenterRepository
import org.pelvenix.ett.app.presentation.interactor.Interactor
import org.pelvenix.ett.app.presentation.interactor.SchedulerProvider

class SelectDestinationInteractor(
        val opoRepository: OPORepository,
        val transplantCenterRepository: TransplantCenterRepository,
        schedulerProvider: SchedulerProvider
) : Interactor(schedulerProvider) {

    fun getDestinations(): Single<Pair<List<OPO>, List<TransplantCenter>>> {
        val opoSingle = opoRepository.list()
                .subscribeOn(schedulerProvider.ui())
                .observeOn(schedulerProvider.ui())
        val centerSingle = transplantCenterRepository.list()
                .subscribeOn(schedulerProvider.ui())
                .observeOn(schedulerProvider.ui())

        // zip waits for both Singles and emits one pair, with the OPOs first and the centers
        // second. If either Single fails, the zipped Single fails with that error and emits no
        // pair.
        return Single.zip(opoSingle, centerSingle, BiFunction { opos: List<OPO>, transplantCenters: List<TransplantCenter> ->
            Pair<List<OPO>, List<TransplantCenter>>(opos, transplantCenters)
        })
    }
}
