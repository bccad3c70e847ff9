/*
 * Builds a flat legacy tissue-vessel record from a case, its OPO and one shipping container, and
 * posts it to the legacy ship-tissue-vessel endpoint. Dates are sent as separate date and time
 * strings, and included item types are sent as 1 or 0 flags. The request is fire-and-forget: the
 * method returns before the call completes, the response body is discarded and any error is only
 * printed.
 */
package org.pelvenix.ett.app.tissuevessels.legacy

import java.util.Date

import okhttp3.ResponseBody

import org.pelvenix.ett.app.domain.model.CaseModel
import org.pelvenix.ett.app.domain.model.OPO
import org.pelvenix.ett.app.domain.model.ShippingContainer
import org.pelvenix.ett.app.domain.model.enums.ContainerItemType
import org.pelvenix.ett.app.domain.network.TransNetAPI
import org.pelvenix.ett.app.legacy.model.TissueVesselInfo
import org.pelvenix.ett.app.legacy.model.TissueVesselInfoWrapper
import org.pelvenix.ett.app.legacy.network.EndPoints
import org.pelvenix.ett.app.presentation.interactor.Interactor
import org.pelvenix.ett.app.presentation.interactor.SchedulerProvider
import org.pelvenix.ett.app.utils.extensions.getAsDateString
import org.pelvenix.ett.app.utils.extensions.getAsTimeString

/**
 * Implements ShipTissueVessel over TransNetAPI; the Interactor base supplies
 * singleNetworkTransformer, which is built from the scheduler provider.
 */
class LegacyShipTissueVesselInteractor(
        private val transNetAPI: TransNetAPI,
        schedulerProvider: SchedulerProvider
) : Interactor(schedulerProvider), ShipTissueVessel {

    override fun shipTissueVessel(caseModel: CaseModel, opo: OPO, shippingContainer: ShippingContainer) {
        // One Date is taken so that scanDate and scanTime describe the same instant.
        val now = Date()

        // The legacy record expects 1 or 0 rather than a boolean; for example, a container with
        // scanned blood and paperwork sends boxHasBlood = 1, boxHasDocumentation = 1 and the other
        // flags 0.
        fun ContainerItemType.isIncludedInteger(): Int {
            return if (shippingContainer.hasScannedItem(this)) 1 else 0
        }

        // A missing clamp date, ice-time initials or OTHER item becomes an empty string rather
        // than null, and vesselNumber is the container's ordinal.
        val tissueVessel = TissueVesselInfo(
                userId = caseModel.userId,
                donorId = caseModel.donorId,
                abo = caseModel.abo,
                containerState = shippingContainer.state,
                destination = shippingContainer.intendedDestination.name,
                destinationCode = shippingContainer.intendedDestination.code,
                destinationType = shippingContainer.intendedDestination.type,
                donorHospitalName = caseModel.donorHospitalName,
                scanDate = now.getAsDateString(),
                scanTime = now.getAsTimeString(),
                clampDate = caseModel.clampDate?.getAsDateString() ?: "",
                clampTime = caseModel.clampDate?.getAsTimeString() ?: "",
                iceDate1 = shippingContainer.iceTime1?.date.getAsDateString(),
                iceTime1 = shippingContainer.iceTime1?.date.getAsTimeString(),
                iceTime1Initials = shippingContainer.iceTime1?.initials ?: "",
                iceDate2 = shippingContainer.iceTime2?.date.getAsDateString(),
                iceTime2 = shippingContainer.iceTime2?.date.getAsTimeString(),
                iceTime2Initials = shippingContainer.iceTime2?.initials ?: "",
                boxHasBlood = ContainerItemType.BLOOD.isIncludedInteger(),
                boxHasNodes = ContainerItemType.NODES.isIncludedInteger(),
                boxHasSpleen = ContainerItemType.SPLEEN.isIncludedInteger(),
                boxHasVessels = ContainerItemType.VESSELS.isIncludedInteger(),
                boxHasOther = ContainerItemType.OTHER.isIncludedInteger(),
                boxHasDocumentation = ContainerItemType.DOCUMENTATION.isIncludedInteger(),
                otherDescription = shippingContainer.getItem(ContainerItemType.OTHER)?.otherDescription ?: "",
                vesselNumber = shippingContainer.ordinal,
                opoCode = opo.code,
                opoType = opo.type
        )

        // The returned subscription is not kept, so the request cannot be cancelled, and the
        // caller is never told whether the shipment was recorded.
        transNetAPI.legacyShipTissueVessel(EndPoints.shipTissueVessel(), TissueVesselInfoWrapper(tissueVessel))
                .compose(singleNetworkTransformer<ResponseBody>())
                .subscribe({ _, e ->
                    e?.printStackTrace()
                })
    }

}
