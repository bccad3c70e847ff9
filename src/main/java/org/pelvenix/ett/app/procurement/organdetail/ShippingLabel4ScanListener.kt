/*
 * Callback notified when shipping label 4 has been scanned.
 */
package org.pelvenix.ett.app.procurement.organdetail

interface ShippingLabel4ScanListener {
    fun onShippingLabel4Scanned()
}
