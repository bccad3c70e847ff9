/*
 * Posts a shipped container to the server as one flat record. shipOrgan takes donor and clamp
 * details from the case, the destination and scanned contents from the container, and the code and
 * type from the OPO. It packs them into an OrganInfo and sends it through
 * transNetAPI.legacyShipOrgan to EndPoints.shipOrgan(). The call returns nothing, and the caller
 * never learns whether the request succeeded.
 */
package org.pelvenix.ett.app.procurement.organdetail.legacy

import io.reactivex.functions.BiConsumer
import java.util.Date
import org.pelvenix.ett.app.domain.model.CaseModel
import org.pelvenix.ett.app.domain.model.OPO
import org.pelvenix.ett.app.domain.model.ShippingContainer
import org.pelvenix.ett.app.domain.model.enums.ContainerItemType
import org.pelvenix.ett.app.domain.network.TransNetAPI
import org.pelvenix.ett.app.legacy.model.OrganInfo
import org.pelvenix.ett.app.legacy.model.OrganInfoWrapper
import org.pelvenix.ett.app.legacy.network.EndPoints
import org.pelvenix.ett.app.presentation.interactor.Interactor
import org.pelvenix.ett.app.presentation.interactor.SchedulerProvider
import org.pelvenix.ett.app.utils.extensions.getAsDateString
import org.pelvenix.ett.app.utils.extensions.getAsTimeString

class LegacyShipOrganInteractor(
        private val transNetAPI: TransNetAPI,
        schedulerProvider: SchedulerProvider
) : Interactor(schedulerProvider), ShipOrgan {

    /**
     * Precondition: shippingContainer.iceTime1 and caseModel.clampDate must be non-null, or the !!
     * operators throw before any request is made. A null date inside iceTime1 is allowed and sends
     * empty ice date and time strings.
     */
    override fun shipOrgan(caseModel: CaseModel, opo: OPO, shippingContainer: ShippingContainer) {
        // A single Date is captured so that scanDate and scanTime describe the same instant.
        val date = Date()
        // Scanned flags go out as 1 or 0 rather than booleans; for example a scanned VESSELS item
        // gives boxHasVessels = 1.
        val hasItemAsInt = { containerItemType: ContainerItemType -> if (shippingContainer.hasScannedItem(containerItemType)) 1 else 0 }

        // boxHasOrgan uses the container's own type as the item to look for. Biopsy is checked
        // through hasBiopsy instead of a ContainerItemType.
        val organInfo = OrganInfo(
                donorId = caseModel.donorId,
                abo = caseModel.abo,
                organType = shippingContainer.type,
                destination = shippingContainer.intendedDestination.name,
                destinationCode = shippingContainer.intendedDestination.code,
                destinationType = shippingContainer.intendedDestination.type,
                hospitalName = caseModel.donorHospitalName,

                scanDate = date.getAsDateString(),
                scanTime = date.getAsTimeString(),
                iceDate = shippingContainer.iceTime1!!.date?.getAsDateString() ?: "",
                iceTime = shippingContainer.iceTime1!!.date?.getAsTimeString() ?: "",
                clampDate = caseModel.clampDate!!.getAsDateString(),
                clampTime = caseModel.clampDate!!.getAsTimeString(),

                userId = caseModel.userId,
                boxHasOrgan = hasItemAsInt(shippingContainer.type),
                boxHasVessels = hasItemAsInt(ContainerItemType.VESSELS),
                boxHasBlood = hasItemAsInt(ContainerItemType.BLOOD),
                boxHasSpleen = hasItemAsInt(ContainerItemType.SPLEEN),
                boxHasNodes = hasItemAsInt(ContainerItemType.NODES),
                boxHasOther = hasItemAsInt(ContainerItemType.OTHER),
                boxHasDocumentation = hasItemAsInt(ContainerItemType.DOCUMENTATION),
                boxHasBiopsy = if (shippingContainer.hasBiopsy()) 1 else 0,

                opoCode = opo.code,
                opoType = opo.type
        )

        // subscribeOn moves the request to the io scheduler. No observeOn is applied, so the
        // callback runs on whichever thread emits the response.
        transNetAPI.legacyShipOrgan(
                EndPoints.shipOrgan(),
                OrganInfoWrapper(organInfo)
        )
                .subscribeOn(schedulerProvider.io())
                .subscribe(BiConsumer { _, throwable ->
                    if (throwable != null) {
                        // A failure is only printed here; it is neither retried nor passed back to
                        // the caller.
                        throwable.printStackTrace()
                    }
                })
    }
}
