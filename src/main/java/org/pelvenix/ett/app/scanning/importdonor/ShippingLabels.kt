/*
 * A sealed set of scan outcomes, so the presenter's when covers every case without an else.
 */
package org.pelvenix.ett.app.scanning.importdonor

sealed class ShippingLabels {
    class TissueVesselSL4 : ShippingLabels()
    class ShippingLabel4(val donorId: String) : ShippingLabels()
    class OrganLabel(val donorId: String) : ShippingLabels()
    class InvalidLabel() : ShippingLabels()
}
