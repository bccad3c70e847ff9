/*
 * Callback the screen implements to receive both destination lists after both have loaded.
 */
package org.pelvenix.ett.app.procurement.organdetail.selectdestination

import org.pelvenix.ett.app.domain.model.OPO
import org.pelvenix.ett.app.domain.model.TransplantCenter
import org.pelvenix.ett.app.presentation.BaseView

interface SelectDestinationView: BaseView {
    fun onDestinationsRetrieved(opos: List<OPO>, transplantCenters: List<TransplantCenter>)
}
