/*
 * Contract for moving a CaseModel over a Bluetooth socket: one side sends it, the other receives
 * it given the expected opoCode and opoType.
 */
package org.pelvenix.ett.app.bluetooth.legacy

import android.bluetooth.BluetoothSocket
import io.reactivex.Completable
import io.reactivex.Single
import org.pelvenix.ett.app.domain.model.CaseModel

interface BTTransferInterface {
    fun sendCase(caseModel: CaseModel, socket: BluetoothSocket): Completable

    fun receiveCase(opoCode: String, opoType: String, socket: BluetoothSocket): Single<CaseModel>
}
