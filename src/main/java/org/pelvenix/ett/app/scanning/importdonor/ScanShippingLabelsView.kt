/*
 * Callbacks the presenter uses to report each scan outcome to the screen.
 */
package org.pelvenix.ett.app.scanning.importdonor

import org.pelvenix.ett.app.presentation.BaseView

interface ScanShippingLabelsView : BaseView {
    fun onDonorIdScanned(donorId: String)

    fun onTissueVesselSL4Scanned()

    fun onInvalidLabelScanned()
    fun onUnrecognizableLabelScanned()
}
