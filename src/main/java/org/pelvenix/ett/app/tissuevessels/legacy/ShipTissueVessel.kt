/*
 * Declares the single operation that ships a case's container as a tissue-vessel record for an
 * OPO.
 */
package org.pelvenix.ett.app.tissuevessels.legacy

import org.pelvenix.ett.app.domain.model.CaseModel
import org.pelvenix.ett.app.domain.model.OPO
import org.pelvenix.ett.app.domain.model.ShippingContainer

interface ShipTissueVessel {

    fun shipTissueVessel(caseModel: CaseModel,
                         opo: OPO,
                         shippingContainer: ShippingContainer)

}
