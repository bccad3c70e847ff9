/*
 * Callbacks that SelectDevicePresenter drives: a loading indicator around each connection attempt,
 * start and end of discovery, one "name\naddress" string per device, and the pairing outcome.
 */
package org.pelvenix.ett.app.printing.selectdevice

import org.pelvenix.ett.app.presentation.BaseView

interface SelectDeviceView : BaseView {
    fun showConnectingToPrinterLoading()
    fun hideConnectingToPrinterLoading()
    fun showErrorConnectingToPrinter()

    fun onDeviceDiscoveryStarted()
    fun onDeviceDiscoveryFinished()

    fun onDeviceDiscovered(deviceName: String)
    fun onBluetoothDiscoveryError()

    fun onDevicePaired()
    fun onDeviceNotPaired()

    fun onBondedDeviceRetrieved(deviceName: String)
    fun onBondedDeviceRetrievalFinished()
}
