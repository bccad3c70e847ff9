/*
 * Answers the fragment's two questions before printing: whether Bluetooth is available, and
 * whether the stored printer is bonded.
 */
package org.pelvenix.ett.app.printing

import org.pelvenix.ett.app.bluetooth.BTUtils
import org.pelvenix.ett.app.domain.model.Printer
import org.pelvenix.ett.app.domain.preferences.Preference
import org.pelvenix.ett.app.presentation.BasePresenter

class PrintDialogPresenter(private val preference: Preference<Printer>) : BasePresenter<PrintDialogView>() {
  
  /**
   * True only if a printer is stored, its address is non-empty and BTUtils reports it bonded. A
   * missing preference returns false without reading it.
   */
  internal fun hasConnectedPrinter(): Boolean {
    return if (preference.exists()) {
      val bluetoothAddress = preference.get().bluetoothAddress
      bluetoothAddress.isNotEmpty() && BTUtils.isBonded(bluetoothAddress)
    } else {
      false
    }
  }
  
  internal fun hasBluetooth() = BTUtils.isBluetoothEnabled && BTUtils.isBluetoothSupported
  
}
