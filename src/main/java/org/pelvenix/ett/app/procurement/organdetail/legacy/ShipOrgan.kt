/*
 * Declares one operation that sends a case's container, with its OPO, as shipped.
 */
package org.pelvenix.ett.app.procurement.organdetail.legacy

import org.pelvenix.ett.app.domain.model.CaseModel
import org.pelvenix.ett.app.domain.model.OPO
import org.pelvenix.ett.app.domain.model.ShippingContainer

interface ShipOrgan {
    fun shipOrgan(caseModel: CaseModel, opo: OPO, shippingContainer: ShippingContainer)
}
