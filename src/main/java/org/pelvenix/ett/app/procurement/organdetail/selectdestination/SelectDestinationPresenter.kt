package org.pelvenix.ett.app.procurement.organdetail.selectdestination

import io.reactivex.functions.BiConsumer
import org.pelvenix.ett.app.domain.model.OPO
import org.pelvenix.ett.app.domain.model.TransplantCenter
import org.pelvenix.ett.app.presentation.BasePresenter

class SelectDestinationPresenter(
        private val selectDestinationInteractor: SelectDestinationInteractor
): BasePresenter<SelectDestinationView>() {

    fun getDestinations() {
        // Failures are ignored: on error the view gets no callback.
        selectDestinationInteractor.getDestinations().subscribe(BiConsumer { result, error ->
            if (error != null || result == null) return@BiConsumer
            val (opos, transplantCenters) = result
            view()?.onDestinationsRetrieved(opos, transplantCenters)
        })
    }

    /**
     * Case-insensitive, since both the code and the filter are lowercased;
     * an empty filter keeps every center.
     */
    fun filterTransplantCenters(transplantCenters: List<TransplantCenter>, filter: String): List<TransplantCenter> {
        return transplantCenters.filter { it.code.toLowerCase().startsWith(filter.toLowerCase()) }
    }

    /**
     * Same prefix match as the center filter, on OPO codes.
     */
    fun filterOPOs(opos: List<OPO>, filter: String): List<OPO> {
        return opos.filter { it.code.toLowerCase().startsWith(filter.toLowerCase()) }
    }
}
