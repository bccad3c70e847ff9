/*
 * Turns the scanner's classification of raw barcode text into exactly one callback on the attached
 * view.
 */
package org.pelvenix.ett.app.scanning.importdonor

import org.pelvenix.ett.app.presentation.BasePresenter

class ScanImportLabelsPresenter(private val scanShippingLabelsScanner: ScanShippingLabelsScanner) : BasePresenter<ScanShippingLabelsView>() {


    /**
     * Both OrganLabel and ShippingLabel4 report a donor id, and a null result means the scanner
     * recognised nothing. Because view() is called with ?., nothing happens while no view is
     * attached.
     */
    public fun handleBarcodeScan(contents: String) {
        val scanResult: ShippingLabels? = scanShippingLabelsScanner.scan(contents)
        when (scanResult) {
            is ShippingLabels.OrganLabel -> view()?.onDonorIdScanned(scanResult.donorId)
            is ShippingLabels.TissueVesselSL4 -> view()?.onTissueVesselSL4Scanned()
            is ShippingLabels.ShippingLabel4 -> view()?.onDonorIdScanned(scanResult.donorId)
            is ShippingLabels.InvalidLabel -> view()?.onInvalidLabelScanned()
            null -> view()?.onUnrecognizableLabelScanned()
        }
    }
}
