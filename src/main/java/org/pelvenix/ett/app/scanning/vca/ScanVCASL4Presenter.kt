/*
 * Decides whether a scanned code is the expected shipping label 4 and reports any other code to
 * the view.
 */
package org.pelvenix.ett.app.scanning.vca

import org.pelvenix.ett.app.domain.model.ShippingContainer
import org.pelvenix.ett.app.presentation.BasePresenter

class ScanVCASL4Presenter(private val scanner: VCALabelScanner) : BasePresenter<ScanVCASL4View>() {
    lateinit var shippingContainer : ShippingContainer
    lateinit var donorId : String

    // Only a shipping label 4 of this donor counts as a successful scan; anything else shows an
    // error.
    fun handleBarcodeScan(contents: String): Boolean {
        // A null parse result and a wrong label both report the container's ordinal as text, so
        // ordinal 2 becomes "2"; with no view attached nothing is shown, but false is still
        // returned.
        val label = scanner.parse(contents)
        return if (label == null) {
            view()?.showScanError(shippingContainer.ordinal.toString())
            false
        } else {
            if (label is VCALabel.ShippingLabel4 && label.donorId == donorId) {
                true
            } else {
                view()?.showScanError(shippingContainer.ordinal.toString())
                false
            }
        }
    }
}
