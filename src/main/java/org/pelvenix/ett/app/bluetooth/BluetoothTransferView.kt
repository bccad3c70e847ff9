package org.pelvenix.ett.app.bluetooth

import android.bluetooth.BluetoothDevice
import org.pelvenix.ett.app.domain.model.CaseModel
import org.pelvenix.ett.app.presentation.BaseView

/**
 * Callbacks are invoked on the UI scheduler by the presenter, so implementations may touch views
 * directly.
 */
interface BluetoothTransferView : BaseView {

    fun showDiscoveryLoading()

    fun hideDiscoveryLoading()

    fun onBluetoothDeviceFound(bluetoothDevice: BluetoothDevice)

    fun onBluetoothDiscoveryTimeout()

    fun onBluetoothDiscoveryError()

    fun showSendBluetoothTransferLoading()

    fun hideSendBluetoothTransferLoading()

    fun onBluetoothSendSuccess(caseModel: CaseModel)

    fun onBluetoothSendFailure()

    fun showReceiveBluetoothTransferLoading()

    fun hideReceiveBluetoothTransferLoading()

    fun onBluetoothReceiveSuccess(caseModel: CaseModel)

    fun onBluetoothReceiveFailure()

    /**
     * Not called by BluetoothTransferPresenter; a case already on the device goes to
     * onBluetoothReceiveButAlreadyExists, every other receive failure to onBluetoothReceiveFailure.
     */
    fun onBluetoothReceiveButWrongOPO()

    /**
     * Called by BluetoothTransferPresenter.receive when the received case is already on the device;
     * it is not stored again.
     */
    fun onBluetoothReceiveButAlreadyExists(donorId: String)
}
