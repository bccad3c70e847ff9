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
 * Builds the legacy tissue/vessel shipment record from the case, OPO and container and posts it to
 * the ship endpoint.
 */
class LegacyShipTissueVesselInteractor(
        private val transNetAPI: TransNetAPI,
        schedulerProvider: SchedulerProvider
) : Interactor(schedulerProvider), ShipTissueVessel {

    /**
     * Fire-and-forget: the call returns before the request finishes, and a failure is only
     * printed, never reported to the caller.
     */
    override fun shipTissueVessel(caseModel: CaseModel, opo: OPO, shippingContainer: ShippingContainer) {
        // One timestamp feeds both ship date and ship time so the two fields always agree.
        val now = Date()

        // The legacy record expects 1 or 0 rather than a boolean; for example, a container with
        // scanned blood and paperwork sends blood = 1, paperwork = 1 and the other flags 0.
        fun ContainerItemType.isIncludedInteger(): Int {
            return if (shippingContainer.hasScannedItem(this)) 1 else 0
        }

        // Absent optional values, such as an unset clamp date or ice time initials, are sent as
        // empty strings rather than omitted.
        val tissueVessel = TissueVesselInfo(
                userId = caseModel.userId,
                donorId = caseModel.donorId,
                encodedBloodTypeCode = caseModel.abo,
                tisCondCode = shippingContainer.state,
                recipientCenterCode = shippingContainer.intendedDestination.name,
                recipientOrgCode = shippingContainer.intendedDestination.code,
                recipientOrgType = shippingContainer.intendedDestination.type,
                nodeSiteName = caseModel.donorHospitalName,
                shipDate = now.getAsDateString(),
                shipTime = now.getAsTimeString(),
                dateDonorArrested = caseModel.clampDate?.getAsDateString() ?: "",
                timeDonorArrested = caseModel.clampDate?.getAsTimeString() ?: "",
                artificialIce1Date = shippingContainer.iceTime1?.date.getAsDateString(),
                artificialIce1Time = shippingContainer.iceTime1?.date.getAsTimeString(),
                artificialIce1Initials = shippingContainer.iceTime1?.initials ?: "",
                artificialIce2Date = shippingContainer.iceTime2?.date.getAsDateString(),
                artificialIce2Time = shippingContainer.iceTime2?.date.getAsTimeString(),
                artificialIce2Initials = shippingContainer.iceTime2?.initials ?: "",
                blood = ContainerItemType.BLOOD.isIncludedInteger(),
                lymphNode = ContainerItemType.NODES.isIncludedInteger(),
                spleen = ContainerItemType.SPLEEN.isIncludedInteger(),
                vessel = ContainerItemType.VESSELS.isIncludedInteger(),
                isOtherTissue = ContainerItemType.OTHER.isIncludedInteger(),
                paperwork = ContainerItemType.DOCUMENTATION.isIncludedInteger(),
                otherTissueTypeName = shippingContainer.getItem(ContainerItemType.OTHER)?.otherDescription ?: "",
                containerId = shippingContainer.ordinal,
                recoveryDonorLocalId = opo.code,
                recoveryDonorLocalIdType = opo.type
        )

        // The single result is subscribed with an ignored value, so the response body is never
        // read.
        transNetAPI.legacyShipTissueVessel(EndPoints.shipTissueVessel(), TissueVesselInfoWrapper(tissueVessel))
                .compose(singleNetworkTransformer<ResponseBody>())
                .subscribe({ _, e ->
                    e?.printStackTrace()
                })
    }

}
